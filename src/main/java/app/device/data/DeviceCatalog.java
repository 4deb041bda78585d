/*
 * Merges report items by indicator type, keeping the first item met for each type.
 */
package app.device.data;

import java.util.ArrayList;
import java.util.List;

import app.report.model.ReportData;

/**
 * The report items of several scales taken together.
 */
public class DeviceCatalog {

    /** Adds to result each item whose type it does not hold yet; returns result. */
    public static ArrayList mergeItems(List<ReportData> items, ArrayList result) {
        // Items already in result win over new ones, and because result grows as items are added,
        // duplicates within items collapse too. Example: result [weight] with items [weight2, fat,
        // fat2] leaves [weight, fat].
        for (ReportData item : items) {
            boolean present = false;
            for (Object o : result) {
                if (((ReportData) o).getIndicatorType() == item.getIndicatorType()) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                result.add(item);
            }
        }
        return result;
    }
}
