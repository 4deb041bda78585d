// Stand-in for Play services' com.google.android.gms.fitness.data.DataType (a kind of fitness data, its fields and scopes).
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DataType {
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", "https://www.googleapis.com/auth/fitness.body", Field.FIELD_WEIGHT);
    public static final DataType TYPE_HEIGHT = new DataType("com.google.height", "https://www.googleapis.com/auth/fitness.body", Field.FIELD_HEIGHT);
    public static final DataType TYPE_BODY_FAT_PERCENTAGE = new DataType("com.google.body.fat.percentage", "https://www.googleapis.com/auth/fitness.body", Field.FIELD_PERCENTAGE);
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "https://www.googleapis.com/auth/fitness.activity", Field.FIELD_STEPS);

    private final String name;
    private final String scopeBase;
    private final List<Field> fields;

    private DataType(String name, String scopeBase, Field... fields) {
        this.name = name;
        this.scopeBase = scopeBase;
        this.fields = Collections.unmodifiableList(Arrays.asList(fields));
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    public int indexOf(Field field) {
        int i = fields.indexOf(field);
        if (i < 0) throw new IllegalArgumentException(field + " not a field of " + this);
        return i;
    }

    public String getReadScope() {
        return scopeBase + ".read";
    }

    public String getWriteScope() {
        return scopeBase + ".write";
    }

    @Override
    public String toString() {
        return "DataType{" + name + fields + "}";
    }
}
