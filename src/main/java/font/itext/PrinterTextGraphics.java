/*
 * Draws Java2D output into a PDF content stream through the library's PdfGraphics2D and also
 * implements PrinterGraphics, so printing code that asks these graphics for their PrinterJob gets
 * the job passed at construction. Constructors that take a FontConverter wrap it as a FontMapper,
 * so fonts are converted during drawing by the caller's converter.
 */
package font.itext;

import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.FontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGraphics2D;

import java.awt.Font;
import java.awt.print.PrinterGraphics;
import java.awt.print.PrinterJob;

/**
 * PDF graphics that also keeps the printer job it draws for.
 */
public class PrinterTextGraphics extends PdfGraphics2D implements PrinterGraphics {

    /**
     * Assigned only by the constructors and returned unchanged by getPrinterJob; it is null if a
     * caller passes null.
     */
    private PrinterJob printerJob;

    public PrinterTextGraphics(PdfContentByte cb, float forceWidth, float forceHeight, PrinterJob printerJob) {
        super(cb, forceWidth, forceHeight);
        this.printerJob = printerJob;
    }

    public PrinterJob getPrinterJob() {
        return printerJob;
    }

    public PrinterTextGraphics(PdfContentByte cb, float forceWidth, float forceHeight, boolean kids, PrinterJob printerJob) {
        // Passes no font mapper, which is also what the converter-taking constructors pass when
        // given a null converter.
        super(cb, forceWidth, forceHeight, null, kids, false, 0);
        this.printerJob = printerJob;
    }

    public PrinterTextGraphics(PdfContentByte cb, float forceWidth, float forceHeight, FontConverter fontConverter, PrinterJob printerJob) {
        super(cb, forceWidth, forceHeight, toFontMapper(fontConverter), false, false, 0);
        this.printerJob = printerJob;
    }

    public PrinterTextGraphics(PdfContentByte cb, float forceWidth, float forceHeight, FontConverter fontConverter,
                               boolean kids, boolean convertImgs, float percentage, PrinterJob printerJob) {
        super(cb, forceWidth, forceHeight, toFontMapper(fontConverter), kids, convertImgs, percentage);
        this.printerJob = printerJob;
    }

    /** The library's graphics take its own font mapper; this one hands each call to the converter. */
    private static FontMapper toFontMapper(final FontConverter converter) {
        if (converter == null) {
            return null;
        }
        // Each call goes to the captured converter at drawing time, and the adapter adds no
        // caching or conversion of its own.
        return new FontMapper() {
            public BaseFont awtToPdf(Font font) {
                return converter.toPdfFont(font);
            }

            public Font pdfToAwt(BaseFont font, int size) {
                return converter.toAwtFont(font, size);
            }
        };
    }
}
