/*
 * Eager process-wide singleton holding one replaceable sink; setSink replaces it, and
 * setSink(null) removes it again.
 */
package app.log;

/**
 * Holds the LogSink that Logger.error hands its lines to; none until one is set.
 */
public class LogSinkProvider {
    private static final LogSinkProvider INSTANCE = new LogSinkProvider();

    private LogSink sink;

    private LogSinkProvider() {
    }

    public static LogSinkProvider getInstance() {
        return INSTANCE;
    }

    public LogSink getSink() {
        return sink;
    }

    public void setSink(LogSink sink) {
        this.sink = sink;
    }
}
