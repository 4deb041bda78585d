/*
 * Lists the six body metrics a chart can show, each tied to a title string resource, a small chart
 * icon drawable and a unit suffix for its values. WEIGHT and BMI carry an empty unit, BMR uses
 * kcal and the other three use a percent sign.
 */
package app.chart.data;

import com.dravanex.weight_health.R;

public enum  MetricType {
    WEIGHT(R.string.weight,R.drawable.chart_logo_weight_small,""),
    BMI(R.string.bmi,R.drawable.chart_logo_bmi_small,""),
    BODYFAT(R.string.bodyfat,R.drawable.chart_logo_bodyfat_small,"%"),
    WATER(R.string.water,R.drawable.chart_logo_water_small,"%"),
    MUSCLE(R.string.muscle,R.drawable.chart_logo_muscle_small,"%"),
    BMR(R.string.bmr,R.drawable.chart_logo_bmr_small,"kcal");

    int titleRes;
    int iconRes;
    String  unit;


    MetricType(int titleRes, int iconRes, String unit) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.unit = unit;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getUnit() {
        return unit;
    }
}
