/*
 * Strategy that maps a BleScaleData reading to integer BMI and body-fat levels.
 */
package scale.judge;

import com.dravanex.scale.model.BleScaleData;

public abstract class ScaleJudge {

    public abstract int bmiLevel(BleScaleData scaleData);

    public abstract int bodyfatLevel(BleScaleData scaleData);
}
