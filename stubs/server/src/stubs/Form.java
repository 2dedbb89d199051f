/*
 * Replacement of the app's news server for local runs and tests.
 * Form: lenient parser for the "key=value&key=value" strings the client sends as request bodies
 * (whatever the Content-Type says) and as URL query strings. Segments are split on '&', empty ones
 * skipped, each split on its first '='; '+' and valid %XX escapes are decoded, anything else is
 * kept literally. Keys may repeat.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Form {
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    static Form parse(String raw) {
        Form form = new Form();
        if (raw == null) return form;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String key = decode(eq < 0 ? part : part.substring(0, eq), true).trim();
            String value = eq < 0 ? "" : decode(part.substring(eq + 1), true);
            if (!key.isEmpty()) form.values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return form;
    }

    /** First value, or null when absent. */
    String get(String key) {
        List<String> list = values.get(key);
        return list == null ? null : list.get(0);
    }

    /** First value, with absent, empty and the text "null" (a formatted null id) all giving null. */
    String param(String key) {
        String v = get(key);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    List<String> all(String key) {
        return values.getOrDefault(key, List.of());
    }

    boolean has(String key) {
        return values.containsKey(key);
    }

    int intParam(String key, int fallback) {
        return toInt(param(key), fallback);
    }

    static int toInt(String v, int fallback) {
        try {
            return v == null ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** "1", "true", "on" and "yes" count as true. */
    static boolean truthy(String v) {
        return v != null && (v.equals("1") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("on") || v.equalsIgnoreCase("yes"));
    }

    static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '+' && plusIsSpace) {
                out.write(' ');
                i++;
            } else if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 3;
            } else {
                int n = Character.charCount(s.codePointAt(i));
                out.writeBytes(s.substring(i, i + n).getBytes(StandardCharsets.UTF_8));
                i += n;
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }
}
