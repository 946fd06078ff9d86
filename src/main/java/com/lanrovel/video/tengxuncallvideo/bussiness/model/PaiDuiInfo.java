/*
 * Wraps the "number" string of a JSON object, and the constructor throws when that key is missing.
 */
package com.lanrovel.video.tengxuncallvideo.bussiness.model;

import java.io.Serializable;

import org.json.JSONObject;

public class PaiDuiInfo implements Serializable{

    private  String number;

    public PaiDuiInfo(JSONObject jsonObject) throws Exception {
        this.number = jsonObject.getString("number");
    }
}
