// Stand-in for the maker's config server (ad config, product config, tag request): a plain HTTP server on
// 127.0.0.1 that answers a POST to /<name> with the file <name>.json of the stand-in data folder, or 404.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ConfigServer {
    /** The port that the URL settings of the main code (res/values/config.xml) name. */
    public static final int PORT = 18765;
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            java.io.File f = StubData.file(exchange.getRequestURI().getPath().substring(1) + ".json");
            byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
            System.out.println("SERVER> " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + (f.isFile() ? 200 : 404));
            exchange.sendResponseHeaders(f.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }
}
