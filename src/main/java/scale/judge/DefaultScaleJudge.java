/*
 * Default ScaleJudge: a BMI or body fat below 10 is level 1, and anything from 10 up is level 2.
 */
package scale.judge;

import com.dravanex.scale.model.BleScaleData;

public class DefaultScaleJudge extends ScaleJudge {

    @Override
    public int bmiLevel(BleScaleData scaleData) {
        return scaleData.getBmi() < 10 ? 1 : 2;
    }

    @Override
    public int bodyfatLevel(BleScaleData scaleData) {
        return scaleData.getBodyfat() < 10 ? 1 : 2;
    }
}
