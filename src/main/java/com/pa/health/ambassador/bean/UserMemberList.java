/*
 * Summarises a user's members: a total count and an indirect prize sum, both as strings, plus a
 * list of UserMember entries with name, indirect prize and join time. The totals are stored as
 * given and never computed from the list, so they can differ from its size or sum.
 */
package com.pa.health.ambassador.bean;

import java.io.Serializable;
import java.util.List;

public class UserMemberList implements Serializable {


    private static final long serialVersionUID = -4795812234801556816L;

    /**
     * A String, not an int, so no count arithmetic happens here and null means unset.
     */
    private String memberTotal;
    private String indirectPrize;
    private List<UserMember> members;

    public String getMemberTotal() {
        return memberTotal;
    }

    public void setMemberTotal(String memberTotal) {
        this.memberTotal = memberTotal;
    }

    public String getIndirectPrize() {
        return indirectPrize;
    }

    public void setIndirectPrize(String indirectPrize) {
        this.indirectPrize = indirectPrize;
    }

    public List<UserMember> getMembers() {
        return members;
    }

    public void setMembers(List<UserMember> members) {
        this.members = members;
    }

    /**
     * Each entry keeps its prize and join time as unparsed strings.
     */
    public static class UserMember implements Serializable {
        private static final long serialVersionUID = 8547020324382255826L;

        private String memberName;
        private String memberIndirectPrize;
        private String memberJoinTime;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberIndirectPrize() {
            return memberIndirectPrize;
        }

        public void setMemberIndirectPrize(String memberIndirectPrize) {
            this.memberIndirectPrize = memberIndirectPrize;
        }

        public String getMemberJoinTime() {
            return memberJoinTime;
        }

        public void setMemberJoinTime(String memberJoinTime) {
            this.memberJoinTime = memberJoinTime;
        }
    }
}
