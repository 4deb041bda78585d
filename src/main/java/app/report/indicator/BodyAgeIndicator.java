/*
 * Inherits everything from BodyAgeMetric, declaring only the context-taking constructor.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Body age in the first table mode.
 */
public class BodyAgeIndicator extends BodyAgeMetric {

    public BodyAgeIndicator(Context context) {
        super(context);
    }
}
