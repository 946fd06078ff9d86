package app.live.chat.servant;

import com.cylevo.util.AppConfig2;

/**
 * 接口
 */
public class ApiUrls
{
    /**
     * 直播开放平台弹幕接口地址
     */
    public static String danmuBaseUrl = AppConfig2.toStandIn("https://open-danmu.api.example");

    /**
     * 直播开放平台基础地址
     */
    public static String apiBaseUrl = AppConfig2.toStandIn("https://open.api.example/live");


    /**
     * Built on every call, so changing danmuBaseUrl affects all later requests.
     */
    public static String getTokenUrl ()
    {
        return danmuBaseUrl + "/liveBarrage/v1/getToken";
    }


    public static String addMessageUrl ()
    {
        return danmuBaseUrl + "/liveBarrage/addMessage";
    }

    public static String getMessageUrl ()
    {
        return danmuBaseUrl + "/liveBarrage/getMessage";
    }

    /**
     * Each null argument drops its segment. For example, authUrl("a", null, "2") gives apiBaseUrl
     * + "/a/s2/api/user/auth".
     */
    public static String authUrl ( String appid , String cid , String sid )
    {
        StringBuffer sBuffer = new StringBuffer ();
        sBuffer.append ( apiBaseUrl );
        if ( appid != null )
        {
            sBuffer.append ( "/" + appid );
        }
        if ( cid != null )
        {
            sBuffer.append ( "/c" + cid );
        }
        if ( sid != null )
        {
            sBuffer.append ( "/s" + sid );
        }
        sBuffer.append ( "/api/user/auth" );
        return sBuffer.toString ();
    }
}
