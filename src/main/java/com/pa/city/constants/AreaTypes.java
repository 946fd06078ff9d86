/*
 * Holds the type codes that area entries are compared against when a selection is built.
 */
package com.pa.city.constants;

public class AreaTypes {

    /**
     * 地区类型：1,国家 2,省/行政区域/直辖市/特别行政区  3,市/自治州/地区/自治区
     */
    public static final CharSequence countryType = "1", provinceType = "2", cityType = "3";
}
