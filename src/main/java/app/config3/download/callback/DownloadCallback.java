/*
 * Receives a download's failure or its running byte counts; onProgress comes many times, with done
 * set only on the last call.
 */
package app.config3.download.callback;

/**
 * Progress of a download, on the main thread.
 */
public interface DownloadCallback {

    void onError(Throwable throwable);

    /**
     * progress and max are bytes; done is true once the whole body was read.
     */
    void onProgress(long progress, long max, boolean done);
}
