/*
 * Starts the file server the way the app does, through ServerConfigLoader.load, and talks to it
 * over HttpURLConnection on the loopback address. waitForServer polls the test route until the
 * server answers. The upload route is then sent a url-encoded JPEG and, after that, a form without
 * content. Native graphics mode makes Bitmap.compress produce real JPEG bytes. Paused looper mode
 * means main-looper tasks run only when a test idles the looper.
 */
package com.torravel.foreign.server.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravel.foreign.server.config.ServerConfigLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The local server the H5 pages talk to, started as the app starts it: a page posts an image
 * and gets back the path it was saved under.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class FileServerStartTest {

    /**
     * The port is read from ServerConfigLoader.PORT, the same constant the server is started with.
     */
    private static final String BASE = "http://127.0.0.1:" + ServerConfigLoader.PORT;

    /**
     * Returns the status code and the body as two strings. A non-null form is sent as a
     * url-encoded UTF-8 POST body.
     */
    private static String[] request(String method, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(10000);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        // For codes of 400 and above, HttpURLConnection gives the body through getErrorStream,
        // which can be null; the check below covers that.
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            in.close();
        }
        return new String[]{String.valueOf(code), body.toString("UTF-8")};
    }

    /**
     * Up to 100 tries 100 ms apart, about 10 s in all, while the connection still fails because
     * the server is starting. After the last try the final exception is rethrown. The loop always
     * runs before the throw, so last is set by then.
     */
    private static String[] waitForServer() throws Exception {
        Exception last = null;
        for (int i = 0; i < 100; i++) {
            try {
                return request("GET", "/api/v1/file/test", null);
            } catch (Exception e) {
                last = e;
                Thread.sleep(100);
            }
        }
        throw last;
    }

    /**
     * A 20 by 20 blue bitmap is compressed to JPEG at quality 90. It is encoded with NO_WRAP so
     * the Base64 has no line breaks. The caller URL-encodes it because Base64's + / and = would
     * otherwise be altered by form decoding.
     */
    private static String jpegBase64() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void thePagesServerSavesAPostedImageAndRefusesAnEmptyUpload() throws Exception {
        ServerConfigLoader.load(RuntimeEnvironment.getApplication(), false);
        String[] test = waitForServer();
        // The body is passed as the failure message, so a failed run shows what the server said.
        assertEquals(test[1], "200", test[0]);
        assertTrue(test[1], test[1].contains("this is test message"));

        String form = "content=" + URLEncoder.encode(jpegBase64(), "UTF-8") + "&fileType=image&fileName=photo.jpg";
        String[] upload = request("POST", "/api/v1/file/upload", form);
        assertEquals(upload[1], "200", upload[0]);
        JsonObject json = JsonParser.parseString(upload[1]).getAsJsonObject();
        // A stored upload answers with status_code 20000 and a file_path that must name an
        // existing, non-empty file.
        assertEquals(20000, json.get("status_code").getAsInt());
        File saved = new File(json.getAsJsonObject("data").get("file_path").getAsString());
        assertTrue(saved.getPath(), saved.isFile() && saved.length() > 0);

        // Without a content field, the running server answers with HTTP 400.
        String[] empty = request("POST", "/api/v1/file/upload", "fileType=image&fileName=photo.jpg");
        assertEquals(empty[1], "400", empty[0]);
    }
}
