// Stand-in for the app store's page that update.UpdateCheckTask reads: a small HTTP server on this
// machine that answers every request with the version it was started with.
package store;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class StoreServer {

    /** Starts on a free port of this machine; the caller points the store address at it and stops it. */
    public static HttpServer start(final String version) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            final byte[] page = ("<html><body>Versão atual " + version + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        return server;
    }

    public static String address(final HttpServer server, final String packageName) {
        return "http://localhost:" + server.getAddress().getPort() + "/store/apps/details?id=" + packageName;
    }
}
