/*
 * Stand-in for the game's server, which can't be had here: app update, game config, SDK config,
 * login, role report and real-name authentication, answered from server-data.json with real checks
 * of app ids, passwords, tokens and ID numbers. It speaks https with a certificate that keytool
 * makes for each run; the code's base addresses reach it through the JVM's https proxy setting,
 * whose CONNECT requests a small tunnel answers (proxy()).
 */
package com.lorriria.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorriria.sdk.bean.ResponseCode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";
    private static final String PASSWORD = "stub-server";
    /** The folder of the key store (server.p12) and the trust store (trust.p12). */
    private static File keys;

    /** The server's data, which a test may change. */
    public final JsonObject data;
    /** The roles reported: "username:roleId:roleTime". */
    public final List<String> roles = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final HttpsServer server;
    private final ServerSocket tunnel;

    public StubServer(int port) throws Exception {
        data = new JsonParser().parse(new InputStreamReader(
                StubServer.class.getResourceAsStream("/server-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.start();
        tunnel = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::tunnel, "stub-server-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    /** The port of the proxy. */
    public int port() {
        return tunnel.getLocalPort();
    }

    /** Points the JVM's https proxy at this server and has the JVM trust its certificate. */
    public StubServer proxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        System.setProperty("javax.net.ssl.trustStore", new File(keys, "trust.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        return this;
    }

    public void stop() throws IOException {
        tunnel.close();
        server.stop(0);
    }

    /** A key pair for the base addresses' hosts, made once, and a trust store holding its certificate. */
    private static synchronized SSLContext sslContext() throws Exception {
        if (keys == null) {
            File dir = Files.createTempDirectory("stub-server").toFile();
            keytool(dir, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=api.example",
                    "-ext", "SAN=dns:api.example,dns:test-api.example", "-keystore", "server.p12");
            keytool(dir, "-exportcert", "-alias", "server", "-keystore", "server.p12", "-file", "server.cer");
            keytool(dir, "-importcert", "-noprompt", "-alias", "server", "-file", "server.cer", "-keystore", "trust.p12");
            keys = dir;
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(keys, "server.p12"))) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    private static void keytool(File dir, String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(Arrays.asList(args));
        command.addAll(Arrays.asList("-storetype", "PKCS12", "-storepass", PASSWORD));
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        process.getInputStream().transferTo(OutputStream.nullOutputStream());
        if (process.waitFor() != 0) {
            throw new GeneralSecurityException("keytool failed: " + command);
        }
    }

    /** The proxy: each CONNECT request is answered and its connection joined to the server. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                final Socket client = tunnel.accept();
                new Thread(() -> join(client), "stub-server-tunnel").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void join(Socket client) {
        try (Socket from = client; Socket to = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = from.getInputStream();
            // The request's head ends with an empty line.
            for (int matched = 0, b; matched < 4 && (b = in.read()) >= 0; ) {
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            from.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            new Thread(() -> copy(in, to), "stub-server-tunnel").start();
            copy(to.getInputStream(), from);
        } catch (IOException ignored) {
            // The connection was closed.
        }
    }

    private static void copy(InputStream in, Socket out) {
        try {
            in.transferTo(out.getOutputStream());
            out.shutdownOutput();
        } catch (IOException ignored) {
            // The other side was closed.
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            params.putAll(form(body.hasNext() ? body.next() : ""));
        }
        JsonElement answer;
        synchronized (this) {
            answer = route(exchange.getRequestURI().getPath(), params);
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String path, Map<String, String> p) {
        JsonObject apps = data.getAsJsonObject("apps");
        switch (path) {
            case "/app/update":
                return apps.has(str(p, "appid")) ? answer(ResponseCode.SUCCESS, data.get("latest")) : answer(ResponseCode.ERROR, null);
            case "/app/init":
                return data.getAsJsonObject("games").get(str(p, "locale"));
            case "/sdk/config":
                return apps.has(str(p, "appid")) ? answer(ResponseCode.SUCCESS, apps.get(str(p, "appid"))) : answer(ResponseCode.ERROR, null);
            case "/sdk/login":
                return login(str(p, "username"), str(p, "password"));
            case "/sdk/role":
                JsonObject roleUser = tokens.get(str(p, "token"));
                if (roleUser == null) {
                    return answer(ResponseCode.NEED_LOGIN, null);
                }
                roles.add(roleUser.get("username").getAsString() + ":" + str(p, "roleId") + ":" + str(p, "roleTime"));
                return answer(ResponseCode.SUCCESS, null);
            case "/sdk/nameAuth":
                return nameAuth(tokens.get(str(p, "token")), str(p, "realName"), str(p, "idNumber"));
            default:
                return null;
        }
    }

    private JsonElement login(String username, String password) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("username").getAsString().equals(username) && account.get("password").getAsString().equals(password)) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, account);
                JsonObject user = account.deepCopy();
                user.remove("username");
                user.remove("password");
                user.addProperty("token", token);
                user.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                return answer(ResponseCode.SIGN_SUCCESS, user);
            }
        }
        return answer(ResponseCode.SIGN_NOT_MATCH, null);
    }

    private JsonElement nameAuth(JsonObject account, String realName, String idNumber) {
        if (account == null) {
            return answer(ResponseCode.NEED_LOGIN, null);
        }
        if (account.get("isNameAuth").getAsInt() == 1) {
            return answer(ResponseCode.NAME_ALREADY, null);
        }
        if (realName.isEmpty() || !isIdNumber(idNumber)) {
            return answer(ResponseCode.NAME_FORMAT, null);
        }
        account.addProperty("isNameAuth", 1);
        account.addProperty("realName", realName);
        return answer(ResponseCode.NAME_SUCCESS, null);
    }

    /** An 18-character resident ID number: 17 digits and the ISO 7064 MOD 11-2 check character. */
    static boolean isIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }

    private static JsonObject answer(ResponseCode code, JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code.getCode());
        answer.addProperty("msg", code.getDesc());
        answer.add("data", payload);
        return answer;
    }

    private static String str(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return params;
    }
}
