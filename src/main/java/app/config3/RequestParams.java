/*
 * Collects request parameters and turns them into a query string or an OkHttp body. The
 * LinkedHashMap keeps keys in the order they were first put; putting a key again changes its value
 * but not its place. Query strings leave files out, while a body switches from form to multipart
 * as soon as any value is a File.
 */
package app.config3;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Request parameters in the order they were put. Values are sent as text; a File goes as a file
 * part, which makes the body multipart. A null value is left out.
 */
public class RequestParams {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Map<String, Object> params = new LinkedHashMap<>();

    public RequestParams() {
    }

    /**
     * A null key is ignored. A null value removes any value put earlier under that key, so the key
     * is left out of every string and body.
     */
    public RequestParams put(String key, Object value) {
        if (key == null) {
            return this;
        }
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return this;
    }

    public RequestParams add(String key, String value) {
        return put(key, value);
    }

    public Object get(String key) {
        return params.get(key);
    }

    public boolean has(String key) {
        return params.containsKey(key);
    }

    /**
     * Returns the map itself, not a copy, so changes to it change what is sent.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * "a=1&b=x%20y"; files are left out.
     */
    public String toQueryString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Files are skipped, so a query never carries one; toRequestBody is the way to send
            // them.
            if (entry.getValue() instanceof File) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Each value goes through String.valueOf, so numbers and booleans are sent as their
            // text.
            builder.append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        return builder.toString();
    }

    /**
     * A form body, or a multipart body when a file was put.
     */
    public RequestBody toRequestBody() {
        // One File anywhere makes the whole body multipart.
        boolean hasFile = false;
        for (Object value : params.values()) {
            if (value instanceof File) {
                hasFile = true;
                break;
            }
        }
        if (!hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                // The file part uses the key as its field name and the file's own name as its
                // filename, and is sent as octet-stream.
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
            } else {
                multipart.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        return multipart.build();
    }

    public RequestBody build() {
        return toRequestBody();
    }

    private static String encode(String text) {
        try {
            // URLEncoder writes a space as "+", and swapping that for %20 turns "x y" into
            // "x%20y". A literal plus has already become %2B at this point, so the swap does not
            // touch it.
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return toQueryString();
    }
}
