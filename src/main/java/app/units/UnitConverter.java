/*
 * Static helpers that round with BigDecimal half-up, turn kg weights into pounds and stones and
 * turn scaled heights into feet and inches, then build display strings from the results. Most
 * weight helpers go through normalizeWeight, which gives pounds rounded to an even tenth, and then
 * split that value by 14 into stones. The height helpers go through scaleDownRounded, which
 * divides by CONVERSION_FACTOR, and then split by 12. The remaining methods are small parsing,
 * text and random-number utilities, and the only shared state is the static final constants.
 */
package app.units;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Unit Conversion Helper
 */
@SuppressWarnings("ALL")
public class UnitConverter {

    /**
     * Heights are multiplied by this factor in feetInchesToScaled and divided by it in
     * scaleDownRounded and divideByFactor.
     */
    public static final double CONVERSION_FACTOR = 2.54;

    private static final DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("0.0");
    private static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("0.00");

    /**
     * Accepts an optional sign followed by digits with an optional point and fraction, or by a
     * point and digits. "12", "-3." and ".5" match, while "1e3" and "1,000" do not.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile ("^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$");

    @SuppressLint("DefaultLocale")
    public static double roundDecimal(double value, int scale) {
        double number = 0.0;
        try {
            // Going through String.valueOf lets BigDecimal round the shortest decimal text. 2.675
            // becomes 2.68, whereas the exact binary value would give 2.67. NaN or infinity make
            // the constructor throw, and the method then returns 0.0.
            number = new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch(NumberFormatException e) {
        }
        return number;
    }

    public static float roundTo(float val, int scale) {
        // Unlike roundDecimal, this has no catch, so NaN or infinite input throws.
        return new BigDecimal(String.valueOf(val)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float roundOneDecimal(double value) {
        float f = 0.0F;
        try {
            f = new BigDecimal(String.valueOf(value)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch(NumberFormatException e) {
        }
        return f;
    }

    /**
     * Pads a number below 10 with a leading zero.
     */
    public static String padToTwoDigits(int value) {
        // 7 gives "07"; 10 and above are returned unchanged.
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    public static float roundTwoDecimals(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     *Convert kg units to pound units.
     *몸무게 Kg를 Pound로 변환
     */
    public static float toPounds(float value) {
        // 70 kg gives 154.323575, which rounds to 154.32.
        float pounds = (float) roundTwoDecimals(value * 2.2046225f);
        return pounds;
    }

    public static float toStones(float value) {
        // 70 kg gives 154.4 lb, divided by 14 that is 11.0286, formatted as "11.03" and parsed
        // back. Because formatDecimal turns commas into points, parseFloat also works in locales
        // that use a comma.
        return Float.parseFloat(formatDecimal(normalizeWeight(value) / 14f, 2));
    }

    public static double divideByFactor(float value) {
        // 180 / 2.54 = 70.866, which rounds to 70.9.
        return roundOneDecimal(value / CONVERSION_FACTOR);
    }

    public static float multiplyByFactor(float value) {
        return roundOneDecimal(value * CONVERSION_FACTOR);
    }

    /**
     * Converts kg to pounds, rounded to an even tenth of a pound.
     */
    public static float normalizeWeight(float weight) {
        float result = roundTwoDecimals(weight * 100);
        // The shift doubles the integer, so the result is always an even tenth. Example: 70 kg
        // gives 7000; 7000 × 11023 + 50000 = 77211000; divided by 100000 that is 772; doubled it
        // is 1544, giving 154.4.
        return roundOneDecimalFloat(((int) ((result * 11023 + 50000) / 100000) << 1) / 10f);
    }

    public static int floorToInt(double value) {
        return (int) Math.floor(value);
    }

    public static float scaleDownRounded(float value) {
        // 180 gives 70.87.
        return roundTwoDecimals(value / CONVERSION_FACTOR);
    }

    public static int ceilToInt(double value) {
        return (int) Math.ceil(value);
    }

    public static float feetInchesToScaled(int feet, int inches) {
        // 5 ft 11 in → 71 × 2.54 = 180.34.
        return roundTwoDecimals((feet * 12 + inches) * CONVERSION_FACTOR);
    }

    public static String formatOneDecimal(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "";
    }

    public static String formatTwoDecimals(float value) {
        String valStr = value + "";
        int numDecimals = valStr.indexOf(".");
        if (valStr.length() == numDecimals + 2) {
            return valStr + "0";
        }
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "";
    }

    public static int[] toFeetInches(int scaledHeight) {
        int[] feetInches = new int[2];
        // The input is first divided by CONVERSION_FACTOR to two decimals: 180 → 70.87 → 5'11".
        float height = scaleDownRounded(scaledHeight);
        feetInches[0] = (int) (height / 12);
        double remainder = height - feetInches[0] * 12;
        // Adding 0.5 before truncating rounds the inches to the nearest whole number. This can
        // reach 12, for example 182 gives 71.65, which is 5 ft and 11.65 in, and the check below
        // then carries it to 6'0".
        feetInches[1] = (int) (remainder + 0.5);
        if (feetInches[1] == 12) {
            feetInches[0]++;
            feetInches[1] = 0;
        }

        return feetInches;
    }

    public static String formatHeight(float value) {
        float height = scaleDownRounded(value);
        int feet = (int) (height / 12);
        float inches = height - (feet * 12);
        if (inches == 12) {
            feet++;
            inches = 0;
        }
        // The feet part is left out when it is zero, and the inches part when it is zero. 180
        // gives 70.87, printed as 5'10.9".
        String heightString = (feet == 0 ? "" : feet + "'")
                + (inches != 0 ? formatOneDecimal(inches) + '"' : "");
        return heightString;
    }

    public static int roundToInt(double value) {
        return (int) Math.round(value);
    }

    /**
     * Splits a kg weight into its stone and pound parts.
     */
    public static String[] stonesAndPoundsParts(float kgValue) {
        String[] stonesPounds = new String[2];
        float weightInPounds = normalizeWeight(kgValue);
        // Below 14 lb, the whole value goes in the pound slot with "0" stones.
        if (Math.abs(weightInPounds) < 14f) {
            stonesPounds[0] = "0";
            stonesPounds[1] = formatDecimal(weightInPounds, 1);
            return stonesPounds;
        }
        // 70 kg gives 154.4 lb; 154.4 % 14 is about 0.4, so the result is ["11", "0.4"].
        float remainder = weightInPounds % 14;
        if (remainder == 0) {
            stonesPounds[0] = String.valueOf((int) (weightInPounds / 14));
            stonesPounds[1] = "0";
        } else {
            stonesPounds[0] = String.valueOf((int) (weightInPounds / 14));
            stonesPounds[1] = formatDecimal(remainder, 1);
        }

        return stonesPounds;
    }

    public static String randomDigits() {
        StringBuilder sb = new StringBuilder();
        Random rand = new Random();
        for (int i = 0; i < 4; i++) {
            // Java's remainder keeps the sign, so it lies between -9 and 9, and abs maps it to a
            // digit 0–9. Leading zeros are kept in the four-character result.
            sb.append(Math.abs(rand.nextInt() % 10));
        }
        return sb.toString();
    }

    public static double parseRounded(String value, int i) {
        double parsedValue = 0.0;
        try {
            // ROUND_DOWN truncates toward zero, so ("3.789", 2) gives 3.78. Text that cannot be
            // parsed gives 0.0.
            parsedValue = new BigDecimal(value).setScale(i, BigDecimal.ROUND_DOWN).doubleValue();
        } catch (NumberFormatException nfe) {
        }

        return parsedValue;
    }

    public static String[] splitDecimal(float value) {
        String[] strings = (value + "").split("\\.");
        // 12.5 gives ["12", ".5分"].
        strings[1] = "." + strings[1] + "分";

        return strings;
    }

    public static String formatDecimal(double value, int numDecimals) {
        double dval = roundDecimal(value,numDecimals);
        // This builds a format such as "%.2f". String.format follows the default locale, so any
        // comma separator is replaced with a point.
        String decimalPattern = '%' + "." + numDecimals + 'f';
        return String.format(decimalPattern, dval).replace(",", ".");
    }

    /**
     * Splits the text on '-'.
     */
    public static String[] splitOnDash(String value) {
        String unaryString = value + "";
        // String.split drops trailing empty parts, so "a-b-" gives ["a", "b"].
        String[] parts = unaryString.split("\\-");

        return parts;
    }

    public static float stonesToScaled(float value) {
        float pounds = value * 14;
        // 11 stones is 154 lb, and unscaleWeight turns that into 69.85.
        return unscaleWeight(pounds);
    }

    public static float unscaleWeight(float scaledValue) {
        // Reverses the normalizeWeight arithmetic without its even-tenth step: 154.4 gives 1544000
        // / 11023 / 2 = 70.035, which rounds to 70.04.
        return roundTwoDecimals((scaledValue * 10000) / 11023 / 2);
    }

    public static String formatFeetInches(float scaledInches) {
        int[] feetInches = toFeetInchesFloat(scaledInches);
        return feetInches[0] + "'" + feetInches[1] + '"';
    }

    public static int[] toFeetInchesFloat(float scaledHeight) {
        int[] feetInches = new int[2];
        float height = scaleDownRounded(scaledHeight);
        feetInches[0] = (int) (height / 12);
        double remainder = height - feetInches[0] * 12;
        // Same rounding and carry to 12 as toFeetInches, here for float input.
        feetInches[1] = (int) (remainder + 0.5);
        if (feetInches[1] == 12) {
            feetInches[0]++;
            feetInches[1] = 0;
        }

        return feetInches;
    }

    public static String formatWeightUnits(float kgValue, boolean displayInPounds, String poundUnit, String kiloUnit) {
        float weightInPounds = normalizeWeight(kgValue);//convert kg to pound
        // When the flag is set, the result is whole stones followed by poundUnit and the
        // one-decimal remainder followed by kiloUnit. For 70 kg that is "11" + poundUnit + "0.4" +
        // kiloUnit. Otherwise the result is stones to two decimals followed by poundUnit.
        if (displayInPounds) {
            if (Math.abs(weightInPounds) < 14f) {
                return formatDecimal(weightInPounds, 1) + kiloUnit;
            }
            float remainder = weightInPounds % 14;
            if (remainder == 0) {
                return (int) (weightInPounds / 14) + poundUnit;
            } else {
                return (int) (weightInPounds / 14) + poundUnit + formatDecimal(remainder, 1) + kiloUnit;
            }
        }
        return formatDecimal(weightInPounds / 14f, 2) + poundUnit;
    }

    public static float scaleWeight(float weight) {
        // Applies the same arithmetic as normalizeWeight but without rounding: 70 gives 154.322.
        return (weight * 11023 / 10000) * 2;
    }

    public static float weightInStones(float scaledWeight) {
        // 70 kg gives 154.4 / 14 = 11.03, which rounds to 11.0.
        return roundOneDecimalFloat(normalizeWeight(scaledWeight) / 14);
    }

    public static float divideByFourteen(float weight) {
        return weight / 14;
    }

    public static float roundOneDecimalFloat(float value) {
        return roundOneDecimal(value);
    }

    public static float roundedStones(float scaledWeight) {
        return roundTwoDecimals(normalizeWeight(scaledWeight) / 14);
    }

    public static String formatFeetInches(int scaledInches) {
        int[] feetInches = toFeetInches(scaledInches);
        return feetInches[0] + "'" + feetInches[1] + '"';
    }

    public static String formatInches(int inches) {
        return inches / 12 + "'" + inches % 12 + '"';
    }

    public static String formatInchesAsFeet(int inches) {
        return inches / 12 + "'" + inches % 12 + '"';
    }

    public static int[] feetInchesParts(int targetInCm) {
        // 71 gives {5, 11}.
        return new int[]{targetInCm / 12, targetInCm % 12};
    }

    public static String[] splitByInferredDelimiter(String result) {
        int delimLen = 1;
        // The character at index 1 is taken as the delimiter and escaped for the regex, so "5/3/1"
        // splits into ["5", "3", "1"]. The input needs at least two characters, otherwise
        // substring throws.
        String delim = result.substring(delimLen, delimLen + 1);

        return result.split("\\" + delim);
    }

    /**
     * [String형 숫자가 아닌 문자가 있는지 체크]
     * @param        str text to check
     * @return       true if the text is a signed decimal number
     */
    public static boolean isNumeric(String str) {
        // Null or empty text gives false before the pattern is applied.
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        return NUMBER_PATTERN.matcher(str).matches();
    }

    /**
     * Random number from -integer up to integer - 1.
     */
    public static int randomSigned(int integer) {
        Random random = new Random();
        // nextInt needs a positive bound, so integer must be at least 1. For 3, the result falls
        // between -3 and 2.
        return random.nextInt(integer * 2) - integer;
    }

    /**
     * Random number derived from nextInt(max), folded into the range min..max.
     */
    public static int randomInRange(int min, int max) {
        int dif = max - min;
        Random rand = new Random();
        // nextInt(max) requires max to be positive. For min 3 and max 5, the draw 0–4 is taken mod
        // 3 and 3 is added, giving 3–5.
        int rand_int = rand.nextInt(max) % (dif + 1) + min;
        return rand_int;
    }

    /**
     * [문자열 특정문자 제거]
     * @sample       String reValue = UnitConverter.removeChar("1,000,000", ',');
     */
    public static String removeChar(String str, char ch) {
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        // Every character not equal to ch is copied in order, so when ch does not occur the text
        // is returned unchanged.
        for (i = 0; i < str.length(); i++)
            if (str.charAt(i) != ch)
                buffer.append(str.charAt(i));
        return buffer.toString();
    }

    /**
     * Formats a kg weight as stones and pounds with two decimals.
     */
    public static String formatStonesPounds(float kgValue) {
        // toPounds keeps two decimals, unlike normalizeWeight: 70 kg gives 154.32 lb, so the
        // result is "11st0.32lb".
        float weightInPounds = toPounds(kgValue);
        if (Math.abs(weightInPounds) < 14f) {
            return formatDecimal(weightInPounds, 2) + "lb";
        }
        float remainder = weightInPounds % 14;
        if (remainder == 0) {
            return (int) (weightInPounds / 14) + "st";
        } else {
            return (int) (weightInPounds / 14) + "st" + formatDecimal(remainder, 2) + "lb";
        }

    }

    /**
     * Formats a kg weight as stones and whole pounds.
     */
    public static String formatStonesWholePounds(float kgValue) {
        float weightInPounds = normalizeWeight(kgValue);
        if (Math.abs(weightInPounds) < 14f) {
            return formatOneDecimal(weightInPounds) + "lb";
        }
        float remainder = weightInPounds % 14;
        if (remainder == 0) {
            return (int) (weightInPounds / 14) + "st";
        } else {
            // The remainder is rounded to a whole pound, so 70 kg, which is 154.4 lb, gives
            // "11st0lb".
            return (int) (weightInPounds / 14) + "st" + Math.round(remainder) + "lb";
        }

    }

    public static String formatHeightUnits(float weightInPounds, String kUnit, String unit) {
        if (Math.abs(weightInPounds) < 14f) {
            return roundOneDecimalFloat(weightInPounds) + unit;
        }
        float remainder = weightInPounds % 14;
        if (remainder == 0) {
            // The cast happens before the division, so this is integer division. For -20, that
            // gives -1 stone, and below that the remainder -20 - (-14) = -6 becomes abs 6, giving
            // "-1" + kUnit + "6.0" + unit.
            return (int) weightInPounds / 14 + kUnit;
        } else {
            return (int) weightInPounds / 14 + kUnit + Math.abs(roundOneDecimalFloat(weightInPounds - ((int) (weightInPounds / 14f) * 14))) + unit;
        }

    }

    public static String formatDifference(float values_i, float values_i1, Boolean isMetric, String kUnit, String unit) {
        if (isMetric) {
            // In this branch the difference is in normalized pounds, split into stones and pounds
            // by formatHeightUnits. The other branch subtracts stone values and rounds to two
            // decimals.
            float difference = normalizeWeight(values_i) - normalizeWeight(values_i1);
            return formatHeightUnits(difference, kUnit, unit);
        } else {
            float difference = toStones(values_i) - toStones(values_i1);
            difference = Math.round(difference * 100) / 100f;
            return difference + kUnit;
        }
    }

    /**
     * Builds a 70-slot table: a-z, A-Z, digits and "@.-_,"; the last three slots stay empty.
     */
    public static char[] buildUrlSafeChars() {
        char[] chars = new char[70];
        char ch;
        char cap;
        char[] numbs = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '@', '.', '-', '_', ','};
        char[] smalls = new char[26];
        int[] sampleInIntA = new int[26];
        for (int i = 0; i < 26; i++) {
            // The codes 97–122 are the letters a–z, and the codes 65–90 used below are A–Z.
            sampleInIntA[i] = i + 97;
            ch = (char) sampleInIntA[i];
            smalls[i] = ch;
        }
        char[] caps = new char[26];
        int[] sampleInIntB = new int[26];
        for (int j = 0; j < 26; j++) {
            sampleInIntB[j] = j + 65;
            cap = (char) sampleInIntB[j];
            caps[j] = cap;
        }

        System.arraycopy(smalls, 0, chars, 0, 26);
        System.arraycopy(caps, 0, chars, 26, 26);
        System.arraycopy(numbs, 0, chars, 52, 15);

        return chars;
    }

}
