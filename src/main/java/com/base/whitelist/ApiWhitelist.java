/*
 * Answers whether an API path is on a fixed list. The list is a map filled once at class load, and
 * every value in it is the same shared placeholder.
 */
package com.base.whitelist;

import androidx.collection.ArrayMap;

public class ApiWhitelist {

    /**
     * The static block fills this map, and the shown code only reads it afterwards.
     */
    private static final ArrayMap<String, Object> whitelist;
    private static final Object placeholder = new Object();

    static {
        whitelist = new ArrayMap<>();
        whitelist.put("/mapi/imageUpload.json", placeholder);
        whitelist.put("/mapi/bindIdentity.json", placeholder);
        whitelist.put("/mapi/health/credit/rights/finishUserDetailTask.json", placeholder);
        whitelist.put("/mapi/appShield/risk/riskReport.json", placeholder);
        whitelist.put("/mapi/health/credit/rights/userRightsHomeData.json", placeholder);
        whitelist.put("/mapi/integral/task/reportRisk.json", placeholder);
        whitelist.put("/mapi/user/userBase/baseAPI/changePhoneNo.json", placeholder);
        // Both this path and its .json form further down are listed because the lookup matches
        // whole strings exactly.
        whitelist.put("/mapi/data-clue/datacore-api/appoint/add", placeholder);
        whitelist.put("/mapi/user/userBase/baseAPI/notify.json", placeholder);
        whitelist.put("/mapi/health/credit/walk/queryWalkRewardMessage.json", placeholder);
        whitelist.put("/mapi/helloRun/club/home/joinHRCV20.json", placeholder);
        whitelist.put("/mapi/helloRun/club/home/joinHelloRunClubV20.json", placeholder);
        whitelist.put("/mapi/data-clue/datacore-api/appoint/add.json", placeholder);
    }

    public static boolean isWhitelisted(String s) {
        // Every stored value is the non-null placeholder, so a non-null result means the key is
        // present. Any path not listed verbatim, for example one with a query string or a host
        // prefix, gives false.
        return whitelist.get(s) != null;
    }

}
