/*
 * Retrofit response converter that reads the whole ResponseBody as a string and parses it with
 * fastjson into the Type given at construction.
 */
package com.pa.network.convert;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 用fastJson解析
 */

public class FastJsonConverter<T> implements Converter {
    private Type type;

    @Override
    public Object convert(Object value) throws IOException {

        // The raw Converter interface passes an Object, so it is cast to ResponseBody.
        return parseBody((ResponseBody) value);
    }

    FastJsonConverter(Type type) {
        this.type = type;
    }

    public T parseBody(ResponseBody body) throws IOException {
        // Reads the entire body into memory at once.
        String response = body.string();
        return JSON.parseObject(response, type);
    }
}
