/*
 * Holds one property to write into a health record: a key, a value kept as text, and a type code
 * from the TYPE_ constants that tells the inserting code how to parse that text, as the switch in
 * WeightDataSync.insertData does.
 */
package app.health;

public class HealthDataEntry {

    public static final int TYPE_STRING = 0;
    public static final int TYPE_LONG = 1;
    public static final int TYPE_INT = 2;
    public static final int TYPE_BYTES = 3;
    public static final int TYPE_FLOAT = 4;
    public static final int TYPE_DOUBLE = 5;


    /**
     * Not checked against the TYPE_ constants here; WeightDataSync writes an unknown code as a
     * string.
     */
    private int type;
    private String key;
    private String value;

    public HealthDataEntry(int type, String key, String value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }


    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "SHealthDataForInsert{" +
                "type=" + type +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public HealthDataEntry() {
    }
}
