/*
 * A serializable, mutable holder of the fields that every floor's data carries: the click route
 * and its conditions, the source page, nested child floors and an EventBean for tracking.
 * Subclasses add the floor's own content, and FloorModule types its data by this class. Setters
 * store values as given, with no checks.
 */
package com.pa.health.template.base;

import java.io.Serializable;
import java.util.List;

/**
 * Data common to every floor: where a click routes, the conditions for it, the child floors and
 * the exposure event.
 */
public class BaseFloorData implements Serializable {

    private String routerUrl;

    /** 1: log-in needed, 2: not needed. */
    private String loginCondition;

    /** 1: a bound identity needed, 2: not needed. */
    private String identifyCondition;

    /** The page the floor came from. */
    private String protocolName;

    /**
     * Child floors let one floor nest others. The getter returns this same list, not a copy, so a
     * change made by a caller is seen by every holder of this object.
     */
    private List<FloorModule> floorList;

    /**
     * Null until setEvent is called; getEvent returns it with no fallback.
     */
    private EventBean event;

    private String sensors;

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    /**
     * The condition is a string, so it must be compared with "1" or "2" as text, not as a number.
     */
    public String getLoginCondition() {
        return loginCondition;
    }

    public void setLoginCondition(String loginCondition) {
        this.loginCondition = loginCondition;
    }

    public String getIdentifyCondition() {
        return identifyCondition;
    }

    public void setIdentifyCondition(String identifyCondition) {
        this.identifyCondition = identifyCondition;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public List<FloorModule> getFloorList() {
        return floorList;
    }

    public void setFloorList(List<FloorModule> floorList) {
        this.floorList = floorList;
    }

    public EventBean getEvent() {
        return event;
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    public String getSensors() {
        return sensors;
    }

    public void setSensors(String sensors) {
        this.sensors = sensors;
    }

    /**
     * The click/exposure event of a floor. TemplateUtils reports every declared field by its name.
     */
    public static class EventBean implements Serializable {
        /**
         * Each field is a string, including the two positions, so numbers arrive and are reported
         * as text.
         */
        private String content;
        private String eventId;
        private String eventType;
        private String label;
        private String floor;
        private String xAxisPos;
        private String yAxisPos;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getXAxisPos() {
            return xAxisPos;
        }

        public void setXAxisPos(String xAxisPos) {
            this.xAxisPos = xAxisPos;
        }

        public String getYAxisPos() {
            return yAxisPos;
        }

        public void setYAxisPos(String yAxisPos) {
            this.yAxisPos = yAxisPos;
        }

        /**
         * Prints all seven fields inside quotes, so a null shows as 'null': an event with only
         * eventId "e1" set prints eventId='e1', content='null' and the same for the rest.
         */
        @Override
        public String toString() {
            return "EventBean{content='" + content + "', eventId='" + eventId + "', eventType='" + eventType
                    + "', label='" + label + "', floor='" + floor + "', xAxisPos='" + xAxisPos
                    + "', yAxisPos='" + yAxisPos + "'}";
        }
    }
}
