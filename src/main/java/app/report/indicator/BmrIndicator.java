/*
 * Takes all of its report behaviour from BodyFatIndicator; only the constructor is declared.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Body fat rate in the first table mode.
 */
public class BmrIndicator extends BodyFatIndicator {

    public BmrIndicator(Context context) {
        super(context);
    }
}
