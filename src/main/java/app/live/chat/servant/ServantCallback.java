package app.live.chat.servant;

/**
 * The servants call exactly one of these two methods per request. resultCode is always -1 there.
 */
public interface ServantCallback<T>
{   

    void onFailure ( int resultCode , String msg );

    void onReceiveData ( T t );

}
