// Stand-in for Samsung Health's com.samsung.android.sdk.healthdata.HealthDataResolver: reads and inserts records in the stand-in store.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HealthDataResolver {
    private final HealthDataStore store;

    /**
     * The handler is ignored in this stub, so listener results always arrive on the main thread;
     * Samsung Health uses this handler, or the calling thread's looper when it is null.
     */
    public HealthDataResolver(HealthDataStore store, Handler handler) {
        this.store = store;
    }

    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        if (!store.isConnected()) throw new IllegalStateException("Health data service is not connected");
        List<HealthData> found = new ArrayList<>();
        // The requested properties are ignored in this stub, so each matching record comes back
        // with all its values, unlike Samsung Health, which reads only the properties asked for.
        for (HealthData d : HealthDataStore.getStandInRecords(request.dataType)) {
            if (request.filter == null || request.filter.matches(d)) found.add(d);
        }
        return new HealthResultHolder<>(new ReadResult(request.dataType, found));
    }

    public HealthResultHolder<HealthResultHolder.BaseResult> insert(InsertRequest request) {
        if (!store.isConnected()) throw new IllegalStateException("Health data service is not connected");
        HealthDataStore.addRecords(request.dataType, request.data);
        return new HealthResultHolder<>(new HealthResultHolder.BaseResult(HealthResultHolder.BaseResult.STATUS_SUCCESSFUL, request.data.size()));
    }

    public static class Filter {
        private final String property;
        private final Object value;
        private final int op;
        private final Filter[] parts;

        private static final int EQ = 0, GT = 1, GE = 2, LT = 3, LE = 4, AND = 5, OR = 6, NOT = 7;

        private Filter(String property, Object value, int op, Filter... parts) {
            this.property = property;
            this.value = value;
            this.op = op;
            this.parts = parts;
        }

        public static <T> Filter eq(String property, T value) {
            return new Filter(property, value, EQ);
        }

        public static <T extends Comparable<T>> Filter greaterThan(String property, T value) {
            return new Filter(property, value, GT);
        }

        public static <T extends Comparable<T>> Filter greaterThanEquals(String property, T value) {
            return new Filter(property, value, GE);
        }

        public static <T extends Comparable<T>> Filter lessThan(String property, T value) {
            return new Filter(property, value, LT);
        }

        public static <T extends Comparable<T>> Filter lessThanEquals(String property, T value) {
            return new Filter(property, value, LE);
        }

        public static Filter and(Filter filter, Filter... filters) {
            List<Filter> all = new ArrayList<>();
            all.add(filter);
            all.addAll(Arrays.asList(filters));
            return new Filter(null, null, AND, all.toArray(new Filter[0]));
        }

        public static Filter or(Filter filter, Filter... filters) {
            List<Filter> all = new ArrayList<>();
            all.add(filter);
            all.addAll(Arrays.asList(filters));
            return new Filter(null, null, OR, all.toArray(new Filter[0]));
        }

        public static Filter not(Filter filter) {
            return new Filter(null, null, NOT, filter);
        }

        boolean matches(HealthData d) {
            switch (op) {
                case AND:
                    for (Filter f : parts) if (!f.matches(d)) return false;
                    return true;
                case OR:
                    for (Filter f : parts) if (f.matches(d)) return true;
                    return false;
                case NOT:
                    return !parts[0].matches(d);
                default:
                    Object v = d.get(property);
                    if (v == null) return false;
                    int c = compare(v, value);
                    switch (op) {
                        case EQ:
                            return c == 0;
                        case GT:
                            return c > 0;
                        case GE:
                            return c >= 0;
                        case LT:
                            return c < 0;
                        default:
                            return c <= 0;
                    }
            }
        }

        private static int compare(Object a, Object b) {
            if (a instanceof Number && b instanceof Number) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    public static class ReadRequest {
        private final String dataType;
        private final String[] properties;
        private final Filter filter;

        private ReadRequest(Builder b) {
            this.dataType = b.dataType;
            this.properties = b.properties;
            this.filter = b.filter;
        }

        public static class Builder {
            private String dataType;
            private String[] properties;
            private Filter filter;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public Builder setProperties(String[] properties) {
                this.properties = properties;
                return this;
            }

            public Builder setFilter(Filter filter) {
                this.filter = filter;
                return this;
            }

            public ReadRequest build() {
                if (dataType == null) throw new IllegalStateException("No data type is specified");
                return new ReadRequest(this);
            }
        }
    }

    public static class InsertRequest {
        private final String dataType;
        private final List<HealthData> data = new ArrayList<>();

        private InsertRequest(String dataType) {
            this.dataType = dataType;
        }

        public void addHealthData(HealthData healthData) {
            data.add(healthData);
        }

        public void addHealthData(List<HealthData> healthData) {
            data.addAll(healthData);
        }

        public static class Builder {
            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public InsertRequest build() {
                if (dataType == null) throw new IllegalStateException("No data type is specified");
                return new InsertRequest(dataType);
            }
        }
    }

    public static class ReadResult extends HealthResultHolder.BaseResult implements Iterable<HealthData> {
        private final String dataType;
        private final List<HealthData> data;

        ReadResult(String dataType, List<HealthData> data) {
            super(STATUS_SUCCESSFUL, data.size());
            this.dataType = dataType;
            this.data = Collections.unmodifiableList(data);
        }

        public String getDataType() {
            return dataType;
        }

        @Override
        public Iterator<HealthData> iterator() {
            return data.iterator();
        }

        /**
         * Nothing to release in this stub; in Samsung Health the result holds a cursor that close
         * frees.
         */
        public void close() {
        }
    }
}
