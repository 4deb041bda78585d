/*
 * Bluetooth service and characteristic UUIDs, in the standard base form, kept as lower-case text
 * rather than UUID objects. UUID.toString also yields lower-case hex, so a characteristic's UUID
 * string compares correctly here with equals. Parse with UUID.fromString instead when the other
 * side may use upper case.
 */
package scale.constants;

public interface ServiceUuidStrings {
    // Current Time
    String currentTimeService = "00001805-0000-1000-8000-00805f9b34fb";
    String currentTimeService_current_time = "00002a2b-0000-1000-8000-00805f9b34fb";
    /**
     * The fff1, fff2, ffe1, ffe2 and ffe0 entries hold the same text as UUID constants in
     * ScaleBleConstants, so a change to one needs a matching change to the other.
     */
    String uuid_indicate_fff1 = "0000fff1-0000-1000-8000-00805f9b34fb";
    String uuid_write_fff2 = "0000fff2-0000-1000-8000-00805f9b34fb";
    // User Data service
    String userDataService = "0000181c-0000-1000-8000-00805f9b34fb";
    String userDataService_userControlPoint = "00002a9f-0000-1000-8000-00805f9b34fb";
    String userDataService_weightMeasurement = "00002a8c-0000-1000-8000-00805f9b34fb";
    String userDataService_height = "00002a8e-0000-1000-8000-00805f9b34fb";
    String userDataService_bodyWaterComposition = "00002a85-0000-1000-8000-00805f9b34fb";
    String userDataService_weight = "00002a80-0000-1000-8000-00805f9b34fb";
    String userDataService_thermometerRevisionNumber = "00002aff-0000-1000-8000-00805f9b34fb";
    String batteryService = "0000181d-0000-1000-8000-00805f9b34fb";
    String batteryService_userIndex = "00002a9e-0000-1000-8000-00805f9b34fb";
    String batteryService_userNumber = "00002a9d-0000-1000-8000-00805f9b34fb";
    String deviceInfoService = "0000181b-0000-1000-8000-00805f9b34fb";
    String deviceInfoService_userDataPrivate = "00002a9b-0000-1000-8000-00805f9b34fb";
    String deviceInfoService_foodUnit = "00002a9c-0000-1000-8000-00805f9b34fb";
    String uuid_indicate_ffe2 = "0000ffe2-0000-1000-8000-00805f9b34fb";
    String uuid_indicate_ffe1 = "0000ffe1-0000-1000-8000-00805f9b34fb";
    // Device Info (180A)
    String deviceInfoService2 = "0000180a-0000-1000-8000-00805f9b34fb";
    String deviceInfoService2_modeIdentification = "00002a25-0000-1000-8000-00805f9b34fb";
    String ffe0Service = "0000ffe0-0000-1000-8000-00805f9b34fb";
}
