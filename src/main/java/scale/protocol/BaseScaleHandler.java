/*
 * Shared base for scale protocol handlers. It keeps the scale, user and listener given at
 * construction and offers helpers that turn readings into a BleScaleData, wrap it with a user,
 * bring raw weights into range and report state changes. It leaves onNotify to subclasses.
 */
package scale.protocol;

import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Date;

public abstract class BaseScaleHandler implements GattDataListener {

    protected BleScale scale;
    protected BleUser user;
    protected MeasureListener measureListener;
    /**
     * Bound to the main looper, so work posted here runs on the main thread whichever thread
     * created the handler.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts at 1, and setState reports only real changes, so a first setState(1) notifies nobody.
     */
    protected int state = 1;
    protected int retryCount = 0;
    protected int pendingState;

    public BaseScaleHandler(BleScale scale, BleUser user, MeasureListener measureListener) {
        this.scale = scale;
        this.user = user;
        this.measureListener = measureListener;
    }

    protected ScaleMeasuredBean toMeasuredBean(BleScaleData bleScaleData, BleUser user) {
        ScaleMeasuredBean measuredBean = new ScaleMeasuredBean();
        measuredBean.setScaleData(bleScaleData);
        measuredBean.setUser(user);
        return measuredBean;
    }

    /**
     * Needs a non-null scale, since the mac and method are read from it. The same resistances fill
     * both the plain and the true fields.
     */
    protected BleScaleData buildScaleData(double weightKg, Date measTime, int r50, int r500, boolean hasMeasured) {
        BleScaleData bleScaleData = new BleScaleData();
        bleScaleData.setHasMeasured(hasMeasured);
        bleScaleData.setWeight(weightKg);
        bleScaleData.setMeasureTime(measTime);
        bleScaleData.setResistance50(r50);
        bleScaleData.setResistance500(r500);
        bleScaleData.setTrueResistance50(r50);
        bleScaleData.setTrueResistance500(r500);
        bleScaleData.setMac(scale.getMac());
        bleScaleData.setMethod(scale.getMethod());
        return bleScaleData;
    }

    /**
     * Divides first, then divides by ten until the result is at most 250. For example, raw 60000
     * with divisor 100 gives 600, then 60, while a result of exactly 250 stays as it is.
     */
    protected double normalizeWeight(int rawWeight, double divisor) {
        double w = rawWeight / divisor;
        while (w > 250) {
            w = w / 10;
        }
        return w;
    }

    protected void setState(int newState) {
        if (this.state != newState) {
            this.state = newState;
            if (measureListener != null) {
                measureListener.onStateChanged(newState);
            }
        }
    }

    public void setScale(BleScale scale) {
        this.scale = scale;
    }

    public void setUser(BleUser user) {
        this.user = user;
    }
}
