package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for NoHttp's Request: form fields, file parts and headers, sent as a form POST, or as
 * multipart when a file part was added.
 */
public class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public void add(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, double value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, Binary value) {
        params.put(key, value);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value == null ? "" : value);
    }

    /**
     * Sends the request on the calling thread; returns the HTTP code and the body.
     */
    String[] execute() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method.name());
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            conn.setRequestProperty(h.getKey(), h.getValue());
        }
        // A GET sends none of the added params here, while NoHttp's request appends them to the
        // URL as a query string.
        if (method == RequestMethod.POST) {
            conn.setDoOutput(true);
            boolean multipart = false;
            for (Object v : params.values()) {
                multipart |= v instanceof Binary;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (multipart) {
                String boundary = "----nohttp" + System.nanoTime();
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                for (Map.Entry<String, Object> p : params.entrySet()) {
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getKey() + "\"");
                    if (p.getValue() instanceof Binary) {
                        Binary binary = (Binary) p.getValue();
                        write(body, "; filename=\"" + binary.getFileName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                        body.write(binary.getBytes());
                        write(body, "\r\n");
                    } else {
                        write(body, "\r\n\r\n" + p.getValue() + "\r\n");
                    }
                }
                write(body, "--" + boundary + "--\r\n");
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, Object> p : params.entrySet()) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode((String) p.getValue(), "UTF-8"));
                }
                write(body, form.toString());
            }
            try (OutputStream out = conn.getOutputStream()) {
                body.writeTo(out);
            }
        }
        int code = conn.getResponseCode();
        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream input = in) {
                byte[] buffer = new byte[8192];
                for (int n; (n = input.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
            }
        }
        return new String[]{String.valueOf(code), reply.toString("UTF-8")};
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }
}
