package app.live.chat.servant;

import android.util.Log;

import com.calbedor.live.player.AppConfig;
import com.calbedor.live.player.SignUtil;
import com.calbedor.live.player.model.AuthModel;
import com.google.gson.reflect.TypeToken;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.ixreza.agent.android.instrumentation.OkHttpInstrumentation;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.json.JsonUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests authorization for a room with a signed GET whose parameters go in the query string.
 */
@Instrumented
public class AuthServant
{

    public final String tag = AuthServant.class.getSimpleName ();

    public OkHttpClient client;

    /**
     * Holds only the most recent request, because each requestAuth call replaces it.
     */
    public Call call;

    public AuthServant()
    {
        client = new OkHttpClient();
    }

    public void requestAuth ( String code , int roomid ,
            final ServantCallback < AuthModel > callback )
    {

        Map < String, String > params = new HashMap < String, String > ();

        params.put ( "roomid" , String.valueOf ( roomid ) );
        params.put ( "code" , code );

        params.put ( "_appid" , AppConfig._APPID );
        // The timestamp is in seconds, for example 12345678 ms becomes "12345".
        params.put ( "_timestamp" , String.valueOf (
                System.currentTimeMillis () / 1000 ) );
        // The signature covers roomid, code, _appid and _timestamp, because it is computed before
        // _sign is put.
        params.put ( "_sign" , SignUtil.getSignValue ( params ,
                AppConfig.SECTOR_KEY ) );

        // With the fixed "100" arguments the path becomes apiBaseUrl + "/" + appid +
        // "/c100/s100/api/user/auth".
        String url = ApiUrls.authUrl ( AppConfig._APPID ,
                "100" , "100" ) + "?";
        for ( Map.Entry < String, String > entry : params.entrySet () )
        {
            String key = (entry.getKey () == null ? "" : entry.getKey ());
            // Values are URL-encoded here, and a null value is sent as an empty one, e.g. "code=".
            String value = URLEncoder.encode (
                    entry.getValue () == null ? "" : entry.getValue () );
            url += key + "=" + value + "&";
        }
        // Drops the trailing "&". params always holds five entries, so the string never ends in a
        // bare "?".
        String urlStr = url.substring ( 0 , url.length () - 1 );

        Request request = new Request.Builder ()
                .url ( urlStr )
                .get ()
                .build ();

        OkHttpClient client = this.client;
        call = ! ( client instanceof OkHttpClient ) ? client.newCall ( request )
                : OkHttpInstrumentation.newCall3 ( client , request );
        // Callbacks run on an OkHttp worker thread, not the main thread.
        call.enqueue ( new Callback ()
        {
            @Override
            public void onFailure ( Call call , IOException e )
            {
                if ( callback != null )
                    callback.onFailure ( - 1 , "未知错误" );
            }

            @Override
            public void onResponse ( Call call , Response response )
                    throws IOException
            {
                // A failed parse and a missing body both leave model null and are reported as
                // onFailure(-1, ...).
                AuthModel model = null;
                if ( response != null && response.body () != null )
                {
                    Log.d ( tag , response.protocol () + " " + response.code () + " "
                            + response.message () );

                    String json = response.body ().string ();
                    model = parseAuthModel ( json );
                }

                if ( model != null )
                {
                    if ( callback != null )
                        callback.onReceiveData ( model );
                }
                else
                {
                    if ( callback != null )
                        callback.onFailure ( - 1 , "未知错误" );
                }
            }
        } );
    }

    public AuthModel parseAuthModel ( String json )
    {
        return (AuthModel) JsonUtil.fromJson ( json,
                new TypeToken < AuthModel > ()
                {}.getType () );
    }

}
