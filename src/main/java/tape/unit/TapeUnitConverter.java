/*
 * Converts centimetres and inches by truncation, not rounding, and turns the hex string built from
 * frame bytes into a number whose decimal point depends on the unit.
 */
package tape.unit;

import java.math.BigDecimal;

import tape.constant.TapeConstants;

public class TapeUnitConverter {

    private static final String TAG = "a";

    public static final double CM_PER_INCH = 2.54;
    /**
     * 保留两位
     */
    public static final int DECIMAL_PLACES = 2;


    /**
     * Truncates to two decimals: 100 cm gives 39.370… and becomes 39.37.
     */
    public static Double cmToInch(Double cm) {
        return new BigDecimal(cm / CM_PER_INCH).setScale(DECIMAL_PLACES, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * Truncates to one decimal: 10 inches gives 25.4 cm.
     */
    public static Double inchToCm(Double inch) {
        return new BigDecimal(inch * CM_PER_INCH).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * Each hex pair becomes one character, so five bytes give five characters. Metric puts the
     * point after the third (characters 12345 give 123.45, truncated to 123.4); imperial puts it
     * after the second (12.345, truncated to 12.34). The characters must form a valid decimal
     * number, or BigDecimal throws NumberFormatException.
     */
    public static Double decodeTapeValue(String strData, int unit) {
        double val;
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < strData.length(); i += 2) {
            value.append((char) Integer.parseInt(strData.substring(i, i + 2), 16));
        }
        if (unit == TapeConstants.UNIT_METRIC) {
            strData = value.insert(3, ".").toString();
            val = new BigDecimal(strData).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
        } else {
            strData = value.insert(2, ".").toString();

            val = new BigDecimal(strData).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        }
        return val;
    }
}
