/*
 * Stateless static helpers for body measurements: centimetre–inch and feet-inch conversions,
 * kilogram–pound–stone weight conversions, rounding and truncation to fixed decimals, string
 * splitting, and random codes. Most rounding goes through String.valueOf and BigDecimal with
 * half-up rounding, so the printed decimal digits of a value are rounded rather than its binary
 * value. Weight helpers build on kgToLb, and the height helpers on cmToInches.
 */
package util.measure;

import android.annotation.SuppressLint;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * 测量结果转换
 */
public class MeasureUtils {

    /**
     * 单位换算常数
     */
    public static final double CONVERSION_FACTOR = 2.54;

    /**
     * Rounds the printed form, so 2.675f rounds half-up to 2.68.
     */
    public static float roundToScale(float value, int scale) {
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    private static final DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("0.0");

    private static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("0.00");

    /**
     * Cuts the text after the first decimal digit without rounding: 3.79 gives "3.7".
     */
    public static String truncateToOneDecimal(float value) {
        String str = "" + value;
        return str.substring(0, str.indexOf(".") + 2);
    }

    /**
     * Adds a leading zero to single digits: 7 gives "07".
     */
    public static String padTwoDigits(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    public static float roundToOne(float value) {
        return roundToOneDecimal(value);
    }

    /**
     * Inches to centimetres rounded to one decimal: 10 gives 25.4.
     */
    public static float calculateCentimeters(float value) {
        return roundToOneDecimal((double) value * CONVERSION_FACTOR);
    }

    public static float kgToLb(float value) {
        // Integer maths on 1.1023 × 2 pounds per kilogram: 10 kg gives (11,023,000 + 50,000) /
        // 100,000 = 110 after the cast, doubled by the shift to 220, so 22.0 lb; the result is
        // always an even number of tenths.
        return roundToOne(((int) ((value * 100.0F * 11023.0F + 50000.0F) / 100000.0F) << 1) / 10.0F);
    }

    public static float decodeWeightFormatted(float value) {
        // Stone from kilograms with two decimals: 10 kg gives 22.0 lb, divided by 14 gives 1.5714,
        // and that becomes 1.57. decodeWeight gives 1.6 for the same input.
        return Float.parseFloat(formatWithDecimals(kgToLb(value) / 14.0F, 2));
    }

    public static float decodeWeight(float value) {
        return roundToOne(kgToLb(value) / 14.0F);
    }

    public static float decodeWeightTwoDecimal(float value) {
        return formatTwoDecimal(kgToLb(value) / 14.0F);
    }

    public static String[] splitWeight(float value) {
        // Splits the printed float at the point and adds a fixed suffix character to the
        // fractional part: 1.57 gives "1" and ".57" plus the suffix.
        String[] weightList = String.valueOf(value).split("\\.");
        weightList[1] = "." + weightList[1] + "\u5206";
        return weightList;
    }

    /**
     * Remove a character from a string.
     *
     * @param str    The string
     * @param remove The character to remove
     * @return The changed string.
     */
    public static String removeChar(String str, char remove) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < str.length(); ++i) {
            if (str.charAt(i) != remove) {
                buffer.append(str.charAt(i));
            }
        }
        return buffer.toString();
    }

    public static float formatTwoDecimal(double value) {
        // The string step makes 1.005 round to 1.01 instead of following its binary value.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static int ceilResult(double value) {
        return (int) Math.ceil(value);
    }

    public static double lbToKg(double value) {
        // Inverse of the kgToLb factor: 22.0 lb gives 22 × 10000 / 11023 / 2 = 9.979, which rounds
        // to 10.0 kg.
        return roundToOneDecimal(value * 10000.0D / 11023.0D / 2.0D);
    }

