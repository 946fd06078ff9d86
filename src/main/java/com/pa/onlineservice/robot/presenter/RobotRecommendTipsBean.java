/*
 * Serializable holder for a list of tip items, each pairing display text with a function type and
 * value, with plain accessors and no checks.
 */
package com.pa.onlineservice.robot.presenter;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * 首页推荐语 (brilliant-bot/bot/tips/list.json)
 */
public class RobotRecommendTipsBean implements Serializable {
    /**
     * Null until set, and getList returns the stored list itself.
     */
    private ArrayList<RobotRecommendTipsBeanItem> list;

    public ArrayList<RobotRecommendTipsBeanItem> getList() {
        return list;
    }

    public void setList(ArrayList<RobotRecommendTipsBeanItem> list) {
        this.list = list;
    }

    /**
     * 一条推荐语: functionType 1 网页, 2 作为文本发送, 3 协议跳转; functionValue 为对应的值
     */
    public static class RobotRecommendTipsBeanItem implements Serializable {
        private String functionDesc;
        /**
         * An int defaults to 0, which is none of the listed types, so an item never given a type
         * goes to whatever path the caller uses for unknown values.
         */
        private int functionType;
        private String functionValue;

        public String getFunctionDesc() {
            return functionDesc;
        }

        public void setFunctionDesc(String functionDesc) {
            this.functionDesc = functionDesc;
        }

        public int getFunctionType() {
            return functionType;
        }

        public void setFunctionType(int functionType) {
            this.functionType = functionType;
        }

        public String getFunctionValue() {
            return functionValue;
        }

        public void setFunctionValue(String functionValue) {
            this.functionValue = functionValue;
        }
    }
}
