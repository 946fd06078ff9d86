/*
 * Holds areas in two levels: a list of groups, each a list of CommCityEntity. Because the level
 * lives on each entity, one group can mix countries, provinces and cities. Both lists are stored
 * and returned as given and stay null until set.
 */
package com.pa.health.lib.common.bean.city;

import java.io.Serializable;
import java.util.List;

/**
 * 全部地区, 按首字母分组
 */
public class CommCityBean implements Serializable {
    private List<CommCityGroupEntity> content;

    public List<CommCityGroupEntity> getContent() {
        return content;
    }

    public void setContent(List<CommCityGroupEntity> content) {
        this.content = content;
    }

    public static class CommCityGroupEntity implements Serializable {
        private String groupCode;
        /**
         * groupName sits beside groupCode; neither is computed from the other or from the areas in
         * the group.
         */
        private String groupName;
        private List<CommCityEntity> areaList;

        public String getGroupCode() {
            return groupCode;
        }

        public void setGroupCode(String groupCode) {
            this.groupCode = groupCode;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<CommCityEntity> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<CommCityEntity> areaList) {
            this.areaList = areaList;
        }
    }
}
