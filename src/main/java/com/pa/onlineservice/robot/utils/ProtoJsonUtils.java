/*
 * Converts protobuf messages to JSON text and back using JsonFormat from protobuf-java-format.
 */
package com.pa.onlineservice.robot.utils;

import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;

import java.io.IOException;

public class ProtoJsonUtils {

    /**
     * 将protobuf类型对象转成json字符串
     *
     * @param message protobuf对象
     */
    public static String toJson(Message message) {
        return JsonFormat.printToString(message);
    }

    /**
     * 将Json字符串转成protobuf对象，解析失败时返回builder当前内容
     *
     * @param builder Protocol Buffers Message.Builder
     * @param json    json格式字符串
     */
    public static Message toProtoBean(Message.Builder builder, String json)  {
        try {
            // Merging adds parsed fields onto whatever the builder already holds; on IOException
            // the builder is built as it then stands, so the caller gets no sign of failure.
            JsonFormat.merge(json, builder);
        } catch (IOException e) {
            return builder.build();
        }
        return builder.build();
    }

}
