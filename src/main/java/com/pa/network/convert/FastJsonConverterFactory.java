/*
 * Retrofit converter factory that uses fastjson in both directions. Responses are parsed by a
 * FastJsonConverter for the requested type. Request objects are serialized with JSON.toJSONBytes
 * and sent with a UTF-8 JSON media type.
 */
package com.pa.network.convert;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FastJsonConverterFactory extends Converter.Factory {

    /**
     * 创建一个FastJsonConverterFactory
     *
     * @return FastJsonConverterFactory
     */
    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A new converter is made for each requested type; its package-private constructor limits
        // creation to this package.
        return new FastJsonConverter(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The media type is parsed again on every request conversion.
        return value -> RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JSON.toJSONBytes(value));
    }

}
