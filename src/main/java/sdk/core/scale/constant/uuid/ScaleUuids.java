/*
 * Interface constants taken from ScaleBleConstants, so both names always give the same UUIDs.
 */
package sdk.core.scale.constant.uuid;

import java.util.UUID;

import scale.constants.ScaleBleConstants;

/**
 * The scale service and its notify and write characteristics (FFE0, FFE1, FFE3).
 */
public interface ScaleUuids {
    UUID SERVICE_UUID = ScaleBleConstants.serviceUUID;
    UUID NOTIFY_UUID = ScaleBleConstants.charUUID_indicate;
    UUID WRITE_UUID = ScaleBleConstants.charUUID_write;
}
