// Stand-in for the IxreZa APM agent, which no registry serves: a packet of agent data.
package com.ixreza.packet;

public class DataPacket {
    private final byte[] data;

    public DataPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
