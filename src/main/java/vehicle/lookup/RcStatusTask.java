package vehicle.lookup;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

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

    public Context context;
    public String regNumber;
    public ProgressDialog progressDialog;

    public RcStatusTask(Context context, String regNumber) {
        // Created in the constructor, so the task must be built on the main thread with a context
        // that can show a dialog.
        this.progressDialog = new ProgressDialog(context);
        this.context = context;
        this.regNumber = regNumber;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public Void doInBackground(Void... params) {
        // The context must implement StatusCallback, or this cast throws before the try block. The
        // callbacks below run on the background thread.
        StatusCallback callback = (StatusCallback) context;

        String vnumber = regNumber;
        ArrayList<VehicleRecord> items = new ArrayList<>();

        String number1, number2;
        // Exactly 10 characters, e.g. "AB12CD3456", splits into number1 "AB12CD" and number2
        // "3456".
        if (((float) vnumber.length() / 2) == 5.0) {
            number2 = vnumber.substring(vnumber.length() - 4);
            number1 = vnumber.substring(0, Math.min(vnumber.length(), 6));
        } else {
            String structuredNumber = "";
            // Other lengths are split before the trailing digits, e.g. "AB12C345" becomes
            // "AB12C-345", so number1 is "AB12C" and number2 is "345".
            final String patternStr = "(\\w{2})(\\d{2})(\\D*?)(\\d{1,4})";
            final Pattern pattern = Pattern.compile(patternStr);
            final Matcher matcher = pattern.matcher(vnumber);
            if (matcher.matches()) {
                structuredNumber = matcher.replaceFirst("$1$2$3-$4");
            }
            String[] part = structuredNumber.split("-");
            // If the pattern did not match, structuredNumber is empty, the split yields one empty
            // part, and number1 is "" with the fixed number2.
            if (part.length == 1) {
                number1 = part[0];
                number2 = "4652";
            } else {
                number1 = part[0];
                number2 = part[1];
            }
        }

        try {
            d.a.e.c_2 connection = (d.a.e.c_2) c.b.a.a.c.d.a_2
                    .a("https://parivahan.gov.in/rcdlstatus/?pur_cd=102");
            ((d.a.e.c_2.d_2) connection.a).h = true;
            ((d.a.e.c_2.d_2) connection.a).a(120000);
            ((d.a.e.c_2.d_2) connection.a).k = true;
            connection.a(d.a.a_2.c_2.GET);
            connection.b = d.a.e.c_2.e.a(connection.a, null);
            d.a.a_2.e response = connection.b;
            // The session cookies from this GET are replayed on the POST below, which must belong
            // to the same server session.
            Map<String, String> cookies = ((d.a.e.c_2.b_2) response).d_4;

            d.a.e.c_2.e doc = (d.a.e.c_2.e) response;
            d.a.f.h gg = c.b.a.a.c.d.a_2.e(doc.a());

            String viewstate = "";
            // The form's ViewState token is required in the POST. It is looked up by name first
            // and by id as a fallback.
            ArrayList<d.a.f.h> elements = gg.a("name", "javax.faces.ViewState");
            d.a.f.k viewstatElement = elements.isEmpty() ? null : elements.get(0);
            if (viewstatElement == null) {
                c.b.a.a.c.d.a_2.d("j_id1:javax.faces.ViewState:0");
                ArrayList<d.a.f.h> ResultElements = c.b.a.a.c.d.a_2.a(
                        new d.a.h.c_2.p("j_id1:javax.faces.ViewState:0"), gg);
                if (ResultElements.size() > 0) {
                    viewstatElement = ResultElements.get(0);
                }
            }
            // Throws when neither lookup found the element; the outer catch then reports the
            // server message.
            viewstate = viewstatElement.b("value");

            String js = "";
            d.a.f.h document = c.b.a.a.c.d.a_2.e(doc.a());
            // The first button inside the form supplies the id used as the partial-request source
            // and as its own parameter.
            d.a.f.h element = document.b("id", "form_rcdl:j_idt").a("button").get(0);
            js = element.b("id");
            js = js.trim();

            d.a.e.c_2 connection2 = (d.a.e.c_2) c.b.a.a.c.d.a_2
                    .a("https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml");
            ((d.a.e.c_2.d_2) connection2.a).h = true;
            ((d.a.e.c_2.d_2) connection2.a).a(120000);
            connection2.a(d.a.a_2.c_2.POST);
            c.b.a.a.c.d.a_2.a(cookies, "Cookie map must not be null");
            for (Map.Entry<String, String> cookie : cookies.entrySet()) {
                ((d.a.e.c_2.b_2) connection2.a).a(cookie.getKey(), cookie.getValue());
            }
            c.b.a.a.c.d.a_2.a((Object) "https://parivahan.gov.in/rcdlstatus/?pur_cd=102",
                    "Referrer must not be null");
            ((d.a.e.c_2.b_2) connection2.a).b("Referer", "https://parivahan.gov.in/rcdlstatus/?pur_cd=102");
            ((d.a.e.c_2.b_2) connection2.a).b("Content-Type", "application/x-www-form-urlencoded");
            ((d.a.e.c_2.b_2) connection2.a).b("Host", "parivahan.gov.in");
            ((d.a.e.c_2.b_2) connection2.a).b("Accept", "application/xml, text/xml, */*; q=0.01");
            ((d.a.e.c_2.b_2) connection2.a).b("Accept-Language", "en-US,en;q=0.5");
            ((d.a.e.c_2.b_2) connection2.a).b("Accept-Encoding", "gzip, deflate, br");
            ((d.a.e.c_2.b_2) connection2.a).b("X-Requested-With", "XMLHttpRequest");
            ((d.a.e.c_2.b_2) connection2.a).b("Faces-Request", "partial/ajax");
            ((d.a.e.c_2.b_2) connection2.a).b("Origin", "https://parivahan.gov.in");
            c.b.a.a.c.d.a_2.a((Object) "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36",
                    "User agent must not be null");
            ((d.a.e.c_2.b_2) connection2.a).b("User-Agent",
                    "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36");

            // These parameters form a partial ajax submit of form_rcdl with the split registration
            // number and the ViewState from the first page.
            connection2.a("javax.faces.partial.ajax", "true");
            connection2.a("javax.faces.source", js);
            connection2.a("javax.faces.partial.execute", "@all");
            connection2.a("javax.faces.partial.render",
                    "form_rcdl:pnl_show form_rcdl:pg_show form_rcdl:rcdl_pnl");
            connection2.a(js, js);
            connection2.a("form_rcdl", "form_rcdl");
            connection2.a("form_rcdl:tf_reg_no1", number1);
            connection2.a("form_rcdl:tf_reg_no2", number2);
            connection2.a("javax.faces.ViewState", viewstate);

            connection2.b = d.a.e.c_2.e.a(connection2.a, null);
            d.a.a_2.e response2 = connection2.b;
            doc = (d.a.e.c_2.e) response2;

            String html = doc.a();

            // An unknown registration is reported as a null result with no message.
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

            // Cuts from the first table to the start of the last closing tag, so the fragment ends
            // before that final "</table>".
            String tableHtml = html.substring(html.indexOf("<table"), html.lastIndexOf("</table>"));
            // The registering authority is read from the full response, not only the table part
            int startRegeningeAt = html.indexOf(
                    "<div class=\"font-bold top-space bottom-space text-capitalize\">") + 62;
            int endRegeningeAt = html.indexOf("</div>", startRegeningeAt);
            String regesteringAt = html.substring(startRegeningeAt, endRegeningeAt);
            regesteringAt = regesteringAt.replaceAll("Registering Authority:", "");
            regesteringAt = regesteringAt.trim();

            // The fragment is wrapped as a full document so the parser sees the table in a body.
            html = "<!DOCTYPE html><html><body>" + tableHtml + "</body></html>";
            d.a.f.h document2 = c.b.a.a.c.d.a_2.e(html);
            ArrayList<d.a.f.h> tableElement = document2.e("table");
            d.a.f.h table = tableElement.isEmpty() ? null : tableElement.get(0);

            if (table != null) {
                // Fixed row and cell positions; a changed page layout throws an index exception,
                // caught below as a server failure.
                OwnerInfo.secondaryInfo = table.e("tr").get(0).e("td").get(3).p();
                OwnerInfo.primaryInfo = table.e("tr").get(1).e("td").get(1).p();

                // The trailing numbers mark argument positions in the VehicleRecord constructor.
                VehicleRecord owner = new VehicleRecord(
                        regNumber,
                        OwnerInfo.primaryInfo, // 2
                        table.e("tr").get(1).e("td").get(3).p(), //3
                        table.e("tr").get(5).e("td").get(1).p(), //4
                        table.e("tr").get(3).e("td").get(3).p().trim(), //5
                        table.e("tr").get(5).e("td").get(3).p(), //6
                        table.e("tr").get(4).e("td").get(1).p(), //7
                        table.e("tr").get(2).e("td").get(1).p(), //8
                        OwnerInfo.secondaryInfo, //9
                        regesteringAt, //10
                        table.e("tr").get(3).e("td").get(1).p(), //11
                        table.e("tr").get(6).e("td").get(1).p() // 12
                );

                items.add(owner);
                Log.e("@@", "helloall=" + owner.regeningeAt);
                callback.showResults(items);
            } else {
                try {
                    callback.showResults(null);
                } catch (Exception e) {
                    //ignored
                }
            }
        } catch (Exception e) {
            // Any network, parse or index failure ends here with a message followed by a null
            // result.
            callback.showMessage("server is down or internet please try again");
            callback.showResults(null);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Always runs after doInBackground returns, including every failure path, so the dialog is
        // never left showing.
        progressDialog.dismiss();
    }
}
