package app.live.chat.servant;

import android.util.Log;

import com.calbedor.live.player.AppConfig;
import com.calbedor.live.player.SignUtil;
import com.calbedor.live.chat.model.GetTokenModel;
import com.google.gson.reflect.TypeToken;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.ixreza.agent.android.instrumentation.OkHttpInstrumentation;

import java.io.IOException;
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
 * Exchanges oldToken for a new token through a signed form POST.
 */
@Instrumented
public class GetTokenServant
{   

    public OkHttpClient client;

    /**
     * Holds only the most recent request. Each getToken call replaces it.
     */
    public Call call;

    public GetTokenServant()
    {
        client = new OkHttpClient();
    }

    public void getToken ( String oldToken ,
            final ServantCallback < GetTokenModel > callback )
    {


        Map < String, String > map = new HashMap < String, String > ();

        map.put ( "oldToken" , oldToken );

        map.put ( "_appid" , AppConfig._APPID );
        // The timestamp is in seconds, for example 12345678 ms becomes "12345".
        map.put ( "_timestamp" , String.valueOf (
                System.currentTimeMillis () / 1000 ) );
        // The signature covers oldToken, _appid and _timestamp, the only entries present at this
        // point.
        map.put ( "_sign" , SignUtil.getSignValue ( map ,
                AppConfig.SECTOR_KEY ) );

        FormBody.Builder builder = new FormBody.Builder ();
        for ( String key : map.keySet () )
        {
            String value = map.get ( key );
            // A null oldToken is left out of the form body entirely rather than sent empty.
            if ( key == null || value == null )
                continue;
            builder.add ( key , value );
        }

        FormBody body = builder.build ();

        Request request = new Request.Builder ()
                .url ( ApiUrls.getTokenUrl () )
                .post ( body )
                .build ();

        // 异步发送请求
        OkHttpClient client = this.client;
        // Whenever client is an OkHttpClient instance, OkHttpInstrumentation creates the call so
        // the monitoring agent records it.
        call = ! ( client instanceof OkHttpClient ) ? client.newCall ( request )
                : OkHttpInstrumentation.newCall3 ( client , request );

        // Callbacks arrive on an OkHttp worker thread, not the Android main thread.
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
                GetTokenModel model = null;
                if ( response != null && response.body () != null )
                {
                    Log.d ( "GetTokenServant" ,
                            response.protocol () + " " + response.code () + " "
                                    + response.message () );

                    // string() consumes the body and can be called only once. Any HTTP status is
                    // parsed, and the status is only logged.
                    String json = response.body ().string ();
                    model = parseGetTokenModel ( json );
                }

                // A null model, whether from a missing body or a failed parse, is reported as
                // onFailure(-1, ...).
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

    public GetTokenModel parseGetTokenModel ( String json )
    {
        return (GetTokenModel) JsonUtil.fromJson ( json,
                new TypeToken < GetTokenModel > ()
                {}.getType () );
    }
}
