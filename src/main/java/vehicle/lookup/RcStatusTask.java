/*
 * Looks up one vehicle registration on an RC-status web form and hands the parsed result to the
 * context, which must implement StatusCallback. doInBackground first splits the number into the
 * form's two fields. It then GETs the form page to collect cookies, the JSF ViewState and the
 * submit-button id, and POSTs these back as a partial ajax request. The reply's first table is
 * read by fixed row and cell positions into one VehicleRecord. Null results mean not found or
 * failure, and onPostExecute closes the progress dialog.
 */
package vehicle.lookup;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Background task that fetches the RC (registration certificate) details for a
 * given vehicle registration number and reports them through the
 * {@link StatusCallback} of the context. Part of the scraped data is also stored
 * in {@link OwnerInfo}.
 */
public class RcStatusTask extends AsyncTask<Void, Void, Void> {

    /**
     * System property naming the RC-status site's base address; it defaults to the real site.
     */
    public static final String BASE_PROPERTY = "rcstatus.base";
    /**
     * Both request URLs are built by appending to the base, so the base needs its trailing slash.
     */
    public static final String DEFAULT_BASE = "https://parivahan.gov.in/rcdlstatus/";

    public Context context;
    public String regNumber;
    public ProgressDialog progressDialog;

    /**
     * The dialog is built from the same context, so that context must be able to show a dialog;
     * doInBackground also casts it to StatusCallback.
     */
    public RcStatusTask(Context context, String regNumber) {
        this.progressDialog = new ProgressDialog(context);
        this.context = context;
        this.regNumber = regNumber;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so the dialog stays up until onPostExecute, which follows every normal
        // return of doInBackground.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public Void doInBackground(Void... params) {
        // This cast is outside the try, so a context that does not implement StatusCallback makes
        // the task throw ClassCastException.
        StatusCallback callback = (StatusCallback) context;

        String vnumber = regNumber;
        ArrayList<VehicleRecord> items = new ArrayList<>();

        String number1, number2;
        // A ten-character number is split by position, since 10 / 2 is 5.0; for example AB12CD3456
        // gives number1 AB12CD and number2 3456.
        if (((float) vnumber.length() / 2) == 5.0) {
            number2 = vnumber.substring(vnumber.length() - 4);
            number1 = vnumber.substring(0, Math.min(vnumber.length(), 6));
        } else {
            String structuredNumber = "";
            // Other lengths go through this pattern: two word characters, two digits, a lazy run
            // of non-digits, then one to four digits. AB12C345 becomes AB12C-345, giving number1
            // AB12C and number2 345.
            final String patternStr = "(\\w{2})(\\d{2})(\\D*?)(\\d{1,4})";
            final Pattern pattern = Pattern.compile(patternStr);
            final Matcher matcher = pattern.matcher(vnumber);
            if (matcher.matches()) {
                structuredNumber = matcher.replaceFirst("$1$2$3-$4");
            }
            String[] part = structuredNumber.split("-");
            // If the pattern did not match, structuredNumber is empty and the split yields one
            // empty part: there is nothing to look up, so it is reported as not found.
            if (part.length == 1) {
                callback.showResults(null);
                return null;
            } else {
                number1 = part[0];
                number2 = part[1];
            }
        }

        try {
            // The property is read on each run, so setting it changes both request URLs.
            String base = System.getProperty(BASE_PROPERTY, DEFAULT_BASE);
            Connection connection = Jsoup
                    .connect(base + "?pur_cd=102");
            connection.followRedirects(true);
            // The timeout is 120000 ms, two minutes. Because HTTP errors are ignored, an error
            // status still yields a body that gets parsed rather than an exception.
            connection.timeout(120000);
            connection.ignoreHttpErrors(true);
            connection.method(Connection.Method.GET);
            Connection.Response response = connection.execute();
            // Session cookies from this GET are replayed on the POST so the server ties the
            // submission to the form it served.
            Map<String, String> cookies = response.cookies();

            Document firstPage = Jsoup.parse(response.body());

            String viewstate = "";
            // The ViewState is looked up by name first, then by id. If neither exists, attr on
            // null throws and the outer catch reports a failure.
            Elements elements = firstPage.getElementsByAttributeValue("name", "javax.faces.ViewState");
            Element viewstatElement = elements.isEmpty() ? null : elements.get(0);
            if (viewstatElement == null) {
                viewstatElement = firstPage.getElementById("j_id1:javax.faces.ViewState:0");
            }
            viewstate = viewstatElement.attr("value");

            String buttonId = "";
            Document document = Jsoup.parse(response.body());
            // The first button whose id starts with form_rcdl:j_idt is taken as the submit button;
            // its id becomes both the ajax source and a posted field of its own. get(0) throws
            // when no such button exists.
            Element element = document.getElementsByAttributeValueStarting("id", "form_rcdl:j_idt").select("button").get(0);
            buttonId = element.attr("id");
            buttonId = buttonId.trim();

            Connection connection2 = Jsoup
                    .connect(base + "vahan/rcDlHome.xhtml");
            connection2.followRedirects(true);
            connection2.timeout(120000);
            // Unlike the GET, this request keeps Jsoup's default of throwing on HTTP error status,
            // which lands in the outer catch.
            connection2.method(Connection.Method.POST);
            for (Map.Entry<String, String> cookie : cookies.entrySet()) {
                connection2.cookie(cookie.getKey(), cookie.getValue());
            }
            connection2.referrer(base + "?pur_cd=102");
            // These headers describe a JSF partial ajax form post as a browser sends it.
            connection2.header("Content-Type", "application/x-www-form-urlencoded");
            connection2.header("Host", "parivahan.gov.in");
            connection2.header("Accept", "application/xml, text/xml, */*; q=0.01");
            connection2.header("Accept-Language", "en-US,en;q=0.5");
            connection2.header("Accept-Encoding", "gzip, deflate, br");
            connection2.header("X-Requested-With", "XMLHttpRequest");
            connection2.header("Faces-Request", "partial/ajax");
            connection2.header("Origin", "https://parivahan.gov.in");
            connection2.userAgent(
                    "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36");

            connection2.data("javax.faces.partial.ajax", "true");
            connection2.data("javax.faces.source", buttonId);
            connection2.data("javax.faces.partial.execute", "@all");
            // Only these three panels are asked for in the partial response.
            connection2.data("javax.faces.partial.render",
                    "form_rcdl:pnl_show form_rcdl:pg_show form_rcdl:rcdl_pnl");
            connection2.data(buttonId, buttonId);
            connection2.data("form_rcdl", "form_rcdl");
            connection2.data("form_rcdl:tf_reg_no1", number1);
            connection2.data("form_rcdl:tf_reg_no2", number2);
            connection2.data("javax.faces.ViewState", viewstate);

            Connection.Response response2 = connection2.execute();

            String html = response2.body();

            // The site's not-found text ends the lookup with null results. The inner catch matters
            // only if showResults itself throws, and then it calls showResults again after the
            // message.
            if (html.contains("Registration No. does not exist!!!")) {
                try {
                    callback.showResults(null);
                    return null;
                } catch (Exception e) {
                    callback.showMessage("server is down or internet please try again");
                    callback.showResults(null);
                    return null;
                }
            }

            // Cut from the first table opening to the start of the last closing table tag. If
            // either marker is absent, indexOf returns -1 and substring throws into the outer
            // catch.
            String tableHtml = html.substring(html.indexOf("<table"), html.lastIndexOf("</table>"));
            // The registering authority is read from the full response, not only the table part
            int authorityStart = html.indexOf(
                    "<div class=\"font-bold top-space bottom-space text-capitalize\">") + 62;
            // 62 is the length of the searched div tag, so authorityStart points just past it, and
            // the authority text runs up to the next closing div.
            int authorityEnd = html.indexOf("</div>", authorityStart);
            String registeringAuthority = html.substring(authorityStart, authorityEnd);
            // Removes the label so only the name remains; "Registering Authority: X" becomes "X"
            // after the trim.
            registeringAuthority = registeringAuthority.replaceAll("Registering Authority:", "");
            registeringAuthority = registeringAuthority.trim();

            // Wrapping the fragment in a minimal document lets Jsoup close the table whose last
            // closing tag was cut off.
            html = "<!DOCTYPE html><html><body>" + tableHtml + "</body></html>";
            Document document2 = Jsoup.parse(html);
            Elements tableElement = document2.getElementsByTag("table");
            Element table = tableElement.isEmpty() ? null : tableElement.get(0);

            if (table != null) {
                // Rows and cells are read by fixed zero-based index, so a shorter table makes get
                // throw into the outer catch. The two OwnerInfo fields are set first and reused in
                // the record below.
                OwnerInfo.registrationDate = table.getElementsByTag("tr").get(0).getElementsByTag("td").get(3).text();
                OwnerInfo.chassisNumber = table.getElementsByTag("tr").get(1).getElementsByTag("td").get(1).text();

                // The trailing numbers mark constructor argument positions, and each argument is
                // one fixed row and cell; argument 3, for example, is row 1, cell 3.
                VehicleRecord owner = new VehicleRecord(
                        regNumber,
                        OwnerInfo.chassisNumber, // 2
                        table.getElementsByTag("tr").get(1).getElementsByTag("td").get(3).text(), //3
                        table.getElementsByTag("tr").get(5).getElementsByTag("td").get(1).text(), //4
                        table.getElementsByTag("tr").get(3).getElementsByTag("td").get(3).text().trim(), //5
                        table.getElementsByTag("tr").get(5).getElementsByTag("td").get(3).text(), //6
                        table.getElementsByTag("tr").get(4).getElementsByTag("td").get(1).text(), //7
                        table.getElementsByTag("tr").get(2).getElementsByTag("td").get(1).text(), //8
                        OwnerInfo.registrationDate, //9
                        registeringAuthority, //10
                        table.getElementsByTag("tr").get(3).getElementsByTag("td").get(1).text(), //11
                        table.getElementsByTag("tr").get(6).getElementsByTag("td").get(1).text() // 12
                );

                items.add(owner);
                Log.e("@@", "helloall=" + owner.registrationAuthority);
                // On success exactly one record is delivered, from the background thread.
                callback.showResults(items);
            } else {
                // No table was found in the wrapped fragment, so the result is reported as not
                // found and any exception from the callback is swallowed.
                try {
                    callback.showResults(null);
                } catch (Exception e) {
                    //ignored
                }
            }
        } catch (Exception e) {
            // Any network, parse or index failure above ends here: the message is sent first, then
            // null results.
            callback.showMessage("server is down or internet please try again");
            callback.showResults(null);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the UI thread after doInBackground returns, including its early returns, so the
        // dialog closes on each of those outcomes.
        progressDialog.dismiss();
    }
}
