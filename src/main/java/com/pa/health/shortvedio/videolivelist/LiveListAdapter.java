/*
 * Adapter that turns Lives beans into rows of the shortvideo_item_livelist layout. All binding
 * goes to a single LiveItemRenderer built with the adapter's context. A null bean is logged and
 * its row is left unbound.
 */
package com.pa.health.shortvedio.videolivelist;

import android.content.Context;

import androidx.annotation.NonNull;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.pa.health.shortvedio.R;
import com.cylevo.shortvideo.bean.Lives;
import com.cylevo.util.LogUtil;

public class LiveListAdapter extends BaseAdapter2<Lives, BaseViewHolder> {

    private LiveItemRenderer renderer;
    public LiveListAdapter(Context context) {
        super(R.layout.shortvideo_item_livelist);
        this.context = context;
        // The renderer casts this context to BaseActivity when it loads avatars, so it must be
        // one.
        renderer = new LiveItemRenderer(context);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Lives live) {
        if (live ==null) {
            LogUtil.log("live bean is NULL");
            return;
        }

        renderer.bindAnchorInfo(holder, live);
        renderer.bindLiveStatus(holder, live);
    }
}
