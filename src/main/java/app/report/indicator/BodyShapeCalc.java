/*
 * Builds a fresh array of nine localized body-shape names from the context's string resources on
 * every call. The array order is the index contract with BodyShapeIndicator, so reordering entries
 * changes which name a count maps to.
 */
package app.report.indicator;

import android.content.Context;

import com.dravanex.weight_health.R;

/**
 * Names of the body shapes, indexed as BodyShapeIndicator counts them.
 */
public class BodyShapeCalc {

    public static String[] levelNames(Context context) {
        // Nine entries, so valid indices run 0 to 8; each call returns a new array that callers
        // may change freely.
        return new String[]{
                context.getString(R.string.userFigure_InvisibleObese),
                context.getString(R.string.userFigure_LackEexercise),
                context.getString(R.string.userFigure_Slim),
                context.getString(R.string.userFigure_Normal),
                context.getString(R.string.userFigure_SlimMuscle),
                context.getString(R.string.userFigure_Obese),
                context.getString(R.string.userFigure_Overweight),
                context.getString(R.string.userFigure_NormalMuscle),
                context.getString(R.string.userFigure_VeryMuscular)
        };
    }
}
