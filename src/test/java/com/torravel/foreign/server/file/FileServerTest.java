/*
 * Tests the upload route of the embedded file server by calling its handler directly, without any
 * network traffic. uploadRoute() finds the handler in the router's mapping table. post() and
 * response() build proxy request and response objects, and the response proxy records set headers
 * in a map that the assertions read afterwards. The test that succeeds turns a JPEG made in memory
 * into a PDF and checks the page's image; the other tests check missing content and path
 * components in the name or type.
 */
package com.torravel.foreign.server.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import app.h5.util.H5Config;

/**
 * The embedded file server: an H5 page posts an image; the upload route saves it as a PDF and
 * answers with its path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileServerTest {

    /**
     * Filled only by the response proxy's setHeader calls; JUnit builds a new test instance per
     * test, so each test starts with an empty map.
     */
    private final Map<String, String> responseHeaders = new HashMap<>();

    private UserRepository uploadRoute() {
        // Walks every route the router registers and returns the first handler that is a
        // UserRepository; the request path and method are never matched here.
        for (Map.Entry<Mapping, RequestHandler> route : new FileRouter().getMappingMap().entrySet()) {
            if (route.getValue() instanceof UserRepository) return (UserRepository) route.getValue();
        }
        // Fails the test at once if the router no longer registers such a handler, rather than
        // later with a NullPointerException.
        throw new AssertionError("no upload route");
    }

    private static HttpRequest post(Map<String, String> params) {
        // A dynamic proxy answers just the three request methods the route reads.
        return (HttpRequest) Proxy.newProxyInstance(HttpRequest.class.getClassLoader(), new Class<?>[]{HttpRequest.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getPath": return "/api/v1/file/upload";
                        case "getMethod": return HttpMethod.POST;
                        case "getParameter": return params.get((String) args[0]);
                        // Any other method answers null; a method with a primitive return type
                        // would throw NullPointerException from the proxy, so the route may read
                        // only these three.
                        default: return null;
                    }
                });
    }

    private HttpResponse response() {
        return (HttpResponse) Proxy.newProxyInstance(HttpResponse.class.getClassLoader(), new Class<?>[]{HttpResponse.class},
                (proxy, method, args) -> {
                    // Records headers only; every other call, including body writes, is dropped
                    // and answers null.
                    if (method.getName().equals("setHeader")) responseHeaders.put((String) args[0], (String) args[1]);
                    return null;
                });
    }

    private static String jpegBase64() {
        // A solid 40 by 30 red image; native graphics mode lets compress produce real JPEG bytes
        // that the PDF step can decode.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the Base64 on one line, so the parameter holds no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void aPostedImageIsSavedAsAPdfThatHoldsIt() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("content", jpegBase64());
        params.put("fileType", "pdf");
        params.put("fileName", "report.pdf");

        // output() of the returned view is the JSON answer text.
        String answer = (String) uploadRoute().onHandle(post(params), response()).output();
        JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
        // 20000 is the status the route answers on success; the refusal tests below expect 10000.
        assertEquals(20000, json.get("status_code").getAsInt());
        // Only the address the app's H5 pages come from may read the answer.
        URI pages = URI.create(H5Config.getBaseUrl());
        // The expected origin is scheme, "://" and raw authority of the H5 base URL, so any path
        // is dropped and any port is kept.
        assertEquals(pages.getScheme() + "://" + pages.getRawAuthority(), responseHeaders.get("Access-Control-Allow-Origin"));

        // The answer's data.file_path names the written file; its name must equal the posted
        // fileName.
        File pdf = new File(json.getAsJsonObject("data").get("file_path").getAsString());
        assertEquals("report.pdf", pdf.getName());
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        assertEquals(1, reader.getNumberOfPages());
        // The single page's resources must hold exactly one XObject, the embedded image.
        PdfDictionary resources = reader.getPageN(1).getAsDict(PdfName.RESOURCES);
        assertEquals(1, resources.getAsDict(PdfName.XOBJECT).size());
        reader.close();
    }

    @Test
    public void anUploadWithoutContentIsAnsweredWithAnError() {
        Map<String, String> params = new HashMap<>();
        params.put("fileType", "pdf");
        params.put("fileName", "report.pdf");
        // The route throws instead of answering a status when content is missing.
        try {
            uploadRoute().onHandle(post(params), response());
            fail("an upload without content was accepted");
        } catch (ParamMissingException expected) {
            // The exception message names the missing parameter.
            assertTrue(expected.getMessage().contains("content"));
        }
    }

    /** The status code the upload route answers an image posted with this type and name. */
    private int uploadStatus(String fileType, String fileName) {
        Map<String, String> params = new HashMap<>();
        params.put("content", jpegBase64());
        params.put("fileType", fileType);
        params.put("fileName", fileName);
        // Posts the same valid image each time, so only type and name differ between the refusal
        // tests.
        String answer = (String) uploadRoute().onHandle(post(params), response()).output();
        return JsonParser.parseString(answer).getAsJsonObject().get("status_code").getAsInt();
    }

    @Test
    public void aFileNameOutsideTheFolderIsRefused() {
        // A name whose ".." would climb out of the upload folder gets status 10000.
        assertEquals(10000, uploadStatus("image", "../escape.jpg"));
    }

    @Test
    public void aFileTypeOutsideTheFolderIsRefused() {
        // The ".." here is in the type instead, which the route also refuses with 10000.
        assertEquals(10000, uploadStatus("../pdf", "report.pdf"));
    }
}
