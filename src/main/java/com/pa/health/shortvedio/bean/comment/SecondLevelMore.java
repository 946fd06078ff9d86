/*
 * A stateless list entry whose item type is always 2; equals and hashCode depend only on that
 * constant, so any two instances are equal.
 */
package com.pa.health.shortvedio.bean.comment;

public class SecondLevelMore implements IReply {

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public boolean equals(Object otherPerson) {
        if (otherPerson == null) {
            return false;
        } else if (!(otherPerson instanceof SecondLevelMore)) {
            return false;
        }

        SecondLevelMore other = (SecondLevelMore) otherPerson;
        if (other.getItemType() == getItemType()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return getItemType();
    }

}
