/*
 * Replacement of the app's news server for local runs and tests.
 * Store: the in-memory model loaded from the seed file (users, sources, calendars, 360 sources,
 * items, saved queries, workspaces, per-user settings) and the logic that answers each API call
 * from it. Relative times in the seed (minutes, hours, days from now) become real dates at load;
 * every change is kept in memory only.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Store {
    static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    static final String COOKIE = "JSESSIONID";

    /** An error answer: HTTP status, message and, for field errors, the form field concerned. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String field;

        Fail(int status, String message) {
            this(status, null, message);
        }

        Fail(int status, String field, String message) {
            super(message);
            this.status = status;
            this.field = field;
        }
    }

    /** One article, photo, audio item or event; everything not listed here stays in seed. */
    static final class Item {
        String id, source, kind, title, intro, body, topic, group;
        long pub, mod, start, end;
        int version, urgency;
        boolean current = true;
        JsonObject seed;

        boolean isEvent() {
            return "EVENT".equals(kind);
        }
    }

    /** Who asks, on which host (for absolute URLs), and which search terms to highlight. */
    record View(JsonObject user, String host, List<String> terms) {
    }

    /** A binary answer. */
    record Blob(String type, byte[] bytes) {
    }

    /** Newest first; events by start time. */
    static final Comparator<Item> BY_TIME = (a, b) -> {
        int c = a.isEvent() && b.isEvent() ? Long.compare(a.start, b.start) : Long.compare(b.pub, a.pub);
        return c != 0 ? c : a.id.compareTo(b.id);
    };

    final long now;
    private final long today;
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> sources = new LinkedHashMap<>();
    private final Map<String, JsonObject> calendars = new LinkedHashMap<>();
    private final Map<String, JsonObject> newsletters = new LinkedHashMap<>();
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Map<String, JsonObject> queries = new LinkedHashMap<>();
    private final List<JsonObject> workspaces = new ArrayList<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Store(JsonObject seed, long now) {
        this.seed = seed;
        this.now = now;
        // Seed days count from the agency's (Dutch) calendar day; seed clock times stay UTC.
        this.today = Instant.ofEpochMilli(now).atZone(ZoneId.of("Europe/Amsterdam")).toLocalDate()
                .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        for (JsonObject u : objects(seed, "users")) {
            for (String k : List.of("read", "followed", "devices", "uiObjects", "notifications")) {
                if (!u.has(k)) u.add(k, new JsonArray());
            }
            if (!u.has("pressAlert")) u.add("pressAlert", JsonParser.parseString("{\"enabled\":false,\"alerts\":[]}"));
            if (!u.has("newsletters")) u.add("newsletters", JsonParser.parseString("{\"enabled\":false}"));
            users.put(str(u, "username").toLowerCase(Locale.ROOT), u);
        }
        objects(seed, "sources").forEach(o -> sources.put(str(o, "id"), o));
        objects(seed, "calendars").forEach(o -> calendars.put(str(o, "id"), o));
        objects(seed, "newsletterSources").forEach(o -> newsletters.put(str(o, "id"), o));
        objects(seed, "articles").forEach(o -> addItem(o));
        objects(seed, "events").forEach(o -> addItem(o));
        for (JsonObject g : objects(seed, "generated")) {
            List<String> regions = strings(g, "regions");
            for (int n = 0; n < num(g, "count", 0); n++) {
                JsonObject o = g.deepCopy();
                o.addProperty("id", str(g, "idPrefix") + (num(g, "firstNumber", 1) + n));
                o.addProperty("title", str(g, "title").replace("{n}", String.valueOf(n + 1)));
                o.addProperty("ageMinutes", num(g, "firstAgeMinutes", 10) + n * num(g, "stepMinutes", 30));
                if (!regions.isEmpty()) o.add("regions", array(List.of(regions.get(n % regions.size()))));
                addItem(o);
            }
        }
        markCurrent();
        for (JsonObject q : objects(seed, "queries")) queries.put(str(q, "id"), q);
        for (JsonObject ws : objects(seed, "workspaces")) {
            ws.addProperty("modified", now - HOUR);
            for (JsonObject i : objects(ws, "items")) i.addProperty("modified", now - HOUR);
            workspaces.add(ws);
        }
    }

    private Item addItem(JsonObject o) {
        Item it = new Item();
        it.seed = o;
        it.id = str(o, "id");
        it.source = str(o, "source");
        it.kind = str(o, "kind", "TEXTARTICLE");
        it.title = str(o, "title", "");
        it.intro = str(o, "introText", "");
        it.body = str(o, "bodyText", "<p>" + it.intro + "</p>");
        it.topic = str(o, "topic");
        it.group = str(o, "versionGroup", it.id);
        it.version = num(o, "version", 1);
        it.urgency = num(o, "urgency", 3);
        it.pub = now - num(o, "ageMinutes", 60) * MINUTE;
        it.mod = Math.min(now, it.pub + num(o, "editedMinutes", 0) * MINUTE);
        if (it.isEvent()) {
            int day = num(o, "day", 0);
            it.start = today + day * DAY + clock(str(o, "start", "09:00"));
            it.end = o.has("end") ? today + num(o, "endDay", day) * DAY + clock(str(o, "end")) : it.start + HOUR;
            it.mod = now - num(o, "modifiedHoursAgo", 72) * HOUR;
            it.pub = Math.min(it.pub, it.mod);
        }
        items.put(it.id, it);
        return it;
    }

    /** Of each version group only the latest version is current. */
    private void markCurrent() {
        Map<String, Integer> latest = new HashMap<>();
        items.values().forEach(it -> latest.merge(it.group, it.version, Math::max));
        items.values().forEach(it -> it.current = it.version == latest.get(it.group));
    }

    /** The newsroom's deliveries: with -Dstub.newsroom=<folder>, each *.json file there holds one
     *  article in the seed's format; it is taken in on the next request, published at that moment
     *  and its file removed (a file that can't be read is renamed to *.bad). */
    void takeDeliveries() {
        String folder = System.getProperty("stub.newsroom");
        File[] files = folder == null ? null : new File(folder).listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null || files.length == 0) return;
        Arrays.sort(files);
        for (File f : files) {
            try {
                Item it = addItem(JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject());
                it.pub = it.mod = System.currentTimeMillis();
                Files.delete(f.toPath());
            } catch (IOException | RuntimeException e) {
                System.out.println("delivery " + f + " not taken: " + e);
                f.renameTo(new File(f.getPath() + ".bad"));
            }
        }
        markCurrent();
    }

    // ---------------------------------------------------------------- users and sessions

    JsonObject login(String authorization) {
        JsonObject u = basicUser(authorization);
        if (u == null) throw new Fail(401, "Inloggen mislukt.");
        byte[] token = new byte[16];
        random.nextBytes(token);
        String value = java.util.HexFormat.of().formatHex(token);
        sessions.put(value, key(u));
        JsonObject data = new JsonObject();
        data.addProperty("cookieName", COOKIE);
        data.addProperty("cookieValue", value);
        return ok(data);
    }

    /** The session user from the cookie header, else (tablet) from Basic credentials. */
    JsonObject sessionUser(String cookie, String authorization) {
        String token = token(cookie);
        String name = token == null ? null : sessions.get(token);
        return name != null ? users.get(name) : basicUser(authorization);
    }

    JsonObject logout(String cookie) {
        String token = token(cookie);
        if (token != null) sessions.remove(token);
        return ok();
    }

    private static String token(String cookie) {
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith(COOKIE + "=")) return p.substring(COOKIE.length() + 1);
        }
        return null;
    }

    private JsonObject basicUser(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        String pair;
        try {
            pair = new String(Base64.getMimeDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = pair.indexOf(':');
        JsonObject u = colon < 0 ? null : findUser(pair.substring(0, colon));
        return u != null && !bool(u, "disabled") && pair.substring(colon + 1).equals(str(u, "password")) ? u : null;
    }

    private JsonObject findUser(String name) {
        if (name == null) return null;
        JsonObject u = users.get(name.trim().toLowerCase(Locale.ROOT));
        if (u != null) return u;
        return users.values().stream().filter(x -> name.trim().equalsIgnoreCase(str(x, "email"))).findFirst().orElse(null);
    }

    private static String key(JsonObject u) {
        return str(u, "username").toLowerCase(Locale.ROOT);
    }

    JsonObject currentUser(JsonObject u) {
        JsonObject d = new JsonObject();
        for (String k : List.of("email", "firstName", "lastName", "gender", "mobilePhone")) d.addProperty(k, str(u, k));
        d.add("features", u.has("features") ? u.get("features").deepCopy() : new JsonObject());
        return ok(d);
    }

    JsonObject saveProfile(JsonObject u, Form f) {
        for (String k : List.of("firstName", "lastName")) {
            if (f.has(k) && f.get(k).isBlank()) throw new Fail(400, k, "Dit veld is verplicht.");
        }
        String phone = f.has("mobilePhone") ? f.get("mobilePhone").trim() : null;
        if (phone != null && !phone.isEmpty() && !phone.matches("(\\+316|00316)\\d{8}")) {
            throw new Fail(400, "mobilePhone", "Vul een mobiel nummer in als +316xxxxxxxx of 00316xxxxxxxx.");
        }
        for (String k : List.of("firstName", "lastName")) if (f.has(k)) u.addProperty(k, f.get(k).trim());
        if (phone != null) u.addProperty("mobilePhone", phone);
        return ok();
    }

    JsonObject changePassword(JsonObject u, Form f) {
        u.addProperty("password", checkPassword(f.get("password")));
        return ok();
    }

    private static String checkPassword(String p) {
        if (p == null || p.length() < 6 || !p.matches(".*\\d.*")) {
            throw new Fail(400, "password", "Het wachtwoord moet minstens 6 tekens en een cijfer bevatten.");
        }
        return p;
    }

    JsonObject forgotten(String name) {
        JsonObject u = findUser(name);
        if (u == null || bool(u, "disabled")) throw new Fail(404, "Onbekende gebruiker.");
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < 8; i++) temp.append(alphabet.charAt(random.nextInt(alphabet.length())));
        u.addProperty("tempPassword", temp.toString());
        mail(str(u, "email"), "Uw tijdelijke wachtwoord", "Beste " + str(u, "firstName") + ",\n\nUw tijdelijke code is: "
                + temp + "\nVul deze code in de app in en kies een nieuw wachtwoord.");
        return ok();
    }

    JsonObject resetWithTemp(String temp, Form f) {
        JsonObject u = findUser(f.get("username"));
        if (u == null || !temp.equals(str(u, "tempPassword"))) {
            throw new Fail(400, "tempPassword", "De tijdelijke code of gebruikersnaam is onjuist.");
        }
        u.addProperty("password", checkPassword(f.get("password")));
        u.remove("tempPassword");
        return ok();
    }

    JsonObject disable(JsonObject u) {
        u.addProperty("disabled", true);
        sessions.values().removeIf(key(u)::equals);
        return ok();
    }

    JsonObject addDevice(JsonObject u, Form f) {
        String token = f.param("firebaseToken");
        if (token == null) throw new Fail(400, "firebaseToken", "Token ontbreekt.");
        JsonArray devices = u.getAsJsonArray("devices");
        devices.asList().removeIf(d -> token.equals(str(d.getAsJsonObject(), "firebaseToken")));
        JsonObject d = new JsonObject();
        for (String k : List.of("category", "firebaseToken", "platform")) d.addProperty(k, f.get(k));
        devices.add(d);
        return ok();
    }

    private static void mail(String to, String subject, String text) {
        String mail = "----- mail to " + to + "\nSubject: " + subject + "\n\n" + text + "\n----- end of mail";
        System.out.println(mail);
        // -Dstub.mailbox=<file>: the mails are also kept there, for whoever reads them (the tests)
        String box = System.getProperty("stub.mailbox");
        if (box != null) {
            try {
                Files.writeString(Path.of(box), mail + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                System.out.println("mailbox not written: " + e);
            }
        }
    }

    // ---------------------------------------------------------------- catalogue

    JsonObject sourceList(boolean calendarList) {
        JsonArray list = new JsonArray();
        for (JsonObject s : (calendarList ? calendars : sources).values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(s, "id"));
            o.addProperty("name", str(s, "name"));
            o.addProperty("bundleTitle", str(s, "bundleTitle"));
            o.addProperty("kind", str(s, "kind", calendarList ? "CALENDAR" : "SOURCE"));
            o.addProperty("displayType", str(s, "displayType", "default"));
            o.addProperty("hasPressalert", bool(s, "hasPressalert"));
            list.add(o);
        }
        return ok(list);
    }

    /** A news or 360 source by id. */
    private JsonObject resource(String id) {
        JsonObject r = id == null ? null : sources.containsKey(id) ? sources.get(id) : newsletters.get(id);
        if (r == null) throw new Fail(404, "Onbekende bron.");
        return r;
    }

    private String sourceTitle(String id) {
        for (Map<String, JsonObject> m : List.of(sources, calendars, newsletters)) {
            if (m.containsKey(id)) return str(m.get(id), "name");
        }
        return id;
    }

    // ---------------------------------------------------------------- item lists

    /** Plain column list: a source or 360 source, a saved query, or a calendar window. */
    JsonObject list(View v, String container, String id, Form url) {
        List<Item> pool;
        if (container.equals("calendars")) {
            if (!calendars.containsKey(id)) throw new Fail(404, "Onbekende agenda.");
            return window(v, eventsOf(id), url);
        } else if (container.equals("queries")) {
            pool = run(query(id));
            if (url.has("fromDate") || url.has("numDays")) return window(v, pool, url);
        } else {
            resource(id);
            pool = ofSource(id);
        }
        return paged(v, inRegion(pool, url), url, null);
    }

    /** Items of a column's section (360) or default search. An empty sub id means all items. */
    JsonObject contextItems(View v, String id, String what, String sub, Form url) {
        JsonObject r = resource(id);
        List<Item> pool = ofSource(id);
        if (!sub.isEmpty()) {
            JsonObject entry = objects(r, what).stream().filter(e -> sub.equals(str(e, "id"))).findFirst()
                    .orElseThrow(() -> new Fail(404, "Onbekende selectie."));
            Form crit = Form.parse(str(entry, "query", ""));
            pool = pool.stream().filter(it -> what.equals("sections") ? sub.equals(str(it.seed, "sectionId")) : matches(it, crit))
                    .collect(Collectors.toList());
        }
        return paged(v, inRegion(pool, url), url, null);
    }

    /** Column context lists: regions, sections, default searches, live and planned events. */
    JsonObject context(View v, String id, String what) {
        JsonObject r = resource(id);
        if (what.equals("events") || what.equals("planned")) {
            JsonObject ctx = r.getAsJsonObject(what.equals("events") ? "eventContext" : "plannedContext");
            if (ctx == null) throw new Fail(404, "Geen agenda bij deze bron.");
            long dayEnd = today + DAY, horizon = now + num(ctx, "days", 7) * DAY;
            List<Item> list = eventsOf(str(ctx, "calendar")).stream()
                    .filter(e -> what.equals("events") ? e.start < dayEnd && e.end >= now : e.start > now && e.start < horizon)
                    .collect(Collectors.toList());
            return articles(v, list, list.size(), false, str(ctx, "title"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject e : objects(r, what)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(e, "id"));
            o.addProperty("title", str(e, "title"));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("items", list);
        d.addProperty("resultCount", list.size());
        if (what.equals("regions")) d.addProperty("title", str(r, "regionsTitle", "Regio's"));
        return ok(d);
    }

    /** Search: global (container null), all calendars, or within one source, query or calendar. */
    JsonObject search(View v, String container, String id, Form url, Form q) {
        Collection<Item> pool;
        if (container == null) {
            boolean events = !q.all("calendars").isEmpty() && q.all("sources").isEmpty();
            pool = current().stream().filter(it -> it.isEvent() == events).collect(Collectors.toList());
        } else if (container.equals("calendars")) {
            if (id != null && !calendars.containsKey(id)) throw new Fail(404, "Onbekende agenda.");
            pool = id == null ? current().stream().filter(Item::isEvent).collect(Collectors.toList()) : eventsOf(id);
        } else if (container.equals("queries")) {
            pool = run(query(id));
        } else {
            resource(id);
            pool = ofSource(id);
        }
        long from = url.param("fromDate") == null ? Long.MIN_VALUE : date(url.param("fromDate"), "fromDate");
        List<String> terms = terms(q);
        List<Item> hits = inRegion(pool.stream().filter(it -> matches(it, q))
                .filter(it -> !it.isEvent() || Math.max(it.end, it.start) >= from).collect(Collectors.toList()), url);
        Comparator<Item> order = "score".equals(url.param("orderby"))
                ? Comparator.comparingInt((Item it) -> -score(it, terms)).thenComparing(BY_TIME) : BY_TIME;
        hits.sort(order);
        v.user().add("lastSearch", array(terms));
        View hv = new View(v.user(), v.host(), url.param("highlightClass") != null ? terms : List.of());
        int offset = Math.max(0, url.intParam("offset", 0)), count = count(url);
        List<Item> page = hits.subList(Math.min(offset, hits.size()), Math.min(offset + count, hits.size()));
        return articles(hv, page, hits.size(), offset + page.size() < hits.size(), null);
    }

    /** Events intersecting [fromDate, fromDate + numDays), by start time. */
    private JsonObject window(View v, List<Item> pool, Form url) {
        long from = url.param("fromDate") == null ? today : date(url.param("fromDate"), "fromDate");
        long to = from + Math.max(1, Math.min(366, url.intParam("numDays", 30))) * DAY;
        List<Item> list = pool.stream().filter(e -> e.isEvent() && e.start < to && Math.max(e.end, e.start) >= from)
                .sorted(BY_TIME).collect(Collectors.toList());
        return articles(v, list, list.size(), false, null);
    }

    /** Paging by item id: fromItem gives the items after it, toItem the items before it. */
    private JsonObject paged(View v, List<Item> ordered, Form url, String title) {
        String from = url.param("fromItem"), to = url.param("toItem");
        List<Item> rest = ordered;
        if (to != null) {
            int i = indexOf(ordered, to);
            rest = i < 0 ? List.of() : ordered.subList(0, i);
        } else if (from != null) {
            int i = indexOf(ordered, from);
            rest = i < 0 ? List.of() : ordered.subList(i + 1, ordered.size());
        }
        List<Item> page = rest.subList(0, Math.min(count(url), rest.size()));
        return articles(v, page, ordered.size(), page.size() < rest.size(), title);
    }

    private JsonObject articles(View v, List<Item> page, int total, boolean hasMore, String title) {
        JsonArray list = new JsonArray(), read = new JsonArray();
        Set<String> seen = idSet(v.user(), "read");
        for (Item it : page) {
            list.add(listView(v, it));
            if (seen.contains(it.id)) read.add(it.id);
        }
        JsonObject d = new JsonObject();
        d.add("items", list);
        d.add("read", read);
        d.add("clipped", new JsonArray());
        d.addProperty("hasMore", hasMore);
        d.addProperty("totalCount", total);
        d.addProperty("resultCount", total);
        if (title != null) d.addProperty("title", title);
        return ok(d);
    }

    /** The list form of an item (ArticleResponse item fields). */
    private JsonObject listView(View v, Item it) {
        JsonObject o = new JsonObject();
        o.addProperty("id", it.id);
        o.addProperty("kind", it.kind);
        o.addProperty("title", mark(it.title, v.terms()));
        o.addProperty("introText", mark(it.intro, v.terms()));
        o.addProperty("pubDate", ISO.format(Instant.ofEpochMilli(it.pub)));
        o.addProperty("modified", ISO.format(Instant.ofEpochMilli(it.mod)));
        o.addProperty("urgency", it.urgency);
        o.addProperty("version", it.version);
        o.addProperty("wordCount", words(plain(it.body)).size());
        o.addProperty("sourceId", it.source);
        o.addProperty("sourceTitle", sourceTitle(it.source));
        o.addProperty("thumbUrl", media(it).stream().anyMatch(Media::isImage)
                ? "https://" + v.host() + "/services/sources/" + it.source + "/items/" + it.id + "/media/imgLow" : null);
        o.addProperty("page", str(it.seed, "page"));
        o.addProperty("isBillable", bool(it.seed, "isBillable"));
        o.add("relationships", array(topicItems(it).isEmpty() ? List.of() : List.of("topic")));
        if (it.isEvent()) {
            o.addProperty("isEstimatedTime", bool(it.seed, "isEstimatedTime"));
            o.addProperty("eventStart", ISO.format(Instant.ofEpochMilli(it.start)));
            o.addProperty("eventEnd", ISO.format(Instant.ofEpochMilli(it.end)));
        }
        return o;
    }

    // ---------------------------------------------------------------- detail, related, media

    JsonObject detail(View v, String id, Form url, boolean fromSearch) {
        Item it = item(id);
        JsonObject user = v.user();
        View dv = new View(user, v.host(), fromSearch && url.param("highlightClass") != null ? strings(user, "lastSearch") : List.of());
        if (!idSet(user, "read").contains(it.id)) user.getAsJsonArray("read").add(it.id);
        JsonObject s = it.seed, d = listView(dv, it);
        d.remove("sourceId");
        d.remove("thumbUrl");
        d.remove("modified");
        d.addProperty("source", it.source);
        d.addProperty("bodyText", mark(it.body, dv.terms()));
        for (String k : List.of("editorialNote", "section", "edition")) d.addProperty(k, str(s, k));
        d.addProperty("itemId", str(s, "itemId", "NB-" + it.group));
        d.addProperty("gcmsLocalId", "local-" + it.group);
        d.add("authors", s.has("authors") ? s.get("authors").deepCopy() : new JsonArray());
        JsonObject src = sources.getOrDefault(it.source, new JsonObject());
        d.addProperty("copyrightNotice", "\u00a9 " + Instant.ofEpochMilli(it.pub).atZone(ZoneOffset.UTC).getYear() + " "
                + str(src, "copyright", sourceTitle(it.source)));
        d.add("links", s.has("links") ? s.get("links").deepCopy() : new JsonArray());
        d.addProperty("hasMedia", !media(it).isEmpty() || !strings(s, "photos").isEmpty());
        List<Item> related = relatedItems(it);
        JsonArray rel = new JsonArray();
        related.stream().limit(Math.max(0, url.intParam("includeRelated", 0))).forEach(r -> rel.add(listView(v, r)));
        d.add("related", rel);
        d.addProperty("relatedCount", related.size());
        JsonArray suggested = new JsonArray();
        for (String sid : strings(s, "suggestedSources")) {
            if (!items.containsKey(sid)) continue;
            JsonObject o = listView(v, items.get(sid));
            o.addProperty("first", suggested.isEmpty());
            suggested.add(o);
        }
        d.add("suggestedSources", suggested);
        if (Form.truthy(url.param("includeVersions"))) {
            JsonObject versions = new JsonObject();
            items.values().stream().filter(o -> o.group.equals(it.group) && o != it).sorted(Comparator.comparingInt(o -> o.version))
                    .forEach(o -> versions.addProperty(String.valueOf(o.version), o.id));
            d.add("otherVersions", versions);
        }
        JsonObject features = user.getAsJsonObject("features");
        d.addProperty("canSend", features != null && bool(features, "sendItem"));
        for (String k : List.of("contact", "location", "plannedProducts")) d.add(k, s.has(k) ? s.get(k).deepCopy() : null);
        return ok(d);
    }

    /** related?relation=topic (dossier), related?kind=PHOTO (carousel) or plain related items. */
    JsonObject related(View v, String id, Form url) {
        Item it = item(id);
        if ("PHOTO".equals(url.param("kind"))) {
            JsonArray list = new JsonArray();
            for (String pid : strings(it.seed, "photos")) {
                if (!items.containsKey(pid)) continue;
                Item p = items.get(pid);
                JsonObject o = listView(v, p);
                o.remove("thumbUrl");
                o.addProperty("origin", str(p.seed, "mediaOrigin"));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("items", list);
            d.addProperty("hasMore", false);
            d.add("read", new JsonArray());
            d.add("clipped", new JsonArray());
            return ok(d);
        }
        return paged(v, "topic".equals(url.param("relation")) ? topicItems(it) : relatedItems(it), url, null);
    }

    private List<Item> relatedItems(Item it) {
        return strings(it.seed, "related").stream().filter(items::containsKey).map(items::get).collect(Collectors.toList());
    }

    private List<Item> topicItems(Item it) {
        if (it.topic == null) return new ArrayList<>();
        return current().stream().filter(o -> it.topic.equals(o.topic) && o != it).sorted(BY_TIME).collect(Collectors.toList());
    }

    /** Media kinds of an item; a widget URL adds the localfocusWidget kind. */
    private static List<String> media(Item it) {
        List<String> kinds = new ArrayList<>(strings(it.seed, "media"));
        if (it.seed.has("widget")) kinds.add("localfocusWidget");
        return kinds;
    }

    JsonObject mediaList(String id) {
        Item it = item(id);
        JsonArray list = new JsonArray();
        for (String kind : media(it)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", kind.equals("localfocusWidget") ? "widget" : kind);
            o.addProperty("kind", kind);
            o.addProperty("mimeType", Media.mimeType(kind));
            o.addProperty("origin", kind.equals("localfocusWidget") ? str(it.seed, "widget")
                    : Media.isImage(kind) ? str(it.seed, "mediaOrigin") : null);
            list.add(o);
        }
        return ok(list);
    }

    Blob mediaFile(String id, String mediaId) {
        Item it = item(id);
        List<String> kinds = media(it);
        String kind = mediaId.equals("widget") ? "localfocusWidget" : mediaId;
        boolean thumb = kind.equals("imgLow") && kinds.stream().anyMatch(Media::isImage);
        if (!kinds.contains(kind) && !thumb) throw new Fail(404, "Geen media " + mediaId + ".");
        return new Blob(Media.mimeType(kind), Media.bytes(kind, it.id, it.title));
    }

    // ---------------------------------------------------------------- mail and follow

    JsonObject mail(JsonObject u, String id, Form f) {
        Item it = item(id);
        JsonObject features = u.getAsJsonObject("features");
        if (features == null || !bool(features, "sendItem")) throw new Fail(403, "Versturen is niet toegestaan.");
        String to = f.get("username") == null ? "" : f.get("username").trim();
        if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "username", "Vul een geldig e-mailadres in.");
        String subject = f.get("subject") == null || f.get("subject").isBlank() ? it.title : f.get("subject");
        mail(to, subject, (f.get("comment") == null ? "" : f.get("comment") + "\n\n") + it.title + "\n" + plain(it.intro)
                + "\n\n(verstuurd door " + str(u, "email") + ")");
        return ok();
    }

    JsonObject follow(JsonObject u, Form f) {
        Item it = item(f.param("item"));
        if (!"FOLLOW".equals(f.get("kind"))) throw new Fail(400, "kind", "Onbekende soort abonnement.");
        if (!idSet(u, "followed").contains(it.id)) u.getAsJsonArray("followed").add(it.id);
        return ok();
    }

    // ---------------------------------------------------------------- saved queries

    private JsonObject query(String id) {
        JsonObject q = id == null ? null : queries.get(id);
        if (q == null) throw new Fail(404, "Onbekende zoekopdracht.");
        return q;
    }

    JsonObject getQuery(String id) {
        JsonObject q = query(id).deepCopy();
        q.remove("owner");
        return ok(q);
    }

    JsonObject createQuery(JsonObject u, Form f) {
        String name = f.get("name") == null ? "" : f.get("name").trim();
        if (name.isEmpty()) throw new Fail(400, "name", "Geef de zoekopdracht een naam.");
        String id = "q" + (nextId++);
        JsonObject q = queryFrom(id, name, f);
        q.addProperty("owner", key(u));
        queries.put(id, q);
        return ok(idObject(id));
    }

    JsonObject updateQuery(String id, Form f) {
        JsonObject old = query(id);
        String name = f.get("name") == null || f.get("name").isBlank() ? str(old, "name") : f.get("name").trim();
        JsonObject q = queryFrom(id, name, f);
        q.addProperty("owner", str(old, "owner"));
        queries.put(id, q);
        renameItems(id, name);
        return ok(idObject(id));
    }

    JsonObject renameQuery(String id, Form f) {
        JsonObject q = query(id);
        String name = f.get("name") == null ? "" : f.get("name").trim();
        if (name.isEmpty()) throw new Fail(400, "name", "Geef de kolom een naam.");
        q.addProperty("name", name);
        renameItems(id, name);
        return ok();
    }

    /** Deletes a query unless a column (e.g. a shared copy) still shows it; unknown ids are fine. */
    JsonObject deleteQuery(String id) {
        boolean used = workspaces.stream().flatMap(ws -> objects(ws, "items").stream())
                .anyMatch(i -> "QUERY".equals(str(i, "resourceKind")) && id.equals(str(i, "resourceId")));
        if (!used) queries.remove(id);
        return ok();
    }

    private void renameItems(String queryId, String name) {
        for (JsonObject ws : workspaces) {
            for (JsonObject i : objects(ws, "items")) {
                if ("QUERY".equals(str(i, "resourceKind")) && queryId.equals(str(i, "resourceId"))) i.addProperty("title", name);
            }
        }
    }

    /** A query in the QueryResponse shape from a search form. */
    private JsonObject queryFrom(String id, String name, Form f) {
        JsonObject q = new JsonObject();
        q.addProperty("id", id);
        q.addProperty("name", name);
        for (String k : List.of("queryText", "queryTitle", "queryAuthor")) q.addProperty(k, f.param(k));
        List<String> periods = f.all("period");
        int period = periods.contains("-1") ? -1 : periods.isEmpty() ? 0 : Form.toInt(periods.get(0), 0);
        q.addProperty("period", period);
        for (String k : List.of("fromDate", "toDate")) {
            String d = f.param(k);
            if (d != null) date(d, k);
            q.addProperty(k, d);
        }
        q.addProperty("onlyPrio", Form.truthy(f.get("onlyPrio")));
        q.add("sources", array(new ArrayList<>(new LinkedHashSet<>(f.all("sources")))));
        q.add("calendars", array(new ArrayList<>(new LinkedHashSet<>(f.all("calendars")))));
        return q;
    }

    /** Items found by a stored query: events when it names only calendars, else articles. */
    private List<Item> run(JsonObject q) {
        StringBuilder raw = new StringBuilder();
        for (String k : List.of("queryText", "queryTitle", "queryAuthor", "fromDate", "toDate")) {
            if (str(q, k) != null) raw.append('&').append(k).append('=').append(enc(str(q, k)));
        }
        raw.append("&period=").append(num(q, "period", 0)).append("&onlyPrio=").append(bool(q, "onlyPrio"));
        strings(q, "sources").forEach(s -> raw.append("&sources=").append(enc(s)));
        strings(q, "calendars").forEach(c -> raw.append("&calendars=").append(enc(c)));
        Form crit = Form.parse(raw.toString());
        boolean events = !strings(q, "calendars").isEmpty() && strings(q, "sources").isEmpty();
        return current().stream().filter(it -> it.isEvent() == events && matches(it, crit)).sorted(BY_TIME)
                .collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- matching

    /**
     * Search semantics: every word of queryText must occur in title, intro or body, of queryTitle in
     * the title, of queryAuthor in the authors; sources/calendars restrict the source; onlyPrio keeps
     * urgency 1-2; period N > 0 keeps articles of the last N days; fromDate/toDate (yyyy-MM-dd,
     * repeated values narrow) bound the publication date, or for events the event days.
     */
    private boolean matches(Item it, Form q) {
        String text = (it.title + " " + plain(it.intro) + " " + plain(it.body)).toLowerCase(Locale.ROOT);
        if (!words(q.get("queryText")).stream().allMatch(text::contains)) return false;
        if (!words(q.get("queryTitle")).stream().allMatch(it.title.toLowerCase(Locale.ROOT)::contains)) return false;
        String authors = String.join(" ", strings(it.seed, "authors")).toLowerCase(Locale.ROOT);
        if (!words(q.get("queryAuthor")).stream().allMatch(authors::contains)) return false;
        List<String> scope = new ArrayList<>(q.all("sources"));
        scope.addAll(q.all("calendars"));
        if (!scope.isEmpty() && !scope.contains(it.source)) return false;
        if (Form.truthy(q.get("onlyPrio")) && it.urgency > 2) return false;
        long first = it.isEvent() ? Math.max(it.end, it.start) : it.pub, last = it.isEvent() ? it.start : it.pub;
        for (String d : q.all("fromDate")) if (!d.isBlank() && !d.equals("null") && first < date(d, "fromDate")) return false;
        for (String d : q.all("toDate")) if (!d.isBlank() && !d.equals("null") && last >= date(d, "toDate") + DAY) return false;
        if (!it.isEvent()) {
            int days = q.all("period").stream().mapToInt(p -> Form.toInt(p, 0)).filter(p -> p > 0).min().orElse(0);
            if (days > 0 && it.pub < now - days * DAY) return false;
        }
        return true;
    }

    private static List<String> terms(Form q) {
        List<String> t = new ArrayList<>(words(q.get("queryText")));
        t.addAll(words(q.get("queryTitle")));
        return t;
    }

    private static int score(Item it, List<String> terms) {
        int s = 0;
        for (String t : terms) {
            s += 3 * count(it.title.toLowerCase(Locale.ROOT), t) + count((plain(it.intro) + " " + plain(it.body)).toLowerCase(Locale.ROOT), t);
        }
        return s;
    }

    private static int count(String text, String term) {
        int n = 0;
        for (int i = text.indexOf(term); i >= 0; i = text.indexOf(term, i + term.length())) n++;
        return n;
    }

    private static List<String> words(String s) {
        if (s == null || s.isBlank()) return List.of();
        List<String> out = new ArrayList<>();
        for (String w : s.toLowerCase(Locale.ROOT).split("\\s+")) {
            String t = w.replaceAll("^[\"'(]+|[\"')]+$", "");
            if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    /** Wraps search terms in <span class="h1"> outside HTML tags. */
    private static String mark(String html, List<String> terms) {
        if (html == null || terms.isEmpty()) return html;
        Pattern p = Pattern.compile(terms.stream().map(Pattern::quote).collect(Collectors.joining("|")),
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        StringBuilder out = new StringBuilder();
        Matcher tag = Pattern.compile("<[^>]*>").matcher(html);
        int last = 0;
        while (tag.find()) {
            out.append(p.matcher(html.substring(last, tag.start())).replaceAll("<span class=\"h1\">$0</span>")).append(tag.group());
            last = tag.end();
        }
        return out.append(p.matcher(html.substring(last)).replaceAll("<span class=\"h1\">$0</span>")).toString();
    }

    private static String plain(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    // ---------------------------------------------------------------- workspaces

    private List<JsonObject> visible(JsonObject u) {
        return workspaces.stream().filter(ws -> !ws.has("owner") || key(u).equals(str(ws, "owner"))).collect(Collectors.toList());
    }

    private JsonObject workspace(JsonObject u, String id) {
        return visible(u).stream().filter(ws -> ws.get("id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "Onbekend tabblad."));
    }

    JsonObject workspaceList(JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonObject ws : visible(u)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(ws, "id"));
            o.addProperty("title", str(ws, "title"));
            boolean editable = ws.has("editable") ? bool(ws, "editable") : !"SYSTEM".equals(str(ws, "wsType"));
            o.addProperty("editable", editable);
            o.addProperty("arrangeable", ws.has("arrangeable") ? bool(ws, "arrangeable") : editable);
            o.addProperty("modified", ws.get("modified").getAsLong());
            o.addProperty("wsType", str(ws, "wsType"));
            o.addProperty("wsKind", str(ws, "wsKind"));
            JsonArray cols = new JsonArray();
            objects(ws, "items").forEach(i -> cols.add(columnView(i)));
            o.add("items", cols);
            list.add(o);
        }
        return ok(list);
    }

    /** A workspace item with its flags computed from the source, calendar or query it shows. */
    private JsonObject columnView(JsonObject i) {
        String kind = str(i, "resourceKind"), id = str(i, "resourceId");
        JsonObject r = (kind.equals("CALENDAR") ? calendars : kind.equals("QUERY") ? queries
                : kind.equals("NEWSLETTERCONTENT") ? newsletters : sources).getOrDefault(id, new JsonObject());
        JsonObject o = new JsonObject();
        o.addProperty("resourceId", id);
        o.addProperty("resourceKind", kind);
        o.addProperty("title", str(i, "title", str(r, "name", id)));
        Integer rate = i.has("refreshRate") ? Integer.valueOf(num(i, "refreshRate", 0)) : kind.equals("CALENDAR") ? null : Integer.valueOf(60);
        o.addProperty("refreshRate", rate);
        o.addProperty("hasEventContext", r.has("eventContext"));
        o.addProperty("hasPlannedContext", r.has("plannedContext"));
        o.addProperty("expandSearchBox", bool(i, "expandSearchBox"));
        o.addProperty("hasDefaultSearches", !objects(r, "searches").isEmpty());
        o.addProperty("hasSections", !objects(r, "sections").isEmpty());
        o.addProperty("notifiable", !kind.equals("SOURCE"));
        o.addProperty("hasRegions", !objects(r, "regions").isEmpty());
        o.addProperty("modified", i.get("modified").getAsLong());
        o.add("settings", i.has("settings") ? i.get("settings").deepCopy()
                : JsonParser.parseString("{\"showDefault\":true,\"showImages\":true,\"isBig\":false,\"isVisible\":true}"));
        return o;
    }

    JsonObject createWorkspace(JsonObject u, Form f) {
        String title = f.get("title") == null ? "" : f.get("title").trim(), type = f.get("wsType"), kind = f.get("wsKind");
        if (title.isEmpty() || !List.of("PRIVATE", "SHARED").contains(type) || !List.of("COLUMN", "CALENDARS", "CALENDAR").contains(kind)) {
            throw new Fail(400, "title, wsType (PRIVATE|SHARED) en wsKind (COLUMN|CALENDARS) zijn verplicht.");
        }
        JsonObject features = u.getAsJsonObject("features");
        String flag = type.equals("SHARED") ? "manageSharedWorkspaces" : "managePrivateWorkspaces";
        if (features == null || !bool(features, flag)) throw new Fail(403, "Geen recht om tabbladen te maken.");
        JsonObject ws = new JsonObject();
        ws.addProperty("id", "ws" + (nextId++));
        ws.addProperty("title", title);
        ws.addProperty("wsType", type);
        ws.addProperty("wsKind", kind);
        if (type.equals("PRIVATE")) ws.addProperty("owner", key(u));
        ws.addProperty("modified", System.currentTimeMillis());
        ws.add("items", new JsonArray());
        List<JsonObject> mine = visible(u);
        int order = f.intParam("order", mine.size());
        workspaces.add(order >= 0 && order < mine.size() ? workspaces.indexOf(mine.get(order)) : workspaces.size(), ws);
        return workspaceList(u);
    }

    JsonObject addColumn(JsonObject u, String wsId, Form f) {
        JsonObject ws = editable(workspace(u, wsId));
        String id = f.param("resourceId"), kind = f.get("resourceKind");
        boolean known = kind != null && switch (kind) {
            case "SOURCE" -> sources.containsKey(id);
            case "QUERY" -> queries.containsKey(id);
            case "CALENDAR" -> calendars.containsKey(id);
            case "NEWSLETTERCONTENT" -> newsletters.containsKey(id);
            default -> false;
        };
        if (!known) throw new Fail(400, "resourceId/resourceKind verwijzen niet naar een bekende bron.");
        JsonObject col = new JsonObject();
        col.addProperty("resourceId", id);
        col.addProperty("resourceKind", kind);
        if (f.param("title") != null) col.addProperty("title", f.get("title").trim());
        col.add("settings", settings(f.get("settings")));
        insert(ws, col, f.intParam("order", -1));
        return workspaceList(u);
    }

    /** Column options (settings only) or, with another workspaceId, a copy into that workspace. */
    JsonObject updateColumn(JsonObject u, String wsId, String resourceId, Form f) {
        JsonObject ws = workspace(u, wsId);
        JsonObject col = column(ws, resourceId);
        JsonObject settings = f.has("settings") ? settings(f.get("settings")) : col.getAsJsonObject("settings");
        String dest = f.param("workspaceId");
        if (dest != null && !dest.equals(wsId)) {
            JsonObject copy = col.deepCopy();
            copy.add("settings", settings);
            insert(editable(workspace(u, dest)), copy, f.intParam("order", -1));
        } else {
            col.add("settings", settings);
            if (f.param("order") != null) insert(ws, col, f.intParam("order", -1));
            col.addProperty("modified", System.currentTimeMillis());
        }
        return workspaceList(u);
    }

    JsonObject deleteColumn(JsonObject u, String wsId, String resourceId) {
        JsonObject ws = editable(workspace(u, wsId));
        ws.getAsJsonArray("items").remove(column(ws, resourceId));
        ws.addProperty("modified", System.currentTimeMillis());
        return workspaceList(u);
    }

    private static JsonObject column(JsonObject ws, String resourceId) {
        return objects(ws, "items").stream().filter(i -> resourceId.equals(str(i, "resourceId"))).findFirst()
                .orElseThrow(() -> new Fail(404, "Onbekende kolom."));
    }

    private static JsonObject editable(JsonObject ws) {
        if ("SYSTEM".equals(str(ws, "wsType")) || (ws.has("editable") && !bool(ws, "editable"))) {
            throw new Fail(403, "Dit tabblad kan niet worden gewijzigd.");
        }
        return ws;
    }

    /** Puts a column at position order (or last), replacing one with the same resource. */
    private static void insert(JsonObject ws, JsonObject col, int order) {
        JsonArray cols = ws.getAsJsonArray("items");
        cols.asList().removeIf(i -> i == col || str(i.getAsJsonObject(), "resourceId").equals(str(col, "resourceId")));
        List<JsonElement> list = cols.asList();
        list.add(order >= 0 && order <= list.size() ? order : list.size(), col);
        long t = System.currentTimeMillis();
        col.addProperty("modified", t);
        ws.addProperty("modified", t);
    }

    private static JsonObject settings(String json) {
        try {
            JsonElement e = json == null ? new JsonObject() : JsonParser.parseString(json);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonParseException ignored) {
            // reported below
        }
        throw new Fail(400, "settings", "settings moet een JSON-object zijn.");
    }

    // ---------------------------------------------------------------- ui objects and settings

    JsonObject uiObjects(JsonObject u, Form url) {
        String kind = url.param("kind");
        JsonArray list = new JsonArray();
        objects(u, "uiObjects").stream().filter(o -> kind == null || kind.equals(str(o, "kind"))).forEach(o -> list.add(o.deepCopy()));
        return ok(list);
    }

    /**
     * Creates a ui object, or merges into the user's object of the same kind and scope: the client
     * reads fontsize_mobile and activeTab from preference objects, so a new preferences object also
     * gets the seed's defaults for the keys it lacks.
     */
    JsonObject createUiObject(JsonObject u, Form f) {
        String kind = f.param("kind"), scope = f.param("scope") == null ? "private" : f.param("scope");
        if (kind == null) throw new Fail(400, "kind", "kind ontbreekt.");
        JsonObject value = settings(f.get("object"));
        JsonObject target = objects(u, "uiObjects").stream().filter(o -> kind.equals(str(o, "kind")) && scope.equals(str(o, "scope")))
                .findFirst().orElse(null);
        if (target == null) {
            target = new JsonObject();
            target.addProperty("id", "ui" + (nextId++));
            target.addProperty("kind", kind);
            target.addProperty("scope", scope);
            JsonObject defaults = seed.getAsJsonObject("uiObjectDefaults");
            target.add("object", defaults != null && defaults.has(kind) ? defaults.get(kind).deepCopy() : new JsonObject());
            u.getAsJsonArray("uiObjects").add(target);
        }
        JsonObject object = target.getAsJsonObject("object");
        value.entrySet().forEach(e -> object.add(e.getKey(), e.getValue()));
        return ok(idObject(str(target, "id")));
    }

    JsonObject updateUiObject(JsonObject u, String id, Form f) {
        JsonObject target = objects(u, "uiObjects").stream().filter(o -> id.equals(str(o, "id"))).findFirst()
                .orElseThrow(() -> new Fail(404, "Onbekend object."));
        JsonObject object = target.getAsJsonObject("object");
        settings(f.get("object")).entrySet().forEach(e -> object.add(e.getKey(), e.getValue()));
        return ok(idObject(id));
    }

    JsonObject pressAlert(JsonObject u) {
        JsonObject d = u.getAsJsonObject("pressAlert").deepCopy();
        for (String k : List.of("enabled", "noPushEnabled", "oooEnabled")) d.addProperty(k, bool(d, k));
        return ok(d);
    }

    JsonObject savePressAlert(JsonObject u, Form f) {
        List<String> push = f.all("notifyPush"), email = f.all("notifyEmail");
        JsonArray alerts = new JsonArray();
        for (String id : new LinkedHashSet<>(concat(push, email))) {
            if (!bool(sources.getOrDefault(id, new JsonObject()), "hasPressalert")) {
                throw new Fail(400, push.contains(id) ? "notifyPush" : "notifyEmail", "Bron " + id + " heeft geen persalarm.");
            }
        }
        for (String id : sources.keySet()) {
            if (!push.contains(id) && !email.contains(id)) continue;
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("kind", "SOURCE");
            a.addProperty("deliveryEmail", email.contains(id));
            a.addProperty("deliveryPush", push.contains(id));
            alerts.add(a);
        }
        JsonObject state = u.getAsJsonObject("pressAlert");
        state.addProperty("enabled", Form.truthy(f.get("enabled")));
        state.add("alerts", alerts);
        return pressAlert(u);
    }

    JsonObject newsletters(JsonObject u, Form f) {
        JsonObject state = u.getAsJsonObject("newsletters");
        if (f != null) state.addProperty("enabled", Form.truthy(f.get("enabled")));
        JsonObject d = new JsonObject();
        d.addProperty("enabled", bool(state, "enabled"));
        d.addProperty("noPushEnabled", false);
        d.addProperty("oooEnabled", false);
        d.add("alerts", new JsonArray());
        return ok(d);
    }

    JsonObject notifications(JsonObject u) {
        return ok(u.getAsJsonArray("notifications").deepCopy());
    }

    /** POST (resourceId in the form) or PUT (in the path): insert or replace by resource id. */
    JsonObject saveNotification(JsonObject u, String pathId, Form f) {
        String id = pathId != null ? pathId : f.param("resourceId");
        if (id == null) throw new Fail(400, "resourceId", "resourceId ontbreekt.");
        List<String> kinds = new ArrayList<>(new LinkedHashSet<>(f.all("notificationKind")));
        if (kinds.isEmpty() || !List.of("EMAIL", "PUSH").containsAll(kinds)) {
            throw new Fail(400, "notificationKind", "Kies EMAIL en/of PUSH.");
        }
        String time = f.param("notifyTime") == null ? "00:00" : f.param("notifyTime");
        if (!time.matches("([01]\\d|2[0-3]):[0-5]\\d")) throw new Fail(400, "notifyTime", "Tijd moet HH:mm zijn.");
        String kind = visible(u).stream().flatMap(ws -> objects(ws, "items").stream()).filter(i -> id.equals(str(i, "resourceId")))
                .map(i -> str(i, "resourceKind")).findFirst().orElseThrow(() -> new Fail(404, "Geen kolom met id " + id + "."));
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.add("notificationKind", array(kinds));
        n.addProperty("notifyFrequency", f.intParam("notifyFrequency", 0));
        n.addProperty("notifyTime", time);
        n.addProperty("resourceKind", kind);
        JsonArray list = u.getAsJsonArray("notifications");
        list.asList().removeIf(e -> id.equals(str(e.getAsJsonObject(), "id")));
        list.add(n);
        return ok();
    }

    JsonObject deleteNotification(JsonObject u, String id) {
        u.getAsJsonArray("notifications").asList().removeIf(e -> id.equals(str(e.getAsJsonObject(), "id")));
        return ok();
    }

    // ---------------------------------------------------------------- version check

    /** Answer for an app id (the raw Authorization header) and version; "*" is the app's default. */
    JsonObject versionCheck(String appId, Form url) {
        JsonObject apps = seed.getAsJsonObject("versionCheck");
        JsonObject app = appId == null || apps == null ? null : apps.getAsJsonObject(appId.trim());
        if (app == null) throw new Fail(401, "Onbekende app.");
        String version = url.get("AppVersion") == null ? "" : url.get("AppVersion");
        JsonObject e = app.has(version) ? app.getAsJsonObject(version) : app.has("*") ? app.getAsJsonObject("*") : new JsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("Locked", bool(e, "Locked"));
        o.addProperty("Repeat", bool(e, "Repeat"));
        for (String k : List.of("MessageTitle", "MessageDescription", "DownloadButtonTitle", "DownloadUrl")) {
            o.addProperty(k, str(e, k, "").replace("{version}", version));
        }
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private Item item(String id) {
        Item it = id == null ? null : items.get(id);
        if (it == null) throw new Fail(404, "Onbekend bericht.");
        return it;
    }

    private List<Item> current() {
        return items.values().stream().filter(it -> it.current).collect(Collectors.toList());
    }

    private List<Item> ofSource(String id) {
        return current().stream().filter(it -> id.equals(it.source)).collect(Collectors.toList());
    }

    private List<Item> eventsOf(String calendarId) {
        return current().stream().filter(it -> it.isEvent() && it.source.equals(calendarId)).sorted(BY_TIME).collect(Collectors.toList());
    }

    /** The items of the selected region (if any), newest first. */
    private static List<Item> inRegion(List<Item> list, Form url) {
        String region = url.param("regionId");
        return list.stream().filter(it -> region == null || strings(it.seed, "regions").contains(region)).sorted(BY_TIME)
                .collect(Collectors.toList());
    }

    private static int indexOf(List<Item> list, String id) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).id.equals(id)) return i;
        return -1;
    }

    private static int count(Form url) {
        return Math.max(1, Math.min(200, url.intParam("count", 50)));
    }

    /** Start of a yyyy-MM-dd day in UTC, as epoch millis; 400 when malformed. */
    private static long date(String d, String field) {
        try {
            return LocalDate.parse(d.trim()).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new Fail(400, field, field + " moet de vorm jjjj-mm-dd hebben.");
        }
    }

    private static long clock(String hhmm) {
        return LocalTime.parse(hhmm).toSecondOfDay() * 1000L;
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static Set<String> idSet(JsonObject o, String key) {
        return new LinkedHashSet<>(strings(o, key));
    }

    private static List<String> concat(List<String> a, List<String> b) {
        List<String> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }

    static JsonObject ok() {
        return ok(new JsonObject());
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("hasError", false);
        o.add("data", data);
        return o;
    }

    private static JsonObject idObject(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    static String str(JsonObject o, String k) {
        return str(o, k, null);
    }

    static String str(JsonObject o, String k, String fallback) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    static int num(JsonObject o, String k, int fallback) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static List<JsonObject> objects(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) return new ArrayList<>();
        return e.getAsJsonArray().asList().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    static List<String> strings(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) return new ArrayList<>();
        return e.getAsJsonArray().asList().stream().map(JsonElement::getAsString).collect(Collectors.toList());
    }

    static JsonArray array(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(v -> a.add(new JsonPrimitive(v)));
        return a;
    }
}
