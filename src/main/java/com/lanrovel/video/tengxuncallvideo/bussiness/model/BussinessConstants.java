/*
 * Holds shared settings and JSON key names for room and login calls: server base paths, a room
 * type tag, network timeouts, response field names and a room page size.
 */
package com.lanrovel.video.tengxuncallvideo.bussiness.model;

import com.cylevo.util.AppConfig2;

public class BussinessConstants {
    /**
     * Not final; HttpRequester compares this with SERVER_PATH_Test using equals to pick its upload
     * host, so reassigning it at runtime changes which host uploads go to.
     */
    public static String SERVER_PATH = AppConfig2.toStandIn("http://gateway-test.example/");

    public static String SERVER_PATH_Test = AppConfig2.toStandIn("http://gateway-test.example/");

    public static String SERVER_PATH_GW = AppConfig2.toStandIn("http://gateway.example/");


    public static final String ROOM_TYPE = "trtc";

    /**
     * These timeouts are bare numbers with no unit attached here, so the code that reads them
     * decides the unit.
     */
    public static final int CONNECT_TIMEOUT = 3;
    public static final int WRITE_TIMEOUT = 3;
    public static final int READ_TIMEOUT = 5;

    public static final String JSON_CODE = "code";
    public static final String JSON_MESSAGE = "message";

    public static final String JSON_SDKAPPID = "sdkAppID";
    public static final String JSON_USERID = "userID";
    public static final String JSON_USERSIG = "userSig";

    public static final String JSON_COUNT = "count";
    public static final String JSON_INDEX = "index";

    public static final String JSON_ROOMID =  "roomID";
    public static final String JSON_ROOMTYPE = "roomType";
    public static final String JSON_ROOMINFO = "roomInfo";
    public static final String JSON_ROOMS = "rooms";
    public static final String JSON_CREATOR = "roomCreator";
    public static final String JSON_MEMBERS = "members";
    public static final String JSON_NICKNAME = "nickName";
    public static final String JSON_PRIVATEMAPKEY = "privateMapKey";
    public static final String JSON_ACCOUNTTYPE = "accountType";

    public static final String USER_TYPE = "userType";


    public static final int ROOM_PAGE_SIZE = 20;
}
