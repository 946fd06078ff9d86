/*
 * Serializable page of comments: a total count, an auth string, a user type, and two
 * FirstLevelBean lists named list and top, each with its own getter and setter. Both lists stay
 * null until they are set, so callers must check them before iterating.
 */
package com.pa.health.shortvedio.bean.comment;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {

    /**
     * Stored on its own, so it can differ from the combined sizes of list and top.
     */
    private int commentNum;
    private String auth;
    private String userType;
    private List<FirstLevelBean> list;
    private List<FirstLevelBean> top;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setList(List<FirstLevelBean> list) {
        this.list = list;
    }

    public List<FirstLevelBean> getList() {
        return list;
    }

    public List<FirstLevelBean> getTop() {
        return top;
    }

    public void setTop(List<FirstLevelBean> top) {
        this.top = top;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserType() {
        return userType;
    }
}
