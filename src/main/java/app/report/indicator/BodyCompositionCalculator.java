/*
 * Estimates a body-composition figure from height, weight, resistance, sex and age using a linear
 * formula. Its six coefficients come from one of the static sets. calculateBodyFat and
 * calculateBodyWater only choose a set and pass it to calculateWithCoefficients, which computes
 * and clamps the result. The two select methods map a value onto set A, B or C by thresholds.
 */
package app.report.indicator;

import app.units.UnitConverter;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class BodyCompositionCalculator {
    /**
     * calculateWithCoefficients reads each set by index: 0 is a constant, 1 multiplies height
     * squared, 2 multiplies 1000 times weight, 3 multiplies resistance, 4 is subtracted for
     * non-male, and 5 multiplies age.
     */
    public static final float[] coefficientSetA = {1.662f, 8.9E-4f, 3.9E-4f, 0.001f, 3.3f, 0.08f};
    public static final float[] coefficientSetB = {2.877f, 9.0E-4f, 3.92E-4f, 9.5E-4f, 4.5f, 0.0693f};
    public static final float[] coefficientSetC = {4.826f, 9.058E-4f, 3.9E-4f, 9.0E-4f, 6.311f, 0.0442f};
    public static final float[] coefficientSetD = {6.771f, 9.121E-4f, 3.92E-4f, 8.3E-4f, 8.5f, 0.019f};
    public static final float[] coefficientSetE = {10.659f, 9.248E-4f, 3.9E-4f, 6.9E-4f, 12.89f, 0.01f};

    public static float calculateBodyFat(MeasuredDataModel measuredData) {
        // The selector receives a rounded zero. Any value below 0.75 makes both selectors fall
        // through to coefficientSetC, so the sex test does not change the chosen set here.
        float bodyFat = UnitConverter.roundTo(0.0f, 3);
        float[] coefficients;
        if (measuredData.isMale()) {
            coefficients = selectFatCoefficients(bodyFat);
        } else {
            coefficients = selectWaterCoefficients(bodyFat);
        }
        return calculateWithCoefficients(coefficients, measuredData);
    }

    public static float calculateBodyWater(MeasuredDataModel measuredData) {
        float[] coefficients;
        if (measuredData.isMale()) {
            coefficients = coefficientSetB;
        } else {
            coefficients = coefficientSetA;
        }
        return calculateWithCoefficients(coefficients, measuredData);
    }

    public static float[] selectWaterCoefficients(float value) {
        if (value > 0.8d) {
            return coefficientSetA;
        }
        if (value >= 0.75d) {
            return coefficientSetB;
        }
        return coefficientSetC;
    }

    /**
     * Example with coefficientSetB, height 170, weight 60, resistance 500, male, age 30: 2.877 +
     * 26.01 + 23.52 - 0.475 - 0 - 2.079 = 49.853. That is below 0.95 x 60 = 57, so it is returned
     * as is.
     */
    public static float calculateWithCoefficients(float[] coefficients, MeasuredDataModel measuredData) {
        float height;
        if (measuredData.getStature() > 0.0d) {
            height = (float) measuredData.getStature();
        } else {
            height = measuredData.getHeight();
        }
        // A zero resistance becomes 200 when the model asks for the default. Otherwise it stays 0,
        // which drops the resistance term.
        float value = measuredData.getResistance() == 0 ? measuredData.useDefaultResistance() ? 200.0f : 0.0f : (float) measuredData.getResistance();
        float result = ((coefficients[0] + ((coefficients[1] * height) * height)) + ((coefficients[2] * 1000.0f) * measuredData.getWeight())) - (coefficients[3] * value);
        float genderTerm = coefficients[4] * (float) (!measuredData.isMale() ? 1 : 0);
        result -= genderTerm;
        result -= coefficients[5] * ((float) measuredData.getAge());
        // Results from 95% up to 100% of weight are pulled down to 94.9%; for example, weight 60
        // and result 58 return 56.94. Results above the weight are not capped.
        if (result >= measuredData.getWeight() * 0.95f && result <= measuredData.getWeight()) {
            return measuredData.getWeight() * 0.949f;
        }
        if (result < 0.0f) {
            return 0.0f;
        }
        return result;
    }

    public static float[] selectFatCoefficients(float value) {
        if (value > 0.9d) {
            return coefficientSetA;
        }
        if (value >= 0.85d) {
            return coefficientSetB;
        }
        return coefficientSetC;
    }
}
