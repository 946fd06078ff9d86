package com.pa.health;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

/**
 * Registered under this route path so the router can find this serialization service.
 */
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {
    @Override
    public void init(Context context) {

    }

    @Override
    public String a(Object instance) {
        return JSON.toJSONString(instance);
    }
}
