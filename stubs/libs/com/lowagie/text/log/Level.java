// Stand-in for the iText 5 log levels (com.itextpdf.text.log.Level), which OpenPDF lacks.
package com.lowagie.text.log;

public enum Level {
    ERROR, WARN, INFO, DEBUG, TRACE
}
