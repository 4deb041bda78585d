/*
 * Bundles raw scale data, the user it belongs to and a protocol type, and turns a raw reading into
 * a finished measurement. generate works on this object and branches on height mode. On a height
 * scale it only computes BMI. Otherwise it runs the reading through a shared data filter, takes
 * off clothes weight, computes body data from the user profile, and adds heart index and BMI when
 * their inputs are present. The three fields also cross process boundaries as a Parcelable in a
 * fixed order.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.Logger;
import scale.manager.DataFilterManager;
import scale.manager.MeasuredDataFilter;

import java.math.BigDecimal;

public class ScaleMeasuredBean implements Parcelable {
    private static final String TAG = "ScaleMeasuredBean";

    private BleScaleData scaleData;
    private BleUser user;
    private int protocolType;

    public ScaleMeasuredBean() {
        super();
    }

    public void setScaleData(BleScaleData scaleData) {
        this.scaleData = scaleData;
    }

    public BleScaleData getScaleData() {
        return scaleData;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public BleUser getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "ScaleMeasuredBean{" +
                "data=" + scaleData +
                ", user=" + user +
                ", scaleProtocolType=" + protocolType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.scaleData, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.protocolType);
    }

    /**
     * Reads fields in the same order writeToParcel writes them: data, user, then protocol type.
     * Each nested object uses its own class loader so Parcel can find its CREATOR.
     */
    protected ScaleMeasuredBean(Parcel in) {
        this.scaleData = in.readParcelable(BleScaleData.class.getClassLoader());
        this.user = in.readParcelable(BleUser.class.getClassLoader());
        this.protocolType = in.readInt();
    }

    public static final Creator<ScaleMeasuredBean> CREATOR = new Creator<ScaleMeasuredBean>() {
        @Override
        public ScaleMeasuredBean createFromParcel(Parcel source) {
            return new ScaleMeasuredBean(source);
        }

        @Override
        public ScaleMeasuredBean[] newArray(int size) {
            return new ScaleMeasuredBean[size];
        }
    };

    public void setUser(BleUser user) {
        this.user = user;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * 根据用户信息生成测量数据
     *
     * @return ScaleMeasuredBean
     */
    public ScaleMeasuredBean generate() {
        // Starts from this object, so the height-scale path changes this bean's scale data in
        // place and returns this. A user is required, and null is returned without it.
        ScaleMeasuredBean measuredBean = this;
        if (measuredBean.user == null) {
            Logger.error("\u751f\u6210\u6d4b\u91cf\u6570\u636e\u65f6\uff0c\u6ca1\u6709\u8bbe\u7f6e\u7528\u6237\u4fe1\u606f");
            return null;
        }
        BleScaleData bleScaleData = measuredBean.getScaleData();
        double height = bleScaleData.getHeight();
        // Only height mode 1 with a positive height takes the short path. Height 0, or any other
        // mode, goes through the full adjustment below.
        boolean isHeightScale = height > 0 && bleScaleData.getHeightMode() == 1;
        if (isHeightScale) {
            bleScaleData.setBmi(calcBmi(height, bleScaleData.getWeight()));

            // Once a resistance reading is present, height mode changes from 1 to 2.
            if (bleScaleData.getResistance50() > 0) {
                bleScaleData.setHeightMode(2);
            }
            return measuredBean;
        } else {
            // The filter may return a different bean, so scale data and user are read again from
            // its result. The height used below was read before the adjustment.
            measuredBean = measuredBean.adjust(measuredBean);
            bleScaleData = measuredBean.getScaleData();
            BleUser bleUser = measuredBean.getUser();
            double weight = bleScaleData.getWeight();
            double clothesWeight = bleUser.getClothesWeight();
            double resultWeight = weight - clothesWeight;
            // Caps the net weight at half the gross. For example, weight 60 and clothes 35: 35 >
            // 30, so the result is 30. With clothes 2 the result is 58.
            if (bleUser.getClothesWeight() > (bleScaleData.getWeight() / 2)) {
                resultWeight = bleScaleData.getWeight() / 2;
                Logger.error(TAG, "generate--\u751f\u6210\u6d4b\u91cf\u6570\u636e\u65f6\u7684\u8863\u7269\u91cd\u91cf\u5927\u4e8e\u4f53\u91cd\u7684\u4e00\u534a");
            }
            bleScaleData.setWeight(resultWeight);
            // Chooses the body-data routine by height: initHeightScale when a measured height
            // exists, otherwise init, which takes only the method and the user.
            if (height > 0) {
                bleScaleData.initHeightScale(bleScaleData.getMethod(), bleUser, height);
            } else {
                bleScaleData.init(bleScaleData.getMethod(), bleUser);
            }
            // Heart index uses the user's stored height, not the measured height, together with
            // the weight already reduced by clothes.
            if (bleScaleData.getHeartRate() > 0) {
                bleScaleData.setHeartIndex(bleScaleData.calcHeartIndex(bleUser.getHeight(), bleUser.getAge(),
                        bleUser.getGender(), bleScaleData.getWeight(), bleScaleData.getHeartRate()));
            }
            // On this path BMI is computed only when there is a measured height. The resistance
            // check then sets mode 2 as on the height-scale path.
            if (height > 0) {
                bleScaleData.setBmi(calcBmi(height, bleScaleData.getWeight()));
                if (bleScaleData.getResistance50() > 0) {
                    bleScaleData.setHeightMode(2);
                }
            }
            return measuredBean;
        }
    }

    private double calcBmi(double height, double weight) {
        // Converts cm to m and divides weight by its square. For height 170 and weight 65: 65 /
        // 1.7² = 22.491…
        BigDecimal bg = new BigDecimal(String.valueOf(weight / Math.pow((height / 100), 2)));
        // Rounds half up to one decimal, so 22.491… becomes 22.5. Building the BigDecimal from
        // String.valueOf uses the double's shortest decimal form, not its exact binary expansion.
        return bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 通过已设置的处理类修正测量数据（八电极数据不处理）
     *
     * @param measuredBean 源数据
     * @return 调整后的数据
     */
    private ScaleMeasuredBean adjust(ScaleMeasuredBean measuredBean) {
        Logger.noop(TAG, "\u8c03\u6574\u4e4b\u524d:" + measuredBean);
        MeasuredDataFilter filter = DataFilterManager.getInstance().getDataFilter();

        ScaleMeasuredBean resultBean = measuredBean;
        // Filters only when a filter is registered with the shared DataFilterManager and the data
        // is not eight-electrode data. In every other case the input bean is returned unchanged.
        if (filter != null && !measuredBean.scaleData.isEightData()) {
            resultBean = filter.filter(measuredBean);
        }
        Logger.noop(TAG, "\u8c03\u6574\u4e4b\u540e:" + resultBean);
        return resultBean;
    }
}
