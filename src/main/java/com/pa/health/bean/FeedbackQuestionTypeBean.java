/*
 * Question type entry for a picker view: the constructor fixes the name and type,
 * getPickerViewText returns the name as the shown label, and getQuestionType returns the numeric
 * type.
 */
package com.pa.health.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * 问题类型实体
 */
public class FeedbackQuestionTypeBean implements IPickerViewData,Serializable {


    private static final long serialVersionUID = 648949592307323031L;

    private String questionName;
    private int questionType;

    public FeedbackQuestionTypeBean(String questionName, int questionType) {
        this.questionName = questionName;
        this.questionType = questionType;
    }

    @Override
    public String getPickerViewText() {
        return questionName;
    }

    public int getQuestionType() {
        return questionType;
    }
}
