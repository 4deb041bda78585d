/*
 * Shared arithmetic for report scoring: linear distance scores, array maximum and mean, and an
 * overall score averaged from weight, body-fat and BMI scores. fillDerivedValues fills a
 * measurement's derived body-composition fields from one computed mass.
 */
package app.report.indicator;

import app.units.UnitConverter;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class ReportCalculator {
    /**
     * 计算评分
     */
    public static float scoreByDistance(float value, float min, float max) {
        // Equals 100 when min equals value and 50 when min equals max, falling linearly between;
        // if value equals max, the division by zero gives a non-finite result.
        return 100F - 50F / Math.abs(value - max) * Math.abs(value - min);
    }

    public static float maxOf(float... arr) {
        // Starting at -1 means an empty array, or one with all values at or below -1, returns -1.
        float maxValue = -1;
        for (int i = 0; i < arr.length; i++) {
            if (maxValue < arr[i]) {
                maxValue = arr[i];
            }
        }
        return maxValue;
    }

    public static float averageOf(float... arr) {
        float sum = 0;
        for (int i = 0; i < arr.length; i++) {
            sum += arr[i];
        }
        // An empty array gives 0/0, which is NaN.
        return sum / arr.length;
    }

    /**
     * 计算总体评分
     */
    public static float calcOverallScore(MeasuredDataModel data) {
        float height;
        // A non-positive stature falls back to height, which is truncated to int for the weight
        // score.
        if (data.getStature() > 0) {
            height = data.getStature();
        } else {
            height = data.getHeight();
        }
        float weightScore = WeightAnalysis.computeScore(data.getWeight(), data.getGender(), (int) height);
        float leanScore = BodyFatIndicator.scoreByRange(data.getBodyfat(), data.getGender());
        float bmiScore = BmiMetric.scoreBmi(data.getWeight(), height);
        float[] scores = new float[3];
        scores[0] = weightScore;
        scores[1] = leanScore;
        scores[2] = bmiScore;
        return UnitConverter.roundOneDecimalFloat(averageOf(scores));
    }

    public static float toPercent(float partial, float total) {
        return UnitConverter.roundOneDecimalFloat(partial * 100F / total);
    }

    public static void fillDerivedValues(MeasuredDataModel data) {
        float bodyMass = BodyCompositionCalculator.calculateBodyFat(data);
        float fatRate = UnitConverter.roundOneDecimalFloat((data.getWeight() - bodyMass) / data.getWeight() * 100);
        // A fat rate in (0, 5] is lifted to 5.1 and the mass reset to weight minus 5.1; zero or
        // negative rates are left as they are.
        if (fatRate > 0 && fatRate <= 5) {
            fatRate = 5.1f;
            bodyMass = data.getWeight() - 5.1f;
        }
        // A zero mass returns before any field of data is written.
        if (bodyMass == 0) {
            return;
        }
        data.setBodyfat(fatRate);
        // Example: a male at 70 with mass 56 gives fat 20.0, bone 2.8, lean 53.2, water about 55.5
        // and muscle about 51.7.
        float boneMass = (data.isMale() ? 0.05f : 0.06f) * bodyMass;
        data.setBone(UnitConverter.roundOneDecimalFloat(boneMass));
        float leanMass = bodyMass - boneMass;
        data.setWater(UnitConverter.roundOneDecimalFloat(0.73f * leanMass / data.getWeight() * 100));
        // 基础代谢
        data.setBmr(UnitConverter.roundOneDecimalFloat(BmrMetric.calculateLeanBmr(data)));
        float muscle;
        float weight;
        if (data.isMale()) {
            muscle = leanMass * 0.68f;
            weight = data.getWeight();
        } else {
            muscle = leanMass * 0.62f;
            weight = data.getWeight();
        }
        data.setMuscle(UnitConverter.roundOneDecimalFloat(muscle / weight * 100));
        data.setVisfat(VisceralFatCalc.calculateVisceralFat(data));
        data.setProtein(ProteinMetric.calculateProteinRate(data));
        data.setMuscleMass(MuscleIndicatorBase.calculateMuscleMass(data));
    }
}
