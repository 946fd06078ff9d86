package app.live.chat.servant;

import android.util.Log;

import com.calbedor.live.player.AppConfig;
import com.calbedor.live.player.SignUtil;
import com.calbedor.live.chat.model.GetMessageModel;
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
 * Fetches chat messages with a signed GET and delivers the parsed reply through the callback.
 */
@Instrumented
public class GetMessageServant
{   

    public OkHttpClient client;

    /**
     * Holds only the last request started. Each getMessages call replaces it.
     */
    public Call call;

    public GetMessageServant()
    {
        client = new OkHttpClient();
    }

    public void getMessages ( String userToken , String conversationType ,
            String targetId , String oldestMessageId ,
            final ServantCallback < GetMessageModel > callback )
    {
        Map < String, String > map = new HashMap < String, String > ();
        map.put ( "user_Token" , userToken );
        map.put ( "conversationType" , conversationType );
        map.put ( "targetId" , targetId );
        // oldestMessageId is passed as given. A null value is sent as an empty parameter.
        map.put ( "oldestMessageId" , oldestMessageId );


        map.put ( "_appid" , AppConfig._APPID );
        // The timestamp is in whole seconds, for example 12345678 ms gives "12345".
        map.put ( "_timestamp" , String.valueOf (
                System.currentTimeMillis () / 1000 ) );
        // The signature is computed over the four request fields plus _appid and _timestamp. _sign
        // itself is not part of it.
        map.put ( "_sign" , SignUtil.getSignValue ( map ,
                AppConfig.SECTOR_KEY ) );


        String url = ApiUrls.getMessageUrl () + "?";
        for ( Map.Entry < String, String > entry : map.entrySet () )
        {
            String key = (entry.getKey () == null ? "" : entry.getKey ());
            // Values are URL-encoded here, as in AuthServant; the signature above is over the raw
            // values.
            String value = URLEncoder.encode (
                    entry.getValue () == null ? "" : entry.getValue () );
            url += key + "=" + value + "&";
        }
        // Removes the trailing "&". The map always has at least three entries, so one is always
        // present.
        String url2 = url.substring ( 0 , url.length () - 1 );

        Request request = new Request.Builder ()
                .url ( url2 )
                .get ()
                .build ();

        OkHttpClient client = this.client;
        call = ! ( client instanceof OkHttpClient ) ? client.newCall ( request )
                : OkHttpInstrumentation.newCall3 ( client , request );
        // The callback methods run on an OkHttp worker thread, not the Android main thread.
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
                GetMessageModel model = null;
                if ( response != null && response.body () != null )
                {
                    Log.d ( "GetMessageServant" ,
                            response.protocol () + " " + response.code () + " "
                                    + response.message () );


                    // string() consumes the body, so it cannot be read again. The status code is
                    // only logged and does not stop parsing.
                    String json = response.body ().string ();
                    model = parseGetMessageModel ( json );
                }

                // Transport failures and unparseable replies both reach onFailure with -1.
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

    public GetMessageModel parseGetMessageModel ( String json )
    {
        return (GetMessageModel) JsonUtil.fromJson ( json,
                new TypeToken < GetMessageModel > ()
                {}.getType () );
    }
}
