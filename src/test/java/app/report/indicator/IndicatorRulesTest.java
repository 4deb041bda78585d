/*
 * Builds single indicators and whole MeasureReports from hand-made measurements with a fixed 175
 * cm height. It checks levels, colours, descriptions, units and which items a report keeps. The
 * helpers change one input at a time, so each assertion isolates one threshold. The unit test
 * writes the weight-unit setting into SystemConfigStore before building each indicator, so the
 * value saved last decides the unit.
 */
package app.report.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.report.model.MeasureReport;
import app.report.model.ReportData;
import app.system.config.SystemConfigStore;

/**
 * The report's indicator rules: levels counted against the thresholds, the side an equal value
 * falls on, the level colour and description, the units, and which items a report keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorRulesTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Height is always 175; gender 1 takes the men's thresholds and 0 the women's, as the body-fat
     * cases show.
     */
    private static MeasuredDataModel measured(int gender, float weight, float bmi, float bodyfat) {
        MeasuredDataModel md = new MeasuredDataModel();
        md.setGender(gender);
        md.setHeight(175);
        md.setWeight(weight);
        md.setBmi(bmi);
        md.setBodyfat(bodyfat);
        return md;
    }

    private int bmiLevel(float bmi) {
        // Gender 1, 70 kg and 20 % body fat stay fixed, so only the BMI moves the level.
        return new BmiMetric(context).buildReport(measured(1, 70f, bmi, 20f), null).getLevel();
    }

    private int bodyFatLevel(int gender, float bodyfat) {
        return new BodyFatIndicator(context).buildReport(measured(gender, 70f, 22f, bodyfat), null).getLevel();
    }

    @Test
    public void aLevelCountsThePassedThresholdsAndAnEqualValueStaysBelowADownThreshold() {
        // 18.4 is below 18.5 and gives 0, while 18.5 itself reaches level 1. 25 stays at 1 as an
        // equal value kept below a down threshold, and only 25.1 passes it to 2.
        assertEquals(0, bmiLevel(18.4f));
        assertEquals(1, bmiLevel(18.5f));
        assertEquals(1, bmiLevel(25f));
        assertEquals(2, bmiLevel(25.1f));

        // body fat: men 11 / 21 / 26, women 21 / 31 / 36; the first threshold counts from its value
        assertEquals(1, bodyFatLevel(1, 21f));
        // For men, 21.1 passes 11 and 21 to give 2, and 30 passes 26 as well to give 3. For women,
        // 20.9 is short of 21 and gives 0, 21 gives 1, and 31 is held at 1 because it equals the
        // next threshold.
        assertEquals(2, bodyFatLevel(1, 21.1f));
        assertEquals(3, bodyFatLevel(1, 30f));
        assertEquals(0, bodyFatLevel(0, 20.9f));
        assertEquals(1, bodyFatLevel(0, 21f));
        assertEquals(1, bodyFatLevel(0, 31f));
    }

    @Test
    public void weightAndHeartRateGetALevelColourAndTheDescriptionOfTheirLevel() {
        MeasuredDataModel md = measured(1, 70f, 22.9f, 20f);
        // A heart rate of 59 with user role 2 lands on level 1, which takes the low-rate
        // description and entry 1 of the level colours.
        md.setHeartRate(59);
        md.setUserRole(2);
        MeasureReport report = new MeasureReport(md, DeviceInfoModel.create("Scale", "0001"), context);

        ReportData heart = report.getItemByType(15);
        assertEquals(1, heart.getLevel());
        assertEquals(context.getString(R.string.heartRateLowDescription), heart.getDescription());
        assertEquals(heart.getLevelColors()[1], heart.getColor());

        // ideal weight of a 175 cm man: (175 - 80) * 0.7 = 66.5; 70 kg lies in 59.85 .. 73.15
        ReportData weight = report.getItemByType(2);
        assertEquals(2, weight.getLevel());
        // The weight takes a fixed pale green constant rather than an entry from its level
        // colours.
        assertEquals(ReportMetric.COLOR_GREEN_PALE, weight.getColor());
        assertTrue(weight.isVisible());
    }

    @Test
    public void unitsFollowTheWeightUnitSettingAndTheMetric() {
        MeasuredDataModel md = measured(1, 70f, 22.9f, 20f);
        // Setting 1 gives kilograms and setting 2 pounds for weight-based units, while body fat
        // stays "%" and BMR "kcal" whatever the setting.
        SystemConfigStore.INSTANCE.saveValue("unit_weight", 1, 0L, 1);
        assertEquals(context.getString(R.string.system_weight_kg), new WeightAnalysis(context).buildReport(md, null).getUnit());
        SystemConfigStore.INSTANCE.saveValue("unit_weight", 2, 0L, 1);
        assertEquals(context.getString(R.string.system_weight_lb), new BodyFatMassIndicator(context).buildReport(md, null).getUnit());
        assertEquals("%", new BodyFatIndicator(context).buildReport(md, null).getUnit());
        assertEquals("kcal", new BmrMetric(context).buildReport(md, null).getUnit());
    }

    @Test
    public void theDefaultModeKeepsWeightAndBmiHighlightedWhileATemporaryMeasurementKeepsAll() {
        DeviceInfoModel scale = DeviceInfoModel.create("Scale", "0001");
        MeasureReport own = new MeasureReport(measured(1, 70f, 22.9f, 20f), scale, context);
        // A report in the default mode keeps just two items, types 2 and 3, the weight and BMI
        // named in the test, both highlighted.
        assertEquals(2, own.items.size());
        assertTrue(own.getItemByType(2).isHighlighted());
        assertTrue(own.getItemByType(3).isHighlighted());

        MeasuredDataModel temporary = measured(1, 70f, 22.9f, 20f);
        // Measure type 1 is the temporary measurement, which keeps more than ten items without
        // highlighting type 4.
        temporary.setMeasureType(1);
        MeasureReport all = new MeasureReport(temporary, scale, context);
        assertTrue(all.items.size() > 10);
        assertFalse(all.getItemByType(4).isHighlighted());
    }

    @Test
    public void aProteinMassBelowStandardIsShortOfTheStandardMassByTheDifferenceOfTheMasses() {
        // a 60 kg woman with 12 % protein has 7.2 kg against a standard of 14 %, 8.4 kg
        MeasuredDataModel woman = measured(0, 60f, 22f, 25f);
        woman.setProtein(12f);
        ReportData her = new ProteinMassMetric(context).buildReport(woman, null);
        // Below the standard mass is level 0. The difference is the standard mass minus the mass:
        // 8.4 - 7.2 = 1.2.
        assertEquals(0, her.getLevel());
        assertEquals(7.2f, her.getValue(), 0.01f);
        assertEquals(1.2f, her.getDifference(), 0.01f);

        // a 70 kg man with 14 % protein has 9.8 kg against a standard of 16 %, 11.2 kg
        MeasuredDataModel man = measured(1, 70f, 22f, 20f);
        man.setProtein(14f);
        ReportData his = new ProteinMassMetric(context).buildReport(man, null);
        assertEquals(0, his.getLevel());
        // The same rule for the man gives 11.2 - 9.8 = 1.4.
        assertEquals(1.4f, his.getDifference(), 0.01f);
    }
}
