/*
 * STAND-IN for the signage server that the app talks to. The real server commands the signs and
 * can't be had here; this small program answers the app's requests from a data folder instead:
 *
 *   signs/<code>.json      the customData of each sign (videoList, logoList, subtitle, openingTime, ...)
 *   approved.properties    <device code>=<sign code>: registrations approved for a sign
 *   media/...              the files that GET requests fetch (/uploads/..., logos, news galleries)
 *
 * Runs and tests reach it through the JVM's proxy setting, whatever host the app's URL names.
 * Start: java -cp <classes> signage.SignageServer <port> <data folder>
 */
package signage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignageServer {
    private static final Pattern SOURCE = Pattern.compile("\"signageSourceFK\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern SIGN_CODE = Pattern.compile("[A-Za-z0-9_-]+");

    /** One API request as the app sent it: the method, the host its URL named, and the form fields. */
    public record Received(String method, String host, Map<String, String> fields) {
    }

    private final Path data;
    private final Path media;
    private final HttpServer server;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    public SignageServer(int port, Path data) throws IOException {
        this.data = data;
        this.media = data.resolve("media").normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static void main(String[] args) throws IOException {
        SignageServer server = new SignageServer(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("signage server stand-in on 127.0.0.1:" + server.port() + ", data " + args[1]);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The API requests received so far with that method, oldest first. */
    public List<Received> received(String method) {
        synchronized (received) {
            return received.stream().filter(r -> r.method().equals(method)).toList();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            // A request through a proxy names the whole URL; its path alone picks the answer.
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            if (exchange.getRequestMethod().equals("POST") && path.endsWith("/restapi")) {
                Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String query = exchange.getRequestURI().getQuery();
                String method = query != null && query.startsWith("method=") ? query.substring(7) : fields.getOrDefault("method", "");
                String host = exchange.getRequestURI().getHost() != null ? exchange.getRequestURI().getHost() + ":" + exchange.getRequestURI().getPort()
                        : exchange.getRequestHeaders().getFirst("Host");
                received.add(new Received(method, host, fields));
                System.out.println("[signage server] " + method + " from " + host + " " + fields);
                send(exchange, 200, answer(method, fields).getBytes(StandardCharsets.UTF_8));
            } else {
                Path file = media.resolve(path.substring(1)).normalize();
                boolean found = file.startsWith(media) && Files.isRegularFile(file);
                send(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
            }
        }
    }

    private String answer(String method, Map<String, String> fields) throws IOException {
        switch (method) {
            case "videoList3": {
                String sign = signFor(fields.getOrDefault("sign", ""));
                if (sign == null) {
                    return "{\"status\":-99}";
                }
                return "{\"status\":200,\"customData\":" + withFlags(Files.readString(data.resolve("signs/" + sign + ".json"))) + "}";
            }
            case "getUserCode": {
                String signKey = fields.getOrDefault("signKey", "");
                return "{\"status\":" + (signKey.length() >= 4 && approvedSign(signKey) != null ? 200 : 100) + "}";
            }
            default:
                return "{\"status\":404}";
        }
    }

    /** The sign that a code names: its own file, or the sign its device code was approved for. */
    private String signFor(String code) throws IOException {
        if (hasSign(code)) {
            return code;
        }
        return code.length() >= 4 ? approvedSign(code) : null;
    }

    private String approvedSign(String signKey) throws IOException {
        Path approvals = data.resolve("approved.properties");
        if (!Files.isRegularFile(approvals)) {
            return null;
        }
        Properties approved = new Properties();
        try (Reader reader = Files.newBufferedReader(approvals)) {
            approved.load(reader);
        }
        String sign = approved.getProperty(signKey.substring(signKey.length() - 4));
        return sign != null && hasSign(sign) ? sign : null;
    }

    /** Whether the data folder holds a sign file under that code. */
    private boolean hasSign(String code) {
        return SIGN_CODE.matcher(code).matches() && Files.isRegularFile(data.resolve("signs/" + code + ".json"));
    }

    /** Puts after each signageSourceFK a "flag": the byte length of the media file it names, "0" for none. */
    private String withFlags(String customData) throws IOException {
        Matcher matcher = SOURCE.matcher(customData);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            String source = matcher.group(1);
            int dash = source.lastIndexOf(" - ");
            Path file = media.resolve((dash < 0 ? source : source.substring(dash + 3)).replaceFirst("^/+", "")).normalize();
            long size = file.startsWith(media) && Files.isRegularFile(file) ? Files.size(file) : 0;
            matcher.appendReplacement(out, Matcher.quoteReplacement(matcher.group() + ",\"flag\":\"" + size + "\""));
        }
        return matcher.appendTail(out).toString();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", status == 200 && body.length > 0 && body[0] == '{' ? "application/json" : "application/octet-stream");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
