/*
 * Lazily created singleton that holds one MeasuredDataFilter; getDataFilter returns null until a
 * filter is set, and a new filter replaces the old one.
 */
package scale.manager;

public class DataFilterManager {
    private MeasuredDataFilter dataFilter;

    private static class DataFilterManagerHolder {
        private static DataFilterManager INSTANCE = new DataFilterManager();
    }

    public static DataFilterManager getInstance() {
        return DataFilterManagerHolder.INSTANCE;
    }

    public void setDataFilter(MeasuredDataFilter dataFilter) {
        this.dataFilter = dataFilter;
    }

    private DataFilterManager() {
    }

    public MeasuredDataFilter getDataFilter() {
        return dataFilter;
    }
}
