/*
 * Holds five independent String slots with plain accessors; each stays null until set, and setting
 * one leaves the others untouched. Unlike the other beans here, it does not implement
 * Serializable.
 */
package com.talvoro.live.bean;

public class StringTupleBean {
    private String first;
    private String second;
    private String third;
    private String fourth;
    private String fifth;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public String getFifth() {
        return fifth;
    }

    public void setFifth(String fifth) {
        this.fifth = fifth;
    }
}
