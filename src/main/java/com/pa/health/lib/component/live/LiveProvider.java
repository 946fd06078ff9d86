/*
 * Contract for opening a live room described by a Uri from a given Context.
 */
package com.pa.health.lib.component.live;

import android.content.Context;
import android.net.Uri;

import com.pa.health.lib.component.BaseProvider;

public interface LiveProvider extends BaseProvider {

    void openLiveRoom(Context context, Uri uri);
}
