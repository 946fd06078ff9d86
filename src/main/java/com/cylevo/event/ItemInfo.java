/*
 * Descriptive record of eight public string fields. The three-argument constructor fills name,
 * type and code, and setters fill the other five one at a time; any field left unset stays null.
 */
package com.cylevo.event;

public class ItemInfo {
    public String name;
    public String type;
    public String code;
    public String image;
    public String icon;
    public String url;
    public String desc;
    public String extra;

    public ItemInfo(){

    }

    public ItemInfo(String name, String type, String code){
        this.name = name;
        this.type = type;
        this.code = code;
    }

    /**
     * Setters only assign, and the fields are public, so direct writes bypass them.
     */
    public void setImage(String image){
        this.image = image;
    }

    public void setIcon(String icon){
        this.icon = icon;
    }

    public void setUrl(String url){
        this.url = url;
    }

    public void setDesc(String desc){
        this.desc = desc;
    }

    public void setExtra(String extra){
        this.extra = extra;
    }


}
