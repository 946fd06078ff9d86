/*
 * Holds the data for a renewal popup: display strings and their colors, an order status, a
 * background image, a routing address and a nested SensorsBean of extra fields, all reached
 * through plain getters and setters with no validation. Both classes implement Serializable with
 * fixed serialVersionUID values, so instances can be written and read through Java serialization
 * across builds that keep those values. Nothing is derived or checked here. Every reference field
 * starts as null, and is_app starts as false, until a setter fills it.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class RenewalPopupBean implements Serializable {
    /**
     * Fixed so that adding or reordering accessors does not change the stream identity; changing
     * this number makes previously serialized RenewalPopupBean instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6644206745716709447L;

    private String userAddress;
    /**
     * Each color is kept as a separate string beside its text and is stored and returned exactly
     * as given; no format is checked here.
     */
    private String addressColor;
    private String insuranceName;
    private String insNameColor;
    /**
     * Independent of SensorsBean.order_status: setting one never updates the other, so code that
     * needs both must set both.
     */
    private String orderStatus;
    /**
     * Like orderStatus, backImage and routerUrl have snake_case counterparts in SensorsBean
     * (back_image, router_url), which are separate fields holding their own values.
     */
    private String backImage;
    /**
     * 跳转路由地址
     */
    private String routerUrl;

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getAddressColor() {
        return addressColor;
    }

    public void setAddressColor(String addressColor) {
        this.addressColor = addressColor;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsNameColor() {
        return insNameColor;
    }

    public void setInsNameColor(String insNameColor) {
        this.insNameColor = insNameColor;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    /**
     * Returns null until setSensors has been called, so callers reading nested fields must check
     * for that.
     */
    public SensorsBean getSensors() {
        return sensors;
    }

    public void setSensors(SensorsBean sensors) {
        this.sensors = sensors;
    }

    /**
     * Declared after its accessors, which Java allows. The field's type must itself be
     * Serializable, or serializing a popup with a non-null sensors value throws
     * NotSerializableException.
     */
    private SensorsBean sensors;

    /**
     * A static nested class, so it carries no reference to an enclosing RenewalPopupBean and can
     * be created and serialized on its own. Field names keep their snake_case and mixed spellings
     * as they stand, and the accessor names are built from them (for example
     * getCurrent_page_name). Renaming a field therefore means renaming its accessors too, wherever
     * anything resolves properties through accessor names.
     */
    public static class SensorsBean implements Serializable {
        /**
         * Separate from the outer class's serialVersionUID, with the same rule, because a nested
         * instance is written with its own class descriptor.
         */
        private static final long serialVersionUID = -5893851257604824655L;
        private String eventId;

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        /**
         * Fields typed Object accept any value, such as a string, a number or null, with no
         * conversion. When the enclosing object is Java-serialized, the runtime value held here
         * must itself be Serializable.
         */
        private Object crowds;
        private Object current_page_name;
        /**
         * Typed String, unlike most of its neighbors, so setExposure_id accepts only strings at
         * compile time.
         */
        private String exposure_id;
        private Object floor_type;
        private String image;
        /**
         * A primitive boolean, so it reads false until set and can never be null, unlike the
         * Object-typed flags below.
         */
        private boolean is_app;
        private Object is_identifycondition;
        private Object is_logincondition;
        private String pop_title;
        private String popName;
        private Object rank;
        private String resource_index;
        private String router_url;
        private Object title_hidden;
        private Object mergeID;
        private Object labName;
        private Object labId;
        private Object targetId;
        private Object targetName;
        private Object middle_left_text;
        private Object middle_right_text;
        private Object right_text;
        private Object task_status;
        private Object back_image;
        private Object button_text;
        private Object title;
        private Object subtitle;
        private Object floor_name;
        private String order_status;

        public Object getCrowds() {
            return crowds;
        }

        public void setCrowds(Object crowds) {
            this.crowds = crowds;
        }

        public Object getCurrent_page_name() {
            return current_page_name;
        }

        public void setCurrent_page_name(Object current_page_name) {
            this.current_page_name = current_page_name;
        }

        public String getExposure_id() {
            return exposure_id;
        }

        public void setExposure_id(String exposure_id) {
            this.exposure_id = exposure_id;
        }

        public Object getFloor_type() {
            return floor_type;
        }

        public void setFloor_type(Object floor_type) {
            this.floor_type = floor_type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Bean introspection pairs an is-prefixed getter with a boolean property, so isIs_app and
         * setIs_app together form a property named is_app.
         */
        public boolean isIs_app() {
            return is_app;
        }

        public void setIs_app(boolean is_app) {
            this.is_app = is_app;
        }

        public Object getIs_identifycondition() {
            return is_identifycondition;
        }

        public void setIs_identifycondition(Object is_identifycondition) {
            this.is_identifycondition = is_identifycondition;
        }

        public Object getIs_logincondition() {
            return is_logincondition;
        }

        public void setIs_logincondition(Object is_logincondition) {
            this.is_logincondition = is_logincondition;
        }

        public String getPop_title() {
            return pop_title;
        }

        public void setPop_title(String pop_title) {
            this.pop_title = pop_title;
        }

        public String getPopName() {
            return popName;
        }

        public void setPopName(String popName) {
            this.popName = popName;
        }

        public Object getRank() {
            return rank;
        }

        public void setRank(Object rank) {
            this.rank = rank;
        }

        public String getResource_index() {
            return resource_index;
        }

        public void setResource_index(String resource_index) {
            this.resource_index = resource_index;
        }

        public String getRouter_url() {
            return router_url;
        }

        public void setRouter_url(String router_url) {
            this.router_url = router_url;
        }

        public Object getTitle_hidden() {
            return title_hidden;
        }

        public void setTitle_hidden(Object title_hidden) {
            this.title_hidden = title_hidden;
        }

        public Object getMergeID() {
            return mergeID;
        }

        public void setMergeID(Object mergeID) {
            this.mergeID = mergeID;
        }

        public Object getLabName() {
            return labName;
        }

        public void setLabName(Object labName) {
            this.labName = labName;
        }

        public Object getLabId() {
            return labId;
        }

        public void setLabId(Object labId) {
            this.labId = labId;
        }

        public Object getTargetId() {
            return targetId;
        }

        public void setTargetId(Object targetId) {
            this.targetId = targetId;
        }

        public Object getTargetName() {
            return targetName;
        }

        public void setTargetName(Object targetName) {
            this.targetName = targetName;
        }

        public Object getMiddle_left_text() {
            return middle_left_text;
        }

        public void setMiddle_left_text(Object middle_left_text) {
            this.middle_left_text = middle_left_text;
        }

        public Object getMiddle_right_text() {
            return middle_right_text;
        }

        public void setMiddle_right_text(Object middle_right_text) {
            this.middle_right_text = middle_right_text;
        }

        public Object getRight_text() {
            return right_text;
        }

        public void setRight_text(Object right_text) {
            this.right_text = right_text;
        }

        public Object getTask_status() {
            return task_status;
        }

        public void setTask_status(Object task_status) {
            this.task_status = task_status;
        }

        public Object getBack_image() {
            return back_image;
        }

        public void setBack_image(Object back_image) {
            this.back_image = back_image;
        }

        public Object getButton_text() {
            return button_text;
        }

        public void setButton_text(Object button_text) {
            this.button_text = button_text;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public Object getFloor_name() {
            return floor_name;
        }

        public void setFloor_name(Object floor_name) {
            this.floor_name = floor_name;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }
    }
}
