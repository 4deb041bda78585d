package font.itext;

import com.lowagie.text.pdf.BaseFont;

import java.awt.Font;

/**
 * Converts fonts between AWT and PDF.
 */
public interface FontConverter {
    /**
     * Converts a {@link java.awt.Font} instance to a PDF Font object, that can be used for text and graphics content.
     *
     * @param font a (AWT) font instance to convert into a PDF font
     * @return a PDF font
     */
    BaseFont toPdfFont(Font font);

    /**
     * Converts a PDF font into an AWT font.
     *
     * @param pdfFont a PDF font
     * @param size    the size of the AWT font
     * @return an AWT font
     */
    Font toAwtFont(BaseFont pdfFont, int size);
}
