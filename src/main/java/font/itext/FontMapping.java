/*
 * Maps AWT fonts to PDF base fonts for the com.lowagie PDF library. awtToPdf first looks up
 * parameters registered in the inherited DefaultFontMapper table under the font's face name and
 * builds the BaseFont from them. Otherwise it builds an embedded font from the fallback name and
 * encoding given to the constructor. The public constants are CJK font and CMap names that a
 * caller can pass as that fallback pair.
 */
package font.itext;

import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.DefaultFontMapper;

import java.awt.Font;

/**
 * A mapping that matches Java fonts to PDF fonts. Fonts without registered
 * parameters fall back to a fixed font name and encoding.
 */
public class FontMapping extends DefaultFontMapper {

    /**
     * Simplified Chinese font with its GB CMaps; names ending in -H are for horizontal and -V for
     * vertical writing, and the same suffix rule holds for the CNS, JIS and KS groups below.
     */
    public static final String STSONG_LIGHT = "STSong-Light";

    public static final String UNI_GB_UCS2_H = "UniGB-UCS2-H";

    public static final String UNI_GB_UCS2_V = "UniGB-UCS2-V";

    public static final String MHEI_MEDIUM = "MHei-Medium";

    public static final String MSUNG_LIGHT = "MSung-Light";

    public static final String UNI_CNS_UCS2_H = "UniCNS-UCS2-H";

    public static final String UNI_CNS_UCS2_V = "UniCNS-UCS2-V";

    public static final String HEISEI_KAKU_GO_W5 = "HeiseiKakuGo-W5";

    public static final String HEISEI_MIN_W3 = "HeiseiMin-W3";

    public static final String UNI_JIS_UCS2_H = "UniJIS-UCS2-H";

    public static final String UNI_JIS_UCS2_V = "UniJIS-UCS2-V";

    public static final String UNI_JIS_UCS2_HW_H = "UniJIS-UCS2-HW-H";

    public static final String UNI_JIS_UCS2_HW_V = "UniJIS-UCS2-HW-V";

    public static final String HY_GOTHIC_MEDIUM = "HYGoThic-Medium";

    public static final String HY_SMYEONGJO_MEDIUM = "HYSMyeongJo-Medium";

    public static final String UNI_KS_UCS2_H = "UniKS-UCS2-H";

    public static final String UNI_KS_UCS2_V = "UniKS-UCS2-V";

    /**
     * Set once in the constructor and used only when no registered parameters match the requested
     * font.
     */
    private final String fallbackName;
    private final String fallbackEncoding;

    /**
     * A constructor for a new font mapping.
     *
     * @param fallbackName     fallback font name
     * @param fallbackEncoding fallback font encoding
     */
    public FontMapping(String fallbackName, String fallbackEncoding) {
        this.fallbackName = fallbackName;
        this.fallbackEncoding = fallbackEncoding;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BaseFont awtToPdf(Font font) {
        try
        {
            String fontName = font.getFontName();
            // The lookup uses the face name from getFontName, so parameters must be registered
            // under that exact name to be found.
            DefaultFontMapper.BaseFontParameters alias = getBaseFontParameters(fontName);
            BaseFont pdfFont = null;

            if (alias != null)
            {
                pdfFont = BaseFont.createFont(alias.fontName,
                                            alias.encoding,
                                            alias.embedded,
                                            alias.cached,
                                            alias.ttfAfm,
                                            alias.pfb);
            }
            else
            {
                // no registered parameters: use the fallback font, embedded
                pdfFont = BaseFont.createFont(fallbackName, fallbackEncoding, true);
            }

            return pdfFont;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached when anything inside the try throws, such as a null font or a failed createFont
        // for either branch; the trace is printed and the caller gets null instead of an
        // exception.
        return null;
    }
}
