// Stand-in for Play services' com.google.android.gms.fitness.data.Value (one field's value in a data point).
package com.google.android.gms.fitness.data;

public final class Value {
    private final int format;
    private boolean isSet;
    private float value;
    private String stringValue;

    Value(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    public boolean isSet() {
        return isSet;
    }

    public void setFloat(float value) {
        if (format != Field.FORMAT_FLOAT) throw new IllegalStateException("Attempting to set an float value to a field that is not in FLOAT format.");
        this.isSet = true;
        this.value = value;
    }

    public void setInt(int value) {
        if (format != Field.FORMAT_INT32) throw new IllegalStateException("Attempting to set an int value to a field that is not in INT32 format.");
        this.isSet = true;
        this.value = Float.intBitsToFloat(value);
    }

    public void setString(String value) {
        // No format check here, while Play services throws IllegalStateException for a field not
        // in FORMAT_STRING.
        this.isSet = true;
        this.stringValue = value;
    }

    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) throw new IllegalStateException("Value is not in float format");
        return value;
    }

    public int asInt() {
        if (format != Field.FORMAT_INT32) throw new IllegalStateException("Value is not in int format");
        return Float.floatToRawIntBits(value);
    }

    public String asString() {
        return stringValue;
    }

    @Override
    public String toString() {
        if (!isSet) return "unset";
        if (format == Field.FORMAT_INT32) return Integer.toString(asInt());
        if (format == Field.FORMAT_FLOAT) return Float.toString(value);
        return stringValue;
    }
}
