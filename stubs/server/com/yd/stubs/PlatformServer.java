/*
 * Stand-in for the platform's HTTPS server (a game's server is not rebuilt here): it answers every
 * CSMasterHttp URL and the age URL on 127.0.0.1:443, computing each answer from the request. The
 * JVM reaches it as api.example through -Djdk.net.hosts.file=stubs/hosts and trusts it through
 * stubs/truststore.p12 (both in surefire's argLine).
 */
package com.yd.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public final class PlatformServer {
    /** The private key that matches CSRsaTool's public key. */
    private static final String AD_PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAOrKjQLyisXZAs8tIi/q0kHLeZkz/AQ0QNRiLRK9awjYFRw48BDko5g6jw/GPX+jJgbZTQcdG2p6e2+EktMB7XoMclk1ALkAqqqvkTiJw4dCtcATCWNxAaILsUqly9t79NXkGOXhuDokrZLaSwGM7itPPIGMYenDd8ffJqr7xdjvAgMBAAECgYBkQiPeu1UY0OcLMrmjfoFUCSAelH0sCmgYiOe4VdwrxaGWEJYqkIdvDKpkUQGXzEIDsKzcucgoOq8U2qabpfoST3QxHQdZJ/LbCJXymC1Kj/A39UVC+K0lNd7WFJ5L0reAU+a6pFuhz5fXtzqZ6LkAPPPArP6pRRHKmmSaXVYemQJBAPek2Ia6SqCRpu/+BEi8ju1dpiefd52f4SmgfdkyHcgkvBE0kylwkXVucZaM5hxgIfieE9qMVzTIqjjt63mCKRsCQQDytq7WnM12rvSo3tYMnJMqjY1zh8b6pvBgygGF0ia1mlbO5ydp3zoA93kEti8YYWL6SA8LjWmdTTXaQunYYIC9AkEA4kaDegc6LSEo8dyeOX/g8M5DBa1V9HajnA+DLjP2tmuqU+ZAGPs8TZqOu0se7wp/v9Vguq7E9/vqXX43TJ07xQJAK5USIAdX/Y+87vXUib8zzdhNJgmjeS6wyzB6xYTO3p0wKUbolOI4kCPf3zC3lDEojLiTuwdRh6VtnhuV0fzCIQJBAN++AcuocO+vJh4rp7NBSInIMNBL51Snw0OSvv2F0ihuvk7ftpbX3GYQ7k23piuLK91iWL2jfln1ObPiHS1wWTc=";
    public static final String HOST = "https://api.example";
    public static final String DOWNLOAD_PATH = "/download/game.apk";

    private static PlatformServer instance;

    /** Every request that arrived, by path: the JSON body (or the query for the age URL). */
    private final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();
    private final Map<String, String> adOrders = new ConcurrentHashMap<>();
    private final Map<String, Integer> ages = new ConcurrentHashMap<>();
    private final byte[] apk = new byte[200 * 1024];
    private volatile String jumpAd = "0";
    private volatile int serverType = 1;
    private volatile int offeredVersion = 2;
    private volatile String orderExt;

    /** Starts the server once per JVM and returns it. */
    public static synchronized PlatformServer start() throws Exception {
        if (instance == null) {
            instance = new PlatformServer();
        }
        return instance;
    }

    private PlatformServer() throws Exception {
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31 + i / 251);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server.p12")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "platform-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Clears what arrived and puts the settings back to their defaults. */
    public void reset() {
        received.clear();
        jumpAd = "0";
        serverType = 1;
        offeredVersion = 2;
        orderExt = null;
    }

    public List<JSONObject> received(String path) {
        return received.getOrDefault(path, new ArrayList<>());
    }

    public void setJumpAd(String jumpAd) {
        this.jumpAd = jumpAd;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setOfferedVersion(int offeredVersion) {
        this.offeredVersion = offeredVersion;
    }

    /** Orders answer this ext in place of the one they build, until reset. */
    public void setOrderExt(String orderExt) {
        this.orderExt = orderExt;
    }

    public void setAge(String userName, int age) {
        ages.put(userName, age);
    }

    public byte[] apk() {
        return apk.clone();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals(DOWNLOAD_PATH)) {
                download(exchange);
                return;
            }
            JSONObject request = path.equals("/api/user_info_jsonp.php") ? query(exchange) : body(exchange);
            received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(request);
            JSONObject answer = answer(path, request);
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String path, JSONObject request) throws Exception {
        JSONObject data = new JSONObject();
        switch (path) {
            case "/api/login.php":
            case "/api/new_login.php": {
                String sid = request.optString("sid");
                if (sid.isEmpty()) {
                    return fail(1, "缺少sid");
                }
                String account = md5(sid).substring(0, 10);
                data.put("user_name", "uc_" + account);
                data.put("token", md5(sid + request.optString("time")));
                data.put("extra", account);
                data.put("platform_id", request.optString("channel") + "_" + account);
                return ok(data);
            }
            case "/api/order.php":
            case "/api/new_order.php": {
                String orderId = "O" + System.nanoTime();
                JSONObject ext = new JSONObject();
                ext.put("notifyUrl", HOST + "/api/uc_notify.php");
                ext.put("callbackInfo", request.optString("extra_info"));
                ext.put("sign", md5(orderId + request.optString("money") + request.optString("accountId")));
                data.put("order_id", orderId);
                data.put("ext", orderExt != null ? orderExt : ext.toString());
                return ok(data);
            }
            case "/api/ad_order.php": {
                JSONObject order = new JSONObject(decrypt(request.getString("data")));
                if (order.optString("username").isEmpty()) {
                    return fail(1, "username 为空");
                }
                String orderId = "AD" + System.nanoTime();
                String token = UUID.randomUUID().toString();
                adOrders.put(orderId, token);
                data.put("order_id", orderId);
                data.put("order_token", token);
                data.put("jump_ad", jumpAd);
                return ok(data);
            }
            case "/api/ad_notify.php":
                if (!request.optString("order_token").equals(adOrders.get(request.optString("order_id")))) {
                    return fail(2, "订单无效");
                }
                return ok(data);
            case "/api/server_type.php":
                data.put("server_type", serverType);
                return ok(data);
            case "/api/user_info_jsonp.php": {
                int age = ages.getOrDefault(request.optString("user_name"), 20);
                return new JSONObject().put("age", age).put("is_adult", age >= 18 ? 1 : 0);
            }
            case "/api/update.php":
                if (request.optInt("version_code") < offeredVersion) {
                    data.put("file_url", HOST + DOWNLOAD_PATH);
                }
                return ok(data);
            default:
                // activation, role report, enter data, crash log: kept above and acknowledged
                return ok(data);
        }
    }

    private static JSONObject ok(JSONObject data) throws Exception {
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", data);
    }

    private static JSONObject fail(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    /** Serves the update file, honouring "Range: bytes=a-b" (b clamped to the file's end). */
    private void download(HttpExchange exchange) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range == null) {
            send(exchange, 200, apk);
            return;
        }
        String[] bounds = range.substring("bytes=".length()).split("-");
        int from = Integer.parseInt(bounds[0]);
        int to = bounds.length > 1 ? Math.min(Integer.parseInt(bounds[1]), apk.length - 1) : apk.length - 1;
        byte[] part = new byte[Math.max(0, to - from + 1)];
        System.arraycopy(apk, from, part, 0, part.length);
        exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
        send(exchange, 206, part);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject body(HttpExchange exchange) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(out);
        String text = out.toString("UTF-8");
        JSONObject json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
        json.put("Api-Name", exchange.getRequestHeaders().getFirst("Api-Name"));
        return json;
    }

    private static JSONObject query(HttpExchange exchange) throws Exception {
        JSONObject json = new JSONObject();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            json.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return json;
    }

    private static String decrypt(String base64) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(AD_PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] data = Base64.getDecoder().decode(base64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += 128) {
            out.write(cipher.doFinal(data, offset, Math.min(128, data.length - offset)));
        }
        return out.toString("UTF-8");
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
