// Stand-in for the app's own backend (the POST endpoints of com.lanriza.giftishow.data.api.ApiService),
// which can't be had: a small HTTP server on loopback that keeps its state in memory and answers from
// it, with the field names the app sends and the answer keys and codes it reads (the tokens as they
// stand). Point the app at it with ApiUrlSettings.set(Host.BASE, backend.url()).
package host.backend;

import com.goggles.Native;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GiftishowBackend {
    // answer keys and codes that the app's models read
    private static final String SUBTITLE = Native.a("00007658678e63387faf51cb97b4769f56715c6c");
    private static final String TITLE = Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25");
    private static final String OK = Native.a("0000691eebea95716c70bad0b199c6b722c62750");
    private static final String FLAG_ON = Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2");
    private static final String FLAG_OFF = Native.a("000073eb80329e2bef493df753211ccc238c582f");
    private static final String INFO = Native.a("0000765a1e8f3a9ec5bc9c02c4256f68e47af0cf");
    private static final String DETAIL = Native.a("0000765b21f6017b676d53b27c8735b1eeab5c15");
    private static final String EXTRA = Native.a("0000765c0cc8f0571c424d234de351a39ae4f304");
    private static final String SETTINGS_EXTRA = Native.a("0000766615b8c11b667222faae1f4ff7123bb8a8");
    private static final String LIST = Native.a("000076631519c8ff071e7ed2990640c4703c58b7");
    private static final String NOTE = Native.a("000076644a386a86433f8aaf2d85e34e3018d220");
    private static final String EXTRA_TEXT = Native.a("00007662052f003bd83fdc1f0f608a89ffd542abdc04fa20490515e0f427a7e1d30e4c24");
    private static final String TOTAL = Native.a("00007665139c758d1e6107858d00aa49f63666c6");

    private final HttpServer server;
    /** Per device (uuid): the fields it last sent, and its push agreement. */
    private final Map<String, Map<String, String>> devices = new HashMap<>();
    /** Per user: group name to the contacts added to it. */
    private final Map<String, Map<String, JSONArray>> groups = new HashMap<>();
    private final List<String> uploads = new ArrayList<>();
    private String latestVersion = "1.0";
    private boolean forceUpdate;
    private JSONObject notice;

    public GiftishowBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void setLatestVersion(String version) {
        latestVersion = version;
    }

    public synchronized void setForceUpdate(boolean on) {
        forceUpdate = on;
    }

    /** A system notice that the preload hands the splash (null for none). */
    public synchronized void setNotice(JSONObject notice) {
        this.notice = notice;
    }

    public synchronized Map<String, String> device(String uuid) {
        return devices.get(uuid);
    }

    public synchronized List<String> uploads() {
        return new ArrayList<>(uploads);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = type != null && type.startsWith("multipart/")
                ? multipart(body, type.substring(type.indexOf("boundary=") + 9)) : form(body);
        String answer;
        try {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), fields).toString();
        } catch (JSONException e) {
            answer = "{}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(path.endsWith(".lanriza") ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(String endpoint, Map<String, String> fields) throws JSONException {
        JSONObject answer = new JSONObject().put(SUBTITLE, OK).put(TITLE, "OK");
        String user = fields.getOrDefault("user_no", "0");
        Map<String, JSONArray> userGroups = groups.computeIfAbsent(user, k -> new LinkedHashMap<>());
        switch (endpoint) {
            case "preloading.lanriza":
            case "logingComplete.lanriza": {
                Map<String, String> device = devices.computeIfAbsent(fields.get("uuid"), k -> new HashMap<>());
                device.putAll(fields);
                JSONObject extra = notice != null ? new JSONObject(notice.toString())
                        .put(Native.a("000073e60c3c941ffb53d5d426ecc5607610d992"), 1) : new JSONObject();
                return answer.put(INFO, new JSONObject().put(Native.a("000073ecb0a90b2471dbc13aef9db926811fbeb8"), 0))
                        .put(DETAIL, new JSONObject().put(Native.a("000073ea5e90cdb65758f93f945b2599f2e04f51"), forceUpdate ? FLAG_ON : FLAG_OFF))
                        .put(EXTRA, extra)
                        .put(Native.a("0000765dec7d942b6255ff4cacf390c2ca3f4bca"), FLAG_OFF)
                        .put(Native.a("00007622e2d5b904e3f0bca3ded2a7ea74e9d30d"), FLAG_OFF)
                        .put(Native.a("00007623586f24f08c550d8d58d699978cbbbc1288905820dbab911dbdc14f89c69aa914"), FLAG_OFF)
                        .put(Native.a("00007624a9d3797668c5ef928acfebaea2f6c8a8"), device.getOrDefault("push_receive_agree_yn", FLAG_OFF));
            }
            case "updatePushAgreeFlag.lanriza":
                devices.computeIfAbsent(fields.get("uuid"), k -> new HashMap<>())
                        .put("push_receive_agree_yn", fields.get("push_receive_agree_yn"));
                return answer;
            case "pushTokenSave.lanriza":
                devices.computeIfAbsent(fields.get("uuid"), k -> new HashMap<>()).putAll(fields);
                return answer;
            case "settingsInfo.lanriza": {
                Map<String, String> device = devices.getOrDefault(fields.get("uuid"), new HashMap<>());
                return answer.put(DETAIL, new JSONObject()
                                .put(Native.a("00007464155b84ef2bfb8a5dcb9c543a6ddfe1f7"),
                                        latestVersion.equals(fields.get("dvc_app_ver")) ? FLAG_OFF : FLAG_ON)
                                .put(Native.a("00007465463874348d363407e908b6bdc8c77860"), latestVersion))
                        .put(SETTINGS_EXTRA, new JSONObject().put(Native.a("00007466f644b62fa135288072cc1781d4f4b8eebc8ed1592332bd929035e97d4687d6b3"),
                                device.getOrDefault("push_receive_agree_yn", FLAG_OFF)));
            }
            case "selectMyAddrGroupListApp.lanriza": {
                JSONArray list = new JSONArray();
                for (String name : userGroups.keySet()) {
                    list.put(new JSONObject().put(Native.a("0000768339002aa67218b8b559df565d2a8fb56f"), name)
                            .put(Native.a("000076843a860bc9646ee9b26eb2596d3cb8f473"), name));
                }
                return answer.put(LIST, list);
            }
            case "checkContactInGroup.lanriza":
                return answer.put(NOTE, String.valueOf(contacts(fields).length()));
            case "addContactInGroup.lanriza": {
                String name = fields.getOrDefault("grp_nm", "");
                JSONArray group = userGroups.computeIfAbsent(name.isEmpty() ? fields.getOrDefault("grp_no", "") : name, k -> new JSONArray());
                JSONArray added = contacts(fields);
                for (int i = 0; i < added.length(); i++) {
                    group.put(added.get(i));
                }
                return answer.put(EXTRA_TEXT, String.valueOf(added.length()));
            }
            case "totContactCount.lanriza": {
                int total = 0;
                for (JSONArray group : userGroups.values()) {
                    total += group.length();
                }
                return answer.put(TOTAL, String.valueOf(total));
            }
            case "decoAdd.lanriza":
                uploads.add(fields.getOrDefault("gubun", "") + "/" + user);
                return answer;
            default:
                return new JSONObject().put(SUBTITLE, "unknown").put(TITLE, endpoint);
        }
    }

    private static JSONArray contacts(Map<String, String> fields) {
        String list = fields.getOrDefault("contact_list", "[]");
        try {
            return new JSONArray(list.startsWith("[") ? list : URLDecoder.decode(list, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** The text parts of a multipart body (a file part keeps its file name). */
    private static Map<String, String> multipart(String body, String boundary) {
        Map<String, String> fields = new HashMap<>();
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            int fileAt = part.indexOf("filename=\"");
            String value = fileAt >= 0 && fileAt < split
                    ? part.substring(fileAt + 10, part.indexOf('"', fileAt + 10))
                    : part.substring(split + 4, part.length() - 2);
            fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
