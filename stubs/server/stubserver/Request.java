package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the API stand-in server: one parsed request — its endpoint name, the user's token (header "token") and
 * the parameters from the query string and a url-encoded or multipart body (UTF-8).
 */
public final class Request {

    /** A file part of a multipart body. */
    public static final class FilePart {
        public final String filename;
        public final byte[] bytes;

        FilePart(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final String name;
    public final String token;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, FilePart> files = new LinkedHashMap<>();

    private Request(String name, String token) {
        this.name = name;
        this.token = token == null ? "" : token;
    }

    static Request parse(String name, HttpExchange ex) throws IOException {
        Request request = new Request(name, ex.getRequestHeaders().getFirst("token"));
        request.addForm(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("multipart/form-data")) {
            request.addMultipart(body, type.replaceAll("(?s).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            request.addForm(new String(body, StandardCharsets.UTF_8));
        }
        return request;
    }

    /** True if the parameter was sent (even empty). */
    public boolean has(String key) {
        return params.containsKey(key);
    }

    /** The parameter's value, or "" if it was not sent. */
    public String param(String key) {
        return params.getOrDefault(key, "");
    }

    /** The file parts by field name. */
    public Map<String, FilePart> files() {
        return files;
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int headEnd = indexOf(body, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + blank.length);
            if (next < 0) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, next - 2);
            String field = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename != null) {
                files.put(field, new FilePart(filename, content));
            } else if (field != null) {
                params.put(field, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    @Override
    public String toString() {
        StringBuilder line = new StringBuilder(name).append(' ').append(params);
        if (!token.isEmpty()) {
            line.append(" token=").append(token);
        }
        files.forEach((k, f) -> line.append(' ').append(k).append('=').append(f.filename)
                .append(" (").append(f.bytes.length).append(" bytes)"));
        return line.toString();
    }
}
