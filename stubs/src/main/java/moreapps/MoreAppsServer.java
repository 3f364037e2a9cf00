/*
 * Stand-in for the more-apps server, not the real one, which can't be had here. It serves, on this
 * machine, json.php?categoryName=<category>, the app list of that category's catalogue
 * (<category>.txt in the folder it is given: a line per app, its id and its logo file), as
 * {"frontlink":[{"link_path":<id>,"logo":<logo file>},...]}, and the logo files from the same
 * folder, all under /SpecialMoreapps/. The game's fixed URL reaches it through the JVM's proxy
 * settings, http.proxyHost=127.0.0.1 and http.proxyPort=its port.
 */
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.StringJoiner;

public class MoreAppsServer {
    private static final String PATH = "/SpecialMoreapps/";

    /** Starts the server on the port (0 for any free one), serving the catalogues in the folder. */
    public static HttpServer start(int port, File catalogues) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            String name = exchange.getRequestURI().getPath().substring(PATH.length());
            try {
                if (name.equals("json.php")) {
                    String category = parameter(exchange.getRequestURI().getRawQuery(), "categoryName");
                    send(exchange, 200, "application/json", list(new File(catalogues, category + ".txt")));
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(new File(catalogues, name).toPath()));
                }
            } catch (NoSuchFileException e) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static String parameter(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name) && parts.length == 2) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static byte[] list(File catalogue) throws IOException {
        StringJoiner apps = new StringJoiner(",", "{\"frontlink\":[", "]}");
        for (String line : Files.readAllLines(catalogue.toPath(), StandardCharsets.UTF_8)) {
            String[] app = line.trim().split("\\s+");
            if (app.length == 2) {
                apps.add("{\"link_path\":" + quote(app[0]) + ",\"logo\":" + quote(app[1]) + "}");
            }
        }
        return apps.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: the port and the catalogue folder, for example 8089 stubs/moreapps. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("more-apps server on 127.0.0.1:" + server.getAddress().getPort());
    }
}
