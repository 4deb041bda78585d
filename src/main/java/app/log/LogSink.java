/*
 * Receives log text, one string for each write call.
 */
package app.log;

/**
 * Takes the BLE error log lines in place of the log file.
 */
public interface LogSink {
    void write(String logs);
}
