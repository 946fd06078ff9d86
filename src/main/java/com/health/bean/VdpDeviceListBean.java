/*
 * Holds a list of VdpHeardBindBean entries with three URL strings, all public.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class VdpDeviceListBean implements Serializable
{
    private static final long serialVersionUID = -1213083858822173308L;

    public List<VdpHeardBindBean> list;
    public String androidUrl;
    public String infoUrl;
    public String wxAndroidUrl;
}
