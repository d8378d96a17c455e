package com.dorsabex.nbstreet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorsabex.stubserver.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** What the tests share: the stub server, waiting on the main looper, raw requests to the server. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServer() {
        BackendServer.ensureStarted();
    }

    /** Idles the paused main looper (loopj posts its callbacks there) until cond holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Form POST of key, value pairs to the stub server; returns the body. */
    public static String post(String path, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8"))
                        .append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://app.service.example" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
