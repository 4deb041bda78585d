/*
 * Parses raw BLE advertisement bytes once, in the constructor, by walking the length-type-data AD
 * structures and filling the name, the manufacturer-data map and the service UUID list that the
 * getters return. Parcelling writes only the raw bytes. The Creator rebuilds the record through
 * the constructor, so the parsed fields are derived again on the receiving side rather than
 * carried across. A null array gives an empty record from the constructor, while parseFromBytes
 * returns null for it.
 */
package com.dravanex.qnble.scanner;

import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The raw advertisement of one device and what its AD structures hold: local name,
 * manufacturer data by company id (little-endian id, as Bluetooth sends it) and service UUIDs.
 */
public class ScanRecord implements Parcelable {
    /**
     * Appended to a 16-bit id written as eight hex digits, this gives the full 128-bit UUID of the
     * Bluetooth base UUID scheme.
     */
    private static final String BASE_UUID_TAIL = "-0000-1000-8000-00805f9b34fb";

    private final byte[] bytes;
    private String deviceName;
    private final SparseArray<byte[]> manufacturerSpecificData = new SparseArray<>();
    private final List<ParcelUuid> serviceUuids = new ArrayList<>();

    public ScanRecord(byte[] bytes) {
        this.bytes = bytes;
        parse();
    }

    public static ScanRecord parseFromBytes(byte[] bytes) {
        return bytes == null ? null : new ScanRecord(bytes);
    }

    private void parse() {
        if (bytes == null) {
            return;
        }
        // pos always points at a length byte, which counts the type byte plus the data. For
        // example, the bytes 03 03 0D 18 give len 3, type 0x03 and data 0D 18, and the next
        // structure starts at pos 4.
        int pos = 0;
        while (pos < bytes.length) {
            int len = bytes[pos] & 0xFF;
            // A zero length ends the significant part; a structure running past the end is dropped.
            if (len == 0 || pos + 1 + len > bytes.length) {
                break;
            }
            int type = bytes[pos + 1] & 0xFF;
            int start = pos + 2;
            int dataLen = len - 1;
            switch (type) {
                case 0x02:
                case 0x03:
                    // These are 16-bit UUID lists (incomplete and complete). Each byte pair is
                    // little-endian, so 0D 18 gives id 0x180D and the UUID
                    // 0000180d-0000-1000-8000-00805f9b34fb; a trailing odd byte is ignored.
                    for (int i = 0; i + 1 < dataLen; i += 2) {
                        int id = (bytes[start + i] & 0xFF) | ((bytes[start + i + 1] & 0xFF) << 8);
                        serviceUuids.add(new ParcelUuid(UUID.fromString(String.format("0000%04x", id) + BASE_UUID_TAIL)));
                    }
                    break;
                case 0x06:
                case 0x07:
                    // These are 128-bit UUID lists, sent least significant byte first. The inner
                    // loop reads bytes 7 down to 0 into the low half and 15 down to 8 into the
                    // high half, which puts each half in big-endian order; a remainder shorter
                    // than 16 bytes is skipped.
                    for (int i = 0; i + 15 < dataLen; i += 16) {
                        long lsb = 0;
                        long msb = 0;
                        for (int k = 7; k >= 0; k--) {
                            lsb = (lsb << 8) | (bytes[start + i + k] & 0xFF);
                            msb = (msb << 8) | (bytes[start + i + 8 + k] & 0xFF);
                        }
                        serviceUuids.add(new ParcelUuid(new UUID(msb, lsb)));
                    }
                    break;
                case 0x08:
                case 0x09:
                    // Covers both the shortened and the complete local name; if both are present,
                    // the later structure wins.
                    deviceName = new String(bytes, start, dataLen);
                    break;
                case 0xFF:
                    // Manufacturer data needs at least the two company-id bytes, and the rest is
                    // copied into its own array. If a company id appears twice, only the last
                    // structure's data is kept.
                    if (dataLen >= 2) {
                        int companyId = (bytes[start] & 0xFF) | ((bytes[start + 1] & 0xFF) << 8);
                        byte[] data = new byte[dataLen - 2];
                        System.arraycopy(bytes, start + 2, data, 0, data.length);
                        manufacturerSpecificData.put(companyId, data);
                    }
                    break;
                default:
                    break;
            }
            // Moves past the length byte and the len bytes it counts.
            pos += len + 1;
        }
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public SparseArray<byte[]> getManufacturerSpecificData() {
        return manufacturerSpecificData;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(bytes);
    }

    public static final Creator<ScanRecord> CREATOR = new Creator<ScanRecord>() {
        @Override
        public ScanRecord createFromParcel(Parcel source) {
            return new ScanRecord(source.createByteArray());
        }

        @Override
        public ScanRecord[] newArray(int size) {
            return new ScanRecord[size];
        }
    };
}
