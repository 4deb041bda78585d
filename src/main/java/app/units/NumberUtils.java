/*
 * Static helpers that hand every call to UnitConverter, several of them under two names: kgToLb
 * and normalizeWeight, kgToLbPrecise and toPounds, kgToSt and formatWeightUnits, getPrecisionShow
 * and formatPrecision, roundFloat and roundOneDecimalFloat. Only cmToInch computes here, dividing
 * by UnitConverter.CONVERSION_FACTOR.
 */
package app.units;

/**
 * Number formatting and weight conversions of the charts and unit screens. The weight rules are
 * UnitConverter's: kg to lb in 0.2 lb steps, stones as 14 lb.
 */
public class NumberUtils {

    /** One decimal, with a point as separator. */
    public static String format(float value) {
        // Goes through the same formatDecimal as getPrecisionShow, with the number of decimals
        // fixed at 1.
        return UnitConverter.formatDecimal(value, 1);
    }

    /** numDecimals decimals, rounded half up. */
    public static String getPrecisionShow(double value, int numDecimals) {
        return UnitConverter.formatDecimal(value, numDecimals);
    }

    /**
     * Gives the same result as getPrecisionShow, which forwards the same way.
     */
    public static String formatPrecision(double value, int numDecimals) {
        return UnitConverter.formatDecimal(value, numDecimals);
    }

    public static String formatTwoDecimals(float value) {
        return UnitConverter.formatTwoDecimals(value);
    }

    public static float roundTo(float value, int scale) {
        return UnitConverter.roundTo(value, scale);
    }

    public static float roundTwoDecimals(double value) {
        return UnitConverter.roundTwoDecimals(value);
    }

    public static float roundOneDecimal(double value) {
        return UnitConverter.roundOneDecimal(value);
    }

    public static float roundOneDecimalFloat(float value) {
        return UnitConverter.roundOneDecimalFloat(value);
    }

    /** One decimal. */
    public static float roundFloat(float value) {
        return UnitConverter.roundOneDecimalFloat(value);
    }

    /** kg to lb, in 0.2 lb steps. */
    public static float kgToLb(float kg) {
        return UnitConverter.normalizeWeight(kg);
    }

    public static float normalizeWeight(float kg) {
        return UnitConverter.normalizeWeight(kg);
    }

    /** kg to lb with two decimals. */
    public static float kgToLbPrecise(float kg) {
        return UnitConverter.toPounds(kg);
    }

    public static float toPounds(float kg) {
        return UnitConverter.toPounds(kg);
    }

    /**
     * Gives stones as a float, as UnitConverter.weightInStones computes them; kgToSt and
     * kgToStText give the text forms.
     */
    public static float weightInStones(float kg) {
        return UnitConverter.weightInStones(kg);
    }

    /** Stones and pounds ("10st3.2lb") when stAndLb is true, else stones with two decimals. */
    public static String kgToSt(float kg, boolean stAndLb, String stUnit, String lbUnit) {
        // stUnit and lbUnit are the unit labels put into the text, passed on unchanged.
        return UnitConverter.formatWeightUnits(kg, stAndLb, stUnit, lbUnit);
    }

    public static String formatWeightUnits(float kg, boolean stAndLb, String stUnit, String lbUnit) {
        return UnitConverter.formatWeightUnits(kg, stAndLb, stUnit, lbUnit);
    }

    /** Stones and pounds with two decimals, such as "10st3.25lb". */
    public static String kgToStText(float kg) {
        // Always gives pounds along with stones, unlike kgToSt, whose stAndLb flag can ask for
        // stones alone.
        return UnitConverter.formatStonesPounds(kg);
    }

    /** A height in cm in inches, by the app's height factor. */
    public static float cmToInch(float cm) {
        // Whatever the type of the division, the result is narrowed to float before it is
        // returned.
        return (float) (cm / UnitConverter.CONVERSION_FACTOR);
    }
}
