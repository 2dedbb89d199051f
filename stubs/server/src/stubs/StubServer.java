/*
 * Replacement of the app's news server for local runs and tests.
 * StubServer: HTTPS on 127.0.0.1 (JDK HttpsServer), one routing table for every endpoint the
 * Android client calls (phone REST API and tablet calls under /services/..., version check under
 * /api/...), whatever the Host header. Answers come from Store, built from the seed file.
 *
 * Usage: java -cp <classes>:<gson.jar> stubs.StubServer <server.p12> <port> <seed.json>
 * The PKCS12 keystore password is "changeit".
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;

    private StubServer(Store store) {
        this.store = store;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: java -cp <classes>:<gson.jar> stubs.StubServer <server.p12> <port> <seed.json>");
            System.exit(2);
        }
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(Path.of(args[2]), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        StubServer stub = new StubServer(new Store(seed, System.currentTimeMillis()));

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(args[0]))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        int port = Integer.parseInt(args[1]);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("stub server listening on " + port);
    }

    /** One parsed request; is() matches a route pattern and keeps its wildcard segments. */
    private static final class Req {
        final HttpExchange ex;
        final String method;
        final String[] segs;
        final Form url;
        final String host;
        private Form body;
        private final List<String> args = new ArrayList<>();

        Req(HttpExchange ex) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getRawPath();
            path = path.replaceFirst("^/+", "");
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            this.segs = path.split("/", -1);
            for (int i = 0; i < segs.length; i++) segs[i] = Form.decode(segs[i], false);
            this.url = Form.parse(ex.getRequestURI().getRawQuery());
            String h = ex.getRequestHeaders().getFirst("Host");
            this.host = h == null || h.isBlank() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : h.trim();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The raw body parsed as a form, whatever the Content-Type. */
        Form body() throws IOException {
            if (body == null) body = Form.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            return body;
        }

        /** Pattern segments: literal, "a|b" (alternatives) or "*" (any); the last two are captured. */
        boolean is(String m, String pattern) {
            String[] p = pattern.split("/", -1);
            if (!method.equals(m) || p.length != segs.length) return false;
            args.clear();
            for (int i = 0; i < p.length; i++) {
                boolean any = p[i].equals("*"), alt = p[i].contains("|");
                if (!any && !(alt ? List.of(p[i].split("\\|")).contains(segs[i]) : p[i].equalsIgnoreCase(segs[i]))) return false;
                if (any || alt) args.add(segs[i]);
            }
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }
    }

    private record Reply(int status, String type, byte[] body) {
        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            synchronized (store) {
                store.takeDeliveries();
                reply = route(r);
            }
        } catch (Store.Fail f) {
            reply = failure(f);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = failure(new Store.Fail(500, "Interne fout: " + e));
        }
        String query = ex.getRequestURI().getRawQuery();
        log(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + (query == null ? "" : "?" + query)
                + " " + reply.status());
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    /** A request line on stdout; with -Dstub.log=<file> also kept there, for whoever reads it (the tests). */
    private static synchronized void log(String line) {
        System.out.println(line);
        String file = System.getProperty("stub.log");
        if (file != null) {
            try {
                Files.writeString(Path.of(file), line + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                System.out.println("log not written: " + e);
            }
        }
    }

    /** ErrorResponse body. A field error is answered 200 with hasError, the only form whose field
     *  messages the client reads; other errors keep their status (the client reads only that). */
    private static Reply failure(Store.Fail f) {
        JsonObject data = new JsonObject();
        data.addProperty("description", f.getMessage());
        data.addProperty("errorCode", f.status);
        if (f.field != null) {
            JsonObject field = new JsonObject();
            field.addProperty("name", f.field);
            field.addProperty("msg", f.getMessage());
            JsonArray fields = new JsonArray();
            fields.add(field);
            data.add("fields", fields);
        }
        JsonObject body = new JsonObject();
        body.addProperty("hasError", true);
        body.add("data", data);
        return Reply.json(f.field != null ? 200 : f.status, body);
    }

    private Reply route(Req r) throws IOException {
        Store s = store;
        // Version check (appversioncheck hosts): the app id is the raw Authorization header.
        if (r.is("GET", "api/Application/Getversionmessage")) return Reply.json(200, s.versionCheck(r.header("Authorization"), r.url));

        // No session needed.
        if (r.is("GET", "services/login")) return ok(s.login(r.header("Authorization")));
        if (r.is("POST", "services/login/*")) return ok(s.resetWithTemp(r.arg(0), r.body()));
        if (r.is("GET", "services/users/*/forgotten")) return ok(s.forgotten(r.arg(0)));
        if (r.is("GET", "services/logout")) return ok(s.logout(r.header("Cookie")));

        JsonObject u = s.sessionUser(r.header("Cookie"), r.header("Authorization"));
        if (u == null) throw new Store.Fail(401, "Niet ingelogd.");
        Store.View v = new Store.View(u, r.host, List.of());

        // User and devices.
        if (r.is("GET", "services/users/currentuser")) return ok(s.currentUser(u));
        if (r.is("PUT", "services/users/currentuser")) return ok(s.saveProfile(u, r.body()));
        if (r.is("PUT", "services/users/currentuser/pwd")) return ok(s.changePassword(u, r.body()));
        if (r.is("POST", "services/users/currentuser/disableaccount")) return ok(s.disable(u));
        if (r.is("POST", "services/settings/devices")) return ok(s.addDevice(u, r.body()));

        // Catalogue, workspaces, ui objects.
        if (r.is("GET", "services/sources")) return ok(s.sourceList(false));
        if (r.is("GET", "services/calendars")) return ok(s.sourceList(true));
        if (r.is("GET", "services/ui/all/workspaces")) return ok(s.workspaceList(u));
        if (r.is("POST", "services/ui/all/workspaces")) return ok(s.createWorkspace(u, r.body()));
        if (r.is("POST", "services/ui/all/workspaces/*/items")) return ok(s.addColumn(u, r.arg(0), r.body()));
        if (r.is("PUT", "services/ui/all/workspaces/*/items/*")) return ok(s.updateColumn(u, r.arg(0), r.arg(1), r.body()));
        if (r.is("DELETE", "services/ui/all/workspaces/*/items/*")) return ok(s.deleteColumn(u, r.arg(0), r.arg(1)));
        if (r.is("GET", "services/ui/objects")) return ok(s.uiObjects(u, r.url));
        if (r.is("POST", "services/ui/objects")) return ok(s.createUiObject(u, r.body()));
        if (r.is("PUT", "services/ui/objects/*")) return ok(s.updateUiObject(u, r.arg(0), r.body()));

        // Settings.
        if (r.is("GET", "services/settings/alerts/pressalert")) return ok(s.pressAlert(u));
        if (r.is("PUT", "services/settings/alerts/pressalert")) return ok(s.savePressAlert(u, r.body()));
        if (r.is("GET", "services/settings/alerts/newsletters")) return ok(s.newsletters(u, null));
        if (r.is("PUT", "services/settings/alerts/newsletters")) return ok(s.newsletters(u, r.body()));
        if (r.is("GET", "services/settings/alerts/notification/resources")) return ok(s.notifications(u));
        if (r.is("POST", "services/settings/alerts/notification/resources")) return ok(s.saveNotification(u, null, r.body()));
        if (r.is("PUT", "services/settings/alerts/notification/resources/*")) return ok(s.saveNotification(u, r.arg(0), r.body()));
        if (r.is("DELETE", "services/settings/alerts/notification/resources/*")) return ok(s.deleteNotification(u, r.arg(0)));
        if (r.is("POST", "services/settings/subscriptions/items")) return ok(s.follow(u, r.body()));

        // Saved queries.
        if (r.is("POST", "services/queries")) return ok(s.createQuery(u, r.body()));
        if (r.is("GET", "services/queries/*")) return ok(s.getQuery(r.arg(0)));
        if (r.is("PUT", "services/queries/*")) return ok(s.updateQuery(r.arg(0), r.body()));
        if (r.is("DELETE", "services/queries/*")) return ok(s.deleteQuery(r.arg(0)));
        if (r.is("PUT", "services/queries/*/name")) return ok(s.renameQuery(r.arg(0), r.body()));

        // Searches without a container.
        if (r.is("POST", "services/items/searchresult")) return ok(s.search(v, null, null, r.url, r.body()));
        if (r.is("POST", "services/calendars/items/searchresult")) return ok(s.search(v, "calendars", null, r.url, r.body()));
        if (r.is("GET", "services/items/searchresult/*")) return ok(s.detail(v, r.arg(0), r.url, true));
        if (r.is("GET", "services/items/*/media/*")) return blob(s.mediaFile(r.arg(0), r.arg(1)));

        // Column contexts (regions, sections, default searches, live and planned events).
        String box = "sources|newslettercontent", any = "sources|newslettercontent|queries|calendars";
        if (r.is("GET", "services/" + box + "/*/context/regions|sections|searches|events|planned")) {
            return ok(s.context(v, r.arg(1), r.arg(2)));
        }
        if (r.is("GET", "services/" + box + "/*/context/sections|searches/*/items")) {
            return ok(s.contextItems(v, r.arg(1), r.arg(2), r.arg(3), r.url));
        }

        // Item lists, search, detail, related, media, mail. The container of a detail is advisory:
        // the client sends null, mismatched or calendar ids there, so items resolve by id.
        if (r.is("GET", "services/" + any + "/*/items")) return ok(s.list(v, r.arg(0), r.arg(1), r.url));
        if (r.is("POST", "services/" + any + "/*/items/searchresult")) return ok(s.search(v, r.arg(0), r.arg(1), r.url, r.body()));
        if (r.is("GET", "services/" + any + "/*/items/searchresult/*")) return ok(s.detail(v, r.arg(2), r.url, true));
        if (r.is("GET", "services/" + any + "/*/items/*")) return ok(s.detail(v, r.arg(2), r.url, false));
        if (r.is("GET", "services/" + box + "/*/items/*/related")) return ok(s.related(v, r.arg(2), r.url));
        if (r.is("GET", "services/" + box + "/*/items/*/media")) return ok(s.mediaList(r.arg(2)));
        if (r.is("GET", "services/" + box + "/*/items/*/media/*")) return blob(s.mediaFile(r.arg(2), r.arg(3)));
        if (r.is("POST", "services/" + any + "/*/items/*/mail")) return ok(s.mail(u, r.arg(2), r.body()));

        throw new Store.Fail(404, "Onbekend adres.");
    }

    private static Reply ok(JsonObject body) {
        return Reply.json(200, body);
    }

    private static Reply blob(Store.Blob b) {
        return new Reply(200, b.type(), b.bytes());
    }
}
