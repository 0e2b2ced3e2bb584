/*
 * Stand-in for Twitter's server, which no machine here reaches: its OAuth 1.0a endpoints (request
 * token, authorization, access token) and status updates, served over HTTP on this machine for
 * twitter4j. One user, whose screen name is given, authorizes every request token; statuses are
 * kept in memory; a status posted twice is refused as a duplicate (error 187), one over 280
 * characters as too long (error 186). twitter4j is
 * pointed at it by its own configuration (twitter4j.properties).
 */
package com.twitter.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Serves the OAuth handshake as three steps that must come in order. A request token is stored
 * with its callback. Authorize gives that token a verifier and redirects to the callback. The
 * access-token step consumes the verifier and issues the access token that every status update
 * must carry. The token maps are guarded by the server's own monitor, while statuses are a
 * synchronized list that callers read only through copies.
 */
public class TwitterServer {

    /** A status as it was posted: its text and the size of its media, 0 without. */
    public static class Status {
        public final long id;
        public final String text;
        public final int mediaBytes;

        Status(long id, String text, int mediaBytes) {
            this.id = id;
            this.text = text;
            this.mediaBytes = mediaBytes;
        }
    }

    private final HttpServer server;
    private final String screenName;
    private final Map<String, String> requestTokens = new HashMap<String, String>(); // token -> callback
    private final Map<String, String> verifiers = new HashMap<String, String>(); // token -> verifier
    private final Map<String, String> accessTokens = new HashMap<String, String>(); // token -> secret
    private final List<Status> statuses = Collections.synchronizedList(new ArrayList<Status>());

    public TwitterServer(String screenName, int port) throws IOException {
        this.screenName = screenName;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oauth/request_token", this::requestToken);
        server.createContext("/oauth/authorize", this::authorize);
        server.createContext("/oauth/access_token", this::accessToken);
        server.createContext("/1.1/statuses/", this::updateStatus);
        server.start();
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public List<Status> statuses() {
        return new ArrayList<Status>(statuses);
    }

    public void stop() {
        server.stop(0);
    }

    /** The OAuth parameters of a request: those of its Authorization header and of its form. */
    private static Map<String, String> oauthParams(HttpExchange exchange, Map<String, byte[]> form) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, byte[]> field : form.entrySet()) {
            if (field.getKey().startsWith("oauth_")) {
                params.put(field.getKey(), new String(field.getValue(), StandardCharsets.UTF_8));
            }
        }
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("OAuth ")) {
            for (String pair : header.substring(6).split(",")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2) {
                    params.put(kv[0], URLDecoder.decode(kv[1].replace("\"", ""), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, int code, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void error(HttpExchange exchange, int httpCode, int code, String message) throws IOException {
        answer(exchange, httpCode, "application/json",
                "{\"errors\":[{\"code\":" + code + ",\"message\":\"" + message + "\"}]}");
    }

    private synchronized void requestToken(HttpExchange exchange) throws IOException {
        Map<String, String> oauth = oauthParams(exchange, parts(exchange));
        // Only the presence of the consumer key and callback is checked; no OAuth signature or
        // consumer secret is verified, as Twitter would.
        if (oauth.get("oauth_consumer_key") == null || oauth.get("oauth_callback") == null) {
            error(exchange, 401, 32, "Could not authenticate you.");
            return;
        }
        String token = UUID.randomUUID().toString();
        requestTokens.put(token, oauth.get("oauth_callback"));
        answer(exchange, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret="
                + UUID.randomUUID() + "&oauth_callback_confirmed=true");
    }

    /** The user's browser: the user allows the app, and is sent back to its callback. */
    private synchronized void authorize(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String token = query != null && query.startsWith("oauth_token=") ? query.substring(12) : null;
        String callback = requestTokens.get(token);
        if (callback == null) {
            answer(exchange, 403, "text/html", "<html><body>This page is no longer valid.</body></html>");
            return;
        }
        String verifier = UUID.randomUUID().toString();
        verifiers.put(token, verifier);
        exchange.getResponseHeaders().set("Location", callback + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private synchronized void accessToken(HttpExchange exchange) throws IOException {
        Map<String, String> oauth = oauthParams(exchange, parts(exchange));
        String token = oauth.get("oauth_token");
        String verifier = verifiers.remove(token);
        if (verifier == null || !verifier.equals(oauth.get("oauth_verifier"))) {
            error(exchange, 401, 89, "Invalid or expired token.");
            return;
        }
        requestTokens.remove(token);
        // as Twitter's: the user's id, a dash and a random part
        String access = "1-" + UUID.randomUUID().toString().replace("-", "");
        String secret = UUID.randomUUID().toString();
        accessTokens.put(access, secret);
        answer(exchange, 200, "text/plain", "oauth_token=" + access + "&oauth_token_secret=" + secret
                + "&user_id=1&screen_name=" + screenName);
    }

    private void updateStatus(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith("/update.json") && !path.endsWith("/update_with_media.json")) {
            error(exchange, 404, 34, "Sorry, that page does not exist.");
            return;
        }
        Map<String, byte[]> parts = parts(exchange);
        synchronized (this) {
            if (!accessTokens.containsKey(oauthParams(exchange, parts).get("oauth_token"))) {
                error(exchange, 401, 89, "Invalid or expired token.");
                return;
            }
        }
        String text = parts.containsKey("status") ? new String(parts.get("status"), StandardCharsets.UTF_8) : "";
        byte[] media = parts.get("media[]");
        // Counts Unicode code points, whereas Twitter weighs characters (each link counts as 23,
        // CJK characters count two), so some texts Twitter accepts are refused here and some it
        // refuses pass.
        if (text.codePointCount(0, text.length()) > 280) {
            error(exchange, 403, 186, "Tweet needs to be a bit shorter.");
            return;
        }
        Status status;
        synchronized (statuses) {
            for (Status posted : statuses) {
                if (posted.text.equals(text)) {
                    error(exchange, 403, 187, "Status is a duplicate.");
                    return;
                }
            }
            // Ids run 1, 2, 3 in order of posting, unlike Twitter's large time-based ids.
            status = new Status(statuses.size() + 1, text, media == null ? 0 : media.length);
            statuses.add(status);
        }
        String created = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date());
        answer(exchange, 200, "application/json", "{\"id\":" + status.id + ",\"id_str\":\"" + status.id
                + "\",\"created_at\":\"" + created + "\",\"text\":\"" + text.replace("\\", "\\\\")
                .replace("\"", "\\\"").replace("\n", "\\n") + "\",\"user\":{\"id\":1,\"screen_name\":\""
                + screenName + "\"}}");
    }

    /** The fields of a form or multipart body, by name. */
    private static Map<String, byte[]> parts(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(buffer.toByteArray(), StandardCharsets.ISO_8859_1);
        if (contentType != null && contentType.contains("boundary=")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                String value = part.substring(headerEnd + 4, part.length() - 2);
                parts.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            }
        } else {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    parts.put(URLDecoder.decode(kv[0], "UTF-8"),
                            URLDecoder.decode(kv[1], "UTF-8").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return parts;
    }
}
