// Stand-in for the outside translation page that HtmlScraper.lookupPair fetches: the service can't be
// had here, so this plain page server on this machine answers with the text marked by its target
// language ("[fr] text"), between the markers the scraper reads. It listens on the port of the
// notes.translate.url setting (AdUtils.LOOKUP_URL_FORMAT). Run it with `start()` or its main.
package translate;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import web.html.AdUtils;

public class TranslatePageServer {

    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(AdUtils.LOOKUP_URL_FORMAT.split("\\?")[0]);
        server = HttpServer.create(new InetSocketAddress("localhost", uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String text = query.getOrDefault("q", "").replace("<", "&lt;");
            String page = "<html><body>" + AdUtils.FIRST_MARKER + "[" + query.get("tl") + "] " + text + "</div>"
                    + AdUtils.SECOND_MARKER + text + "</div></body></html>";
            byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("translation stand-in at " + AdUtils.LOOKUP_URL_FORMAT);
    }
}
