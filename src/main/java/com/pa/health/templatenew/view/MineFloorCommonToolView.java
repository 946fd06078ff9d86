/*
 * A three-column grid of tool icons with titles. setData shows or hides the grid, builds the
 * adapter on the first non-empty list, and then swaps lists into it. Tapping a tile whose title
 * matches a fixed label opens the online service with the MINE entrance type. Any other tile first
 * starts login when its login condition is 1 and the user is not logged in; otherwise it follows
 * the bean's router.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.imagehelpernew.ImageLoader;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.templatenew.bean.MineFloorBannerBean;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class MineFloorCommonToolView extends RecyclerView {
    private CommonToolAdapter adapter;

    public MineFloorCommonToolView(Context context) {
        super(context);
    }

    public MineFloorCommonToolView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setNestedScrollingEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // This setup is done here and not in the constructors, so it applies only to instances
        // inflated from XML.
        setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    public void setData(List<MineFloorBannerBean> voList) {
        if (voList != null && voList.size() > 0) {
            setVisibility(VISIBLE);
            ShapeUtils.newShapeBuilder()
                    .setColor(ResUtils.getColor2(R.color.white))
                    .setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_8))
                    .applyTo(this);
            // The first non-empty list creates the adapter; later lists replace its list and
            // rebind every row.
            if (adapter == null) {
                setAdapter(adapter = new CommonToolAdapter(voList));
            } else {
                adapter.updateData(voList);
            }
        } else {
            setVisibility(GONE);
        }
    }

    public int getSpanCount() {
        // Matches the literal 3 given to the GridLayoutManager above; onFinishInflate does not
        // call this method.
        return 3;
    }

    private static class CommonToolAdapter extends Adapter<CommonToolViewHolder> {
        /**
         * Taken from the parent when a holder is created, which always happens before any bind, so
         * the click handlers below can use it for the service and login calls.
         */
        Context context;
        private List<MineFloorBannerBean> items;

        public CommonToolAdapter(List<MineFloorBannerBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public CommonToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            context = parent.getContext();
            return new CommonToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.talvoro_floor_item_mine_commontools, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommonToolViewHolder holder, int position) {
            if (items == null || items.isEmpty()) {
                return;
            }
            // The position comes from getItemCount, which returns the full list size, so every
            // position is a valid index.
            MineFloorBannerBean bean = items.get(position);
            if (bean == null) {
                return;
            }
            // The same grey colour serves as both the placeholder and the error image.
            ImageLoader.newBuilder().load(bean.getImgUrl())
                    .placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .error(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .into(holder.icon);
            // A null title shows as empty text.
            holder.name.setText(StringUtils2.nonNullOrDefault(bean.getTitle(), ""));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MineFloorCommonToolView.class);
                    // The match is on the exact title string; any other title, including null,
                    // takes the router branch.
                    if(StringUtils2.nonNullOrDefault(bean.getTitle(),"").equals("专属客服")){
                        OnlineServiceManager.getInstance().openServiceWithDetails(context, EntranceType.MINE,
                                "保代我的页面", "",
                                "BD_MINE", null);
                    }else {
                        // With condition 1 and no logged-in user, login starts with -1 as its
                        // second argument and the click returns without navigating. Any other
                        // condition value navigates straight away.
                        if (1 == bean.getLoginCondition() && !PAHApplication.getInstance().isLogin()) {
                            ARouter.getInstance().navigation(LoginProvider.class).startLogin(context,-1);
                            return;
                        }
                        Navigator.navigate(bean.getRouter());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (items == null || items.isEmpty()) {
                return 0;
            }
            // No cap, so every item gets a tile, spread over as many rows as needed.
            return items.size();
        }

        public void updateData(List<MineFloorBannerBean> items) {
            this.items = items;
            // Rebinds all rows, with no item-level change notifications.
            notifyDataSetChanged();
        }
    }

    private static class CommonToolViewHolder extends ViewHolder {
        private ImageView icon;
        private TextView name;

        public CommonToolViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ivIcon);
            name = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
