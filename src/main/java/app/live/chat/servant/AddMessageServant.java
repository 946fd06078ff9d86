package app.live.chat.servant;

import android.util.Log;

import com.calbedor.live.player.AppConfig;
import com.calbedor.live.player.SignUtil;
import com.calbedor.live.chat.model.AddMessageModel;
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
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one chat message as a signed form POST. The result arrives asynchronously through the
 * callback, never as a return value.
 */
@Instrumented
public class AddMessageServant
{   

    public OkHttpClient client;

    /**
     * Holds only the most recent request, because each addMessage call overwrites it.
     */
    public Call call;

    public AddMessageServant()
    {
        client = new OkHttpClient();
    }

    /**
     * content must not be null, because URLEncoder.encode throws on null. Other null arguments are
     * left out of the form body.
     */
    public void addMessage ( String userToken , String fromUserId ,
            String targetId , String conversationType ,
            String objectName , String content ,
            final ServantCallback < AddMessageModel > callback )
    {
        Map < String, String > map = new HashMap < String, String > ();
        map.put ( "user_Token" , userToken );
        map.put ( "fromUserId" , fromUserId );
        map.put ( "targetId" , targetId );
        map.put ( "conversationType" , conversationType );
        map.put ( "objectName" , objectName );
        map.put ( "content" , content );

        map.put ( "_appid" , AppConfig._APPID );
        // The timestamp is in seconds, not milliseconds. For example, 12345678 ms becomes "12345".
        map.put ( "_timestamp" , String.valueOf (
                System.currentTimeMillis () / 1000 ) );
        // The signature covers every entry put before this line, including _appid and _timestamp.
        // Anything put afterwards is not signed.
        map.put ( "_sign" , SignUtil.getSignValue ( map ,
                AppConfig.SECTOR_KEY ) );

        // 签名之后再对 content 做 url encode
        map.put ( "content" , URLEncoder.encode ( content ) );

        FormBody.Builder builder = new FormBody.Builder ();
        // HashMap order is unspecified, so the form fields go out in no fixed order.
        for ( String key : map.keySet () )
        {
            String value = map.get ( key );
            if ( key == null || value == null )
                continue;
            builder.add ( key , value );
        }

        FormBody body = builder.build ();
        Request request = new Request.Builder ()
                .url ( ApiUrls.addMessageUrl () )
                .post ( body )
                .build ();

        OkHttpClient client = this.client;
        // Whenever client is an OkHttpClient instance, the call is created through
        // OkHttpInstrumentation so the monitoring agent sees it.
        call = ! ( client instanceof OkHttpClient ) ? client.newCall ( request )
                : OkHttpInstrumentation.newCall3 ( client , request );
        // Both callback methods run on an OkHttp worker thread, not the Android main thread.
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
                AddMessageModel model = null;
                if ( response != null && response.body () != null )
                {
                    Log.d ( "AddMessageServant" ,
                            response.protocol () + " " + response.code () + " "
                                    + response.message () );


                    // string() consumes the body and can be read only once. The HTTP status is
                    // only logged, so an error-status body is still parsed.
                    String json = response.body ().string ();
                    model = parseAddMessageModel ( json );
                }

                // A network error and an unparseable reply both end in onFailure(-1, ...), so the
                // caller cannot tell them apart.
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


    public AddMessageModel parseAddMessageModel ( String json )
    {
        return (AddMessageModel) JsonUtil.fromJson ( json,
                new TypeToken < AddMessageModel > ()
                {}.getType () );
    }
}
