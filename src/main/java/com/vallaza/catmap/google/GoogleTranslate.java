package com.vallaza.catmap.google;

import com.vallaza.catmap.constant.HttpIP;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The translation service: a blocking POST of the text (q) and the target language (target) to the
 * address in the setting catmap.translate (a system property), by default the server's translate.rm.
 */
public class GoogleTranslate {

    /**
     * The service's JSON reply ({"data":{"translations":[{"translatedText":…}]}}), or null when it
     * can't be had. Not on the main thread.
     */
    public static String translate(String text, String target) {
        try {
            String address = System.getProperty("catmap.translate", HttpIP.IP + "translate.rm");
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            String form = "q=" + URLEncoder.encode(text, "UTF-8") + "&target=" + URLEncoder.encode(target, "UTF-8") + "&format=text";
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            if (conn.getResponseCode() != 200) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
