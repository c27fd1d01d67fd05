// Stand-in for the app's API server (own code, plain JDK): serves the app's content from a data folder
// and keeps what the app posts. Run: java stubs/server/li/yapp/stub/server/ApiStandIn.java [dataDir] [port]
package li.yapp.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * GET {path} answers, in this order: what was last posted to the path; the file
 * {dataDir}{path}@{query}.json, {dataDir}{path}@{cookies}.json (a signed-in member's answer),
 * {dataDir}{path}.json or {dataDir}{path}; the names posted under the path,
 * as a JSON array. "{{base}}" in a served file becomes this server's URL. POST and PUT keep the body
 * under the path, DELETE removes it. Every request is logged, for tests to read.
 */
public class ApiStandIn {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final Map<String, String> posted = new ConcurrentSkipListMap<>();
    private final Path dataDir;
    private final HttpServer server;

    public ApiStandIn(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(method + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
        byte[] answer = null;
        String type = "application/json";
        if (method.equals("POST") || method.equals("PUT")) {
            posted.put(path, body.isEmpty() ? "{}" : body);
            answer = "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
        } else if (method.equals("DELETE")) {
            answer = posted.remove(path) != null ? "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8) : null;
        } else if (posted.containsKey(path)) {
            answer = posted.get(path).getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = null;
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            for (String name : new String[] {path + "@" + query + ".json", path + "@" + cookie + ".json", path + ".json", path}) {
                Path candidate = Paths.get(dataDir.toString(), name).normalize();
                if (candidate.startsWith(dataDir) && Files.isRegularFile(candidate)) {
                    file = candidate;
                    break;
                }
            }
            if (file != null) {
                answer = Files.readAllBytes(file);
                String name = file.getFileName().toString();
                if (name.endsWith(".html")) {
                    type = "text/html; charset=utf-8";
                } else if (name.endsWith(".png")) {
                    type = "image/png";
                }
                if (!type.startsWith("image")) {
                    answer = new String(answer, StandardCharsets.UTF_8).replace("{{base}}", url()).getBytes(StandardCharsets.UTF_8);
                }
            } else {
                List<String> names = posted.keySet().stream().filter(key -> key.startsWith(path + "/"))
                        .map(key -> "\"" + key.substring(path.length() + 1) + "\"").collect(Collectors.toList());
                answer = names.isEmpty() ? null : ("[" + String.join(",", names) + "]").getBytes(StandardCharsets.UTF_8);
            }
        }
        int status = answer == null ? 404 : 200;
        if (answer == null) {
            answer = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn server = new ApiStandIn(Paths.get(args.length > 0 ? args[0] : "stubs/data").toAbsolutePath().normalize(),
                args.length > 1 ? Integer.parseInt(args[1]) : 18080);
        System.out.println("API stand-in at " + server.url());
    }
}
