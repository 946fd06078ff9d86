// Stand-in for the IxreZa APM agent, which no registry serves: turns a serializable object into the hex text of its Java serialization.
package com.ixreza.agent.android.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class HexSerializer {
    private static final HexSerializer INSTANCE = new HexSerializer();

    public static HexSerializer getInstance() {
        return INSTANCE;
    }

    public static String serialize(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
