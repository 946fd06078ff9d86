/*
 * Marker floor type with no fields of its own beyond BaseFloorData.
 */
package com.pa.health.template.bean;

import com.pa.health.template.base.BaseFloorData;

public class FloorViewMore extends BaseFloorData {

}
