/*
 * Builds OkHttp pieces that count body bytes as they move. For downloads, create returns a client
 * whose network interceptor swaps every response body for a ProgressResponseBody. Each read from
 * that body adds to a running total and posts the total, the length and an end flag to the
 * DownloadCallback on the main thread. For uploads, wrap puts a ProgressRequestBody around a
 * request body, and a forwarding sink counts the bytes as OkHttp writes them. That sink calls the
 * listener straight away on the writing thread. Both wrappers pass the content type and length
 * through unchanged.
 */
package app.config3.download.factory;

import android.os.Handler;
import android.os.Looper;

import com.torravel.foreign.domain.base.http.coreprogress.listener.impl.UIProgressRequestListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.config3.download.callback.DownloadCallback;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * Calls whose bodies report how far they have come: downloads through a DownloadCallback, uploads
 * through a UIProgressRequestListener.
 */
public final class DownloadRequestFactory {

    private DownloadRequestFactory() {
    }

    /**
     * A client that reads each response body through the callback's progress, with the download
     * timeouts (20 s to connect, 300 s to read).
     */
    public static Call.Factory create(final DownloadCallback callback) {
        // A fresh client is built for every callback, because the interceptor captures that
        // callback; the timeouts belong to this client alone.
        return new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(300L, TimeUnit.SECONDS)
                .addNetworkInterceptor(new Interceptor() {
                    // As a network interceptor it wraps the body before OkHttp's own response
                    // handling, so it counts the bytes as they arrive on the connection.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The request goes out unchanged; only the reply's body is replaced, and
                        // its status and headers are kept.
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), callback))
                                .build();
                    }
                })
                .build();
    }

    /**
     * The body as it is, reporting each written chunk to the listener.
     */
    public static RequestBody wrap(RequestBody body, UIProgressRequestListener listener) {
        return new ProgressRequestBody(body, listener);
    }

    private static final class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadCallback callback;
        /**
         * Reads run on whatever thread consumes the body, so every report is posted to the main
         * looper instead of being called in place.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadCallback callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is wrapped once and kept, so repeated source() calls share one buffer and
            // one running total; wrapping it again would restart the count at zero.
            if (source == null) {
                source = Okio.buffer(track(body.source()));
            }
            return source;
        }

        private Source track(Source source) {
            return new ForwardingSource(source) {
                long total = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // The end-of-stream result -1 adds nothing, so total stays the sum of the
                    // bytes actually read.
                    total += read != -1 ? read : 0;
                    // The values are copied into finals because the runnable runs later, when
                    // total may already have grown.
                    final long progress = total;
                    // OkHttp gives -1 when the length is unknown, and that value is passed on as
                    // max.
                    final long max = body.contentLength();
                    // done is true only on the read that hits the end, so a reader that stops
                    // early never reports it. Example: a 100-byte body read as 64 and then 36
                    // bytes posts (64,100,false), (100,100,false) and then (100,100,true).
                    final boolean done = read == -1;
                    // create may be given a null callback; the body is then read without posting
                    // anything.
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(progress, max, done);
                            }
                        });
                    }
                    return read;
                }
            };
        }
    }

    private static final class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final UIProgressRequestListener listener;

        ProgressRequestBody(RequestBody body, UIProgressRequestListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The length is read once before writing, so every report uses the same max.
            final long max = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // The listener is called on the thread writing the body, once for each chunk
                    // the buffer pushes down. done compares the count with max, so when max is -1
                    // (unknown length) it stays false.
                    listener.onRequestProgress(written, max, written == max);
                }
            };
            // The body writes into this buffer, which hands its chunks down to the counting sink.
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            // Without this flush the last chunk could stay in the buffer, uncounted and unsent,
            // when writeTo returns.
            buffered.flush();
        }
    }
}
