/*
 * Mutable holder tying a name and an integer type to a byte payload. The type stays -1 until
 * setType is called, and the payload array is stored and returned by reference, not copied.
 */
package com.dravanex.scale.model;

public class NamedPayload {
    private byte[] payload;
    private int type = -1;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
