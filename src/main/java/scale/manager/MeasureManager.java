/*
 * Lazily created singleton that holds one MeasureListener; getMeasureListener returns null until a
 * listener is set, and a new listener replaces the old one.
 */
package scale.manager;

public class MeasureManager {
    private MeasureListener measureListener;

    private static class MeasureManagerHolder {
        private static MeasureManager INSTANCE = new MeasureManager();
    }

    public static MeasureManager getInstance() {
        return MeasureManagerHolder.INSTANCE;
    }

    public MeasureListener getMeasureListener() {
        return measureListener;
    }

    private MeasureManager() {
    }

    public void setMeasureListener(MeasureListener measureListener) {
        this.measureListener = measureListener;
    }
}
