// Stand-in for the iText 5 logger interface (com.itextpdf.text.log.Logger), which OpenPDF lacks.
package com.lowagie.text.log;

public interface Logger {
    Logger getLogger(Class<?> klass);

    Logger getLogger(String name);

    boolean isLogging(Level level);

    void warn(String message);

    void trace(String message);

    void debug(String message);

    void info(String message);

    void error(String message);

    void error(String message, Exception e);
}