    public static float roundToOneDecimal(double value) {
        float roundedValue = 0.0F;
        try {
            // Rounding the decimal text makes 0.05 become 0.1.
            roundedValue = new BigDecimal(String.valueOf(value)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (NumberFormatException exception) {
            // NaN 或无穷大时返回 0
        }
        return roundedValue;
    }

    public static String truncateToTwoDecimals(float value) {
        String str = "" + value;
        int start = str.indexOf(".");
        // Pads a single decimal digit and cuts longer ones: 3.5 gives "3.50" and 3.456 gives
        // "3.45".
        return str.length() == start + 2 ? str + "0" : str.substring(0, start + 3);
    }

    public static String formatHeight(int height) {
        // Whole inches shown as feet and inches: 67 gives 5'7".
        return height / 12 + "\'" + height % 12 + "\"";
    }

    public static int randomInt(int argInt) {
        // Result lies in [-argInt, argInt - 1], so 3 gives -3 to 2; argInt must be positive, or
        // nextInt throws IllegalArgumentException.
        return new Random().nextInt(argInt * 2) - argInt;
    }

    public static int[] inchesToFeetAndInches(int inches) {
        return new int[]{inches / 12, inches % 12};
    }

    public static String generateCode() {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 4; ++i) {
            // The remainder can be negative, so abs keeps each digit in 0–9; the code is always
            // four characters and may start with 0.
            sb.append(Math.abs(random.nextInt() % 10));
        }
        return sb.toString();
    }

    public static String[] splitString(String input) {
        // The second character is escaped and used as the delimiter: "5-7" gives "5" and "7". The
        // input needs at least two characters.
        return input.split("\\" + input.substring(1, 2));
    }

    public static char[] generateChars() {
        // Slots 0–25 hold lowercase letters, 26–51 uppercase, 52–66 digits and five symbols; the
        // last three slots keep the default char value 0.
        char[] chars = new char[70];
        int[] row1 = new int[26];
        for (int i = 0; i < row1.length; ++i) {
            row1[i] = i + 'a';
            chars[i] = (char) row1[i];
        }
        char[] row2 = new char[26];
        int[] row3 = new int[26];
        for (int i = 0; i < row2.length; ++i) {
            row3[i] = i + 'A';
            row2[i] = (char) row3[i];
        }
        System.arraycopy(row2, 0, chars, row2.length, row2.length);
        System.arraycopy(
                new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '@', '.', '-', '_', ','},
                0,
                chars,
                row2.length * 2,
                15);
        return chars;
    }

    public static String[] splitMeasure(String value) {
        // Concatenating with "" turns a null argument into "null" instead of throwing.
        value = "" + value;
        return value.split("\\-");
    }

    public static int roundResult(double value) {
        // Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2.
        return (int) Math.round(value);
    }

    /**
     * 厘米toTextInN格式
     */
    public static String ToTextInNFormat(int value) {
        // Example: 180 cm gives 70.87 inches, cut to 70, so 5'10".
        int[] inchs = calculateBodyMeasurement(value);
        String result = inchs[0] + "\'" + inchs[1] + "\"";
        return result;
    }


    public static String formatWithDecimals(double value, int decimals) {
        double roundedValue = roundToScale(value, decimals);
        String formatString = "%." + decimals + "f";
        String orginalString = String.format(formatString, roundedValue);
        // String.format uses the default locale, so a comma decimal separator is replaced to keep
        // the text parseable by Float.parseFloat in decodeWeightFormatted.
        return orginalString.replace(",", ".");
    }

    /**
     * Divides by 2.54 cm per inch, as TapeUnitConverter does: 100 cm → 39.37.
     */
    public static float cmToInches(float value) {
        return formatTwoDecimal(value / CONVERSION_FACTOR);
    }

    public static float feetInchesToCm(int feet, int inches) {
        // 5 feet 7 inches gives 67 × 2.54 = 170.18 cm.
        double value = (feet * 12.0 + inches) * CONVERSION_FACTOR;
        return formatTwoDecimal(value);
    }

    /**
     * 厘米转 feet+inch
     *
     * @param alt 厘米
     * @return
     */
    public static int[] calculateBodyMeasurement(int alt) {
        // The cast drops the fraction after cmToInches rounds to two decimals: 180 gives 70.87,
        // then 70.
        int cm = (int) cmToInches(alt);
        int[] inchs = new int[2];
        int havesinch = (int) (cm / 12.0);
        inchs[0] = havesinch;
        // Whole inches are split into feet and a remainder, so the second value runs
        // 0–11: 170 cm → 67 in → 5 and 7.
        inchs[1] = (int) (cm - 12.0 * havesinch);
        return inchs;
    }

    @SuppressLint("DefaultLocale")
    public static double roundToScale(double value, int decimalPlaces) {
        double roundedValue = 0.0d;
        try {
            // NaN or infinity makes BigDecimal throw, and 0.0 is returned.
            roundedValue = new BigDecimal(String.valueOf(value)).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (NumberFormatException exception) {
        }
        return roundedValue;
    }

    public static int floorResult(double d) {
        return (int) Math.floor(d);
    }

    public static float kgToLbExact(float original) {
        // No rounding: 10 kg gives 22.046 lb.
        return original * 11023.0F / 10000.0F * 2.0F;
    }

    public static float lbToStone(float value) {
        // 14 pounds per stone: 22 lb gives 1.5714.
        return value / 14.0F;
    }
}
