/*
 * Pairs a BluetoothDevice with its parsed ScanRecord, RSSI and timestamp in nanoseconds, and adds
 * name lookups. Parcelable support lets a result be handed between components. writeToParcel and
 * the Parcel constructor must keep the same order: device, record, rssi, timestamp. The record
 * travels as its raw bytes and is parsed again on read.
 */
package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One advertisement seen by BleScanService: the device, its parsed record, RSSI and the time it
 * was seen.
 */
public class ScanResult implements Parcelable {
    private final BluetoothDevice device;
    private final ScanRecord scanRecord;
    private final int rssi;
    private final long timestampNanos;

    public ScanResult(BluetoothDevice device, ScanRecord scanRecord, int rssi, long timestampNanos) {
        this.device = device;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public int getRssi() {
        return rssi;
    }

    public long getTimestampNanos() {
        return timestampNanos;
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    /**
     * The name in the advertisement, or null when it carries none.
     */
    public String getLocalName() {
        return scanRecord == null ? null : scanRecord.getDeviceName();
    }

    /**
     * The advertised name, else the name the system holds for the device.
     */
    @SuppressWarnings("MissingPermission")
    public String getDeviceName() {
        // The advertised name takes precedence, and the system name is asked for only when the
        // advertisement carried none. A SecurityException from that lookup, thrown when the
        // Bluetooth permission is missing, is turned into null rather than allowed to escape.
        String name = getLocalName();
        if (name == null && device != null) {
            try {
                name = device.getName();
            } catch (SecurityException e) {
                name = null;
            }
        }
        return name;
    }

    @Override
    public String toString() {
        // Uses only the advertised name, so logging a result never makes the permission-guarded
        // system lookup.
        return "ScanResult{mac=" + getMac() + ", name=" + getLocalName() + ", rssi=" + rssi + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeParcelable(scanRecord, flags);
        dest.writeInt(rssi);
        dest.writeLong(timestampNanos);
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; any change on one side must
     * be matched on the other.
     */
    protected ScanResult(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        scanRecord = in.readParcelable(ScanRecord.class.getClassLoader());
        rssi = in.readInt();
        timestampNanos = in.readLong();
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel source) {
            return new ScanResult(source);
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };
}
