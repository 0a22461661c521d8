/*
 * Stand-in for the vehicle RC-status web site that the app scrapes, used by tests and local runs
 * because the real site cannot be reached from here. It serves the same two steps as the site:
 * GET <base>?pur_cd=102 opens a session and returns a form with a ViewState token, and
 * POST <base>vahan/rcDlHome.xhtml checks the session and token and looks the number up in vehicles.tsv.
 *
 * Start it with: java -cp <classes dir> rcstatus.RcStatusSite [port]   (default port 8080, 0 = any free port)
 * or from code with RcStatusSite.start(port). Base address: http://127.0.0.1:<port>/rcdlstatus/
 * vehicles.tsv must be on the class path next to this class (rcstatus/vehicles.tsv).
 */
package rcstatus;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the two-step lookup from a vehicle table loaded once at start. A GET sets a random
 * session-id cookie and puts a matching ViewState token in the form. A POST is answered only when
 * its cookie and token match a stored pair; it then renders the vehicle's fields as label/value
 * cells, two pairs per row. Unlike the public RC-status site, which is reached over the internet,
 * this server binds to the loopback address only, so only clients on the same machine can reach
 * it. Sessions are held in memory and are lost when the process stops.
 */
public final class RcStatusSite {

    private static final String BASE = "/rcdlstatus/";
    private static final String LOOKUP = BASE + "vahan/rcDlHome.xhtml";
    private static final String[] LABELS = {
        "Registration No:", "Registration Date:", "Chassis No:", "Engine No:", "Owner Name:", "",
        "Vehicle Class:", "Fuel Type:", "Maker / Model:", "", "Fitness Upto:", "Insurance Upto:",
        "Fuel Norms:", ""
    };
    // For each label above, the column of vehicles.tsv shown next to it (-1 = empty cell).
    private static final int[] COLUMNS = {0, 2, 3, 4, 1, -1, 5, 6, 7, -1, 8, 9, 10, -1};

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String[]> vehicles;

    private RcStatusSite(Map<String, String[]> vehicles) {
        this.vehicles = vehicles;
    }

    public static HttpServer start(int port) throws IOException {
        RcStatusSite site = new RcStatusSite(loadVehicles());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", site::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port);
        System.out.println("RC-status stand-in at http://127.0.0.1:" + server.getAddress().getPort() + BASE);
    }

    private static Map<String, String[]> loadVehicles() throws IOException {
        Map<String, String[]> map = new HashMap<>();
        try (InputStream in = RcStatusSite.class.getResourceAsStream("vehicles.tsv")) {
            if (in == null) {
                throw new IOException("vehicles.tsv not found on the class path");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            reader.readLine(); // header
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] fields = line.split("\t", -1);
                if (fields.length >= 12) {
                    map.put(fields[0].trim().toUpperCase(), fields);
                }
            }
        }
        return map;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (method.equals("GET") && path.equals(BASE)) {
                openSession(exchange);
            } else if (method.equals("POST") && path.equals(LOOKUP)) {
                lookup(exchange);
            } else {
                send(exchange, 404, "Not found");
            }
        }
    }

    private void openSession(HttpExchange exchange) throws IOException {
        String sessionId = randomId();
        String token = randomId();
        sessions.put(sessionId, token);
        exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/; HttpOnly");
        send(exchange, 200, """
                <!DOCTYPE html>
                <html><head><title>RC Status</title></head><body>
                <form id="form_rcdl" name="form_rcdl" method="post" action="vahan/rcDlHome.xhtml">
                <input type="text" name="form_rcdl:tf_reg_no1" id="form_rcdl:tf_reg_no1" maxlength="6">
                <input type="text" name="form_rcdl:tf_reg_no2" id="form_rcdl:tf_reg_no2" maxlength="4">
                <div id="form_rcdl:j_idt30"><button id="form_rcdl:j_idt32" type="submit">Check Status</button></div>
                <input type="hidden" name="javax.faces.ViewState" id="j_id1:javax.faces.ViewState:0" value="%s">
                </form>
                </body></html>
                """.formatted(token));
    }

    private void lookup(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parseForm(body);
        if (!validSession(exchange, form.get("javax.faces.ViewState"))) {
            send(exchange, 403, "Session expired or invalid view state");
            return;
        }
        String number = form.getOrDefault("form_rcdl:tf_reg_no1", "") + form.getOrDefault("form_rcdl:tf_reg_no2", "");
        number = number.replaceAll("[\\s-]", "").toUpperCase();
        String[] vehicle = vehicles.get(number);
        if (vehicle == null) {
            send(exchange, 200, "<html><body><div class=\"ui-messages-error\">"
                    + "Registration No. does not exist!!! Please check the number.</div></body></html>\n");
            return;
        }
        StringBuilder html = new StringBuilder("<html><body><div id=\"rc_details\">\n<table class=\"table\">\n");
        for (int i = 0; i < LABELS.length; i += 2) {
            html.append("<tr>");
            for (int j = i; j < i + 2; j++) {
                html.append("<td>").append(escape(LABELS[j])).append("</td><td>")
                        .append(COLUMNS[j] < 0 ? "" : escape(vehicle[COLUMNS[j]].trim())).append("</td>");
            }
            html.append("</tr>\n");
        }
        html.append("</table>\n<div class=\"font-bold top-space bottom-space text-capitalize\">Registering Authority: ")
                .append(escape(vehicle[11].trim())).append("</div>\n</div></body></html>\n");
        send(exchange, 200, html.toString());
    }

    private boolean validSession(HttpExchange exchange, String token) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";")) {
                String[] nameValue = pair.trim().split("=", 2);
                if (nameValue.length == 2 && nameValue[0].equals("JSESSIONID") && token != null
                        && token.equals(sessions.get(nameValue[1]))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String randomId() {
        byte[] bytes = new byte[18];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String type = status == 200 ? "text/html" : "text/plain";
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes); // the stream is closed with the exchange in handle()
    }
}
