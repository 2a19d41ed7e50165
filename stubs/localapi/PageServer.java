// Stands in for the web pages the app's WebViews load: the pro chart page of a pair
// (RemoteConfig.proChartUrl, loaded by app.torraren.ui.details.price.ProChartActivity) and a plain
// page for the dApp browser (app.torraren.ui.dapp.DAppBrowserActivity).
//
// stubs/localapi/pages.json maps paths to HTML. GET of a path it holds answers that page.
// GET /chart/{chain}/{pair}?theme=dark|light answers the "/chart/" page with {chain}, {pair} and {theme}
// filled in: chain in lower-case letters, digits or dashes, pair a 0x address of 40 hex digits;
// anything else (or another path) gets 404. So RemoteConfig.proChartUrl is url() + "/chart/%s/%s?theme=%s".
// The chart page holds <div id="chart">; a RemoteConfig.proChartScript such as
// "if (document.getElementById('chart')) TorraRenApp.complete();" calls the bridge once it is shown.
package localapi;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class PageServer extends LocalServer {

    private final Map<String, String> pages = new HashMap<>();

    public PageServer(int port) {
        super("pages.json", port);
    }

    @Override
    protected void load(JsonNode data) {
        pages.clear();
        pages.putAll(JSON.convertValue(data, new TypeReference<Map<String, String>>() { }));
    }

    /** Serves html at path (e.g. "/dapp/other.html"); null removes the page. */
    public void setPage(String path, String html) {
        synchronized (lock) {
            if (html == null) pages.remove(path);
            else pages.put(path, html);
        }
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        String page = null;
        if (parts.length == 4 && parts[1].equals("chart") && parts[2].matches("[a-z0-9-]+")
                && parts[3].matches("0x[0-9a-fA-F]{40}")) {
            String theme = "dark".equals(query(exchange).get("theme")) ? "dark" : "light";
            page = pages.get("/chart/").replace("{chain}", parts[2]).replace("{pair}", parts[3])
                    .replace("{theme}", theme);
        } else if (!path.equals("/chart/")) {
            page = pages.get(path);
        }
        if (!exchange.getRequestMethod().equals("GET") || page == null) {
            send(exchange, 404, "text/html", "<!DOCTYPE html><html><head><title>Not Found</title></head></html>");
        } else {
            send(exchange, 200, "text/html; charset=utf-8", page);
        }
    }
}
