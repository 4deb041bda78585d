// Stand-in for the clickable marker of the project's MPAndroidChart build (a MarkerView that takes taps; LineChartWithClick passes them on).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.View;

public abstract class ClickableMarkerView extends MarkerView implements View.OnClickListener {
    public ClickableMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        setOnClickListener(this);
    }
}
