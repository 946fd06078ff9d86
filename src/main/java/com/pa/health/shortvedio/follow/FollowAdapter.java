/*
 * Binds each followed user to a list row. It loads the avatar with a default placeholder and fills
 * the name and description. It registers the follow button so taps on it go to the item-child
 * click listener instead of the row click listener.
 */
package com.pa.health.shortvedio.follow;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.image.ImageLoader;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.bean.FollowUser;

public class FollowAdapter extends BaseAdapter2<FollowUser, BaseViewHolder> {

    public FollowAdapter(Context context) {
        super(R.layout.shortvideo_item_follow);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowUser item) {
        // A null entry returns early, so none of the row's views are rebound.
        if (item == null) {
            return;
        }

        ImageView headerView = helper.getView(R.id.user_header);
        ImageLoader.getInstance().loadPlaceholderImage(mContext, item.avatar, headerView,
                R.drawable.shortvideo_icon_default_avatar);

        helper.setText(R.id.user_name, item.nick);
        helper.setText(R.id.user_desc, item.description);
        helper.addOnClickListener(new int[]{R.id.follow});
    }
}
