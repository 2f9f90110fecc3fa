// Stand-in for the local web server that the app checks: answers each request with 200.
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class LocalServer {
    /** Serves on the given port until the returned server is stopped. */
    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }
}
