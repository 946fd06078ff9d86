/*
 * Deep-copies an object by writing it to an in-memory Java serialization stream and reading it
 * back as a new object graph.
 */
package com.pa.health.shortvedio.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializationUtil {
    public static <T> T deepCopy(T input) throws RuntimeException{
        ByteArrayOutputStream b_out = new ByteArrayOutputStream();
        ObjectOutputStream o_out = null;
        ObjectInputStream byis = null;
        T ret_buff = null;
        try {
            o_out = new ObjectOutputStream(b_out);
            // input and every object it reaches must be Serializable, or writeObject throws
            // NotSerializableException, which is rethrown as RuntimeException. Transient fields
            // come back with default values, and a null input returns null.
            o_out.writeObject(input);
            o_out.flush();
            byis = new ObjectInputStream(
                    new ByteArrayInputStream(b_out.toByteArray()));
            // The unchecked cast holds because the object read back has the same runtime class as
            // input.
            ret_buff = (T) byis.readObject();
        }catch (Exception e){
            throw new RuntimeException(e);
        }finally{
            // Closing happens in finally, so an IOException here replaces any exception that is
            // already being thrown.
            if(null != o_out){
                try {
                    o_out.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            if(null != byis){
                try {
                    byis.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return  ret_buff;
    }
}
