// Stand-in for the iText 5 logger factory (com.itextpdf.text.log.LoggerFactory), which OpenPDF lacks: logs to android.util.Log.
package com.lowagie.text.log;

import android.util.Log;

public class LoggerFactory {
    private static final LoggerFactory INSTANCE = new LoggerFactory();
    /**
     * Logs to android.util.Log by default, unlike iText 5, whose factory starts with a logger that
     * drops every message.
     */
    private Logger logger = new AndroidLogger("itext");

    public static Logger getLogger(Class<?> klass) {
        return INSTANCE.logger.getLogger(klass);
    }

    public static Logger getLogger(String name) {
        return INSTANCE.logger.getLogger(name);
    }

    public static LoggerFactory getInstance() {
        return INSTANCE;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public Logger logger() {
        return logger;
    }

    private static final class AndroidLogger implements Logger {
        private final String tag;

        AndroidLogger(String name) {
            int dot = name.lastIndexOf('.');
            String shortName = dot >= 0 ? name.substring(dot + 1) : name;
            this.tag = shortName.length() > 23 ? shortName.substring(0, 23) : shortName;
        }

        @Override
        public Logger getLogger(Class<?> klass) {
            return new AndroidLogger(klass.getName());
        }

        @Override
        public Logger getLogger(String name) {
            return new AndroidLogger(name);
        }

        @Override
        public boolean isLogging(Level level) {
            // Every level counts as on in this stub.
            return true;
        }

        @Override
        public void warn(String message) {
            Log.w(tag, message);
        }

        @Override
        public void trace(String message) {
            Log.v(tag, message);
        }

        @Override
        public void debug(String message) {
            Log.d(tag, message);
        }

        @Override
        public void info(String message) {
            Log.i(tag, message);
        }

        @Override
        public void error(String message) {
            Log.e(tag, message);
        }

        @Override
        public void error(String message, Exception e) {
            Log.e(tag, message, e);
        }
    }
}
