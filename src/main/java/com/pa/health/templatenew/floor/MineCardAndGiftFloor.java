/*
 * Shows up to three card and gift entries in a single three-column grid row. The list comes
 * straight from the template data. The adapter is created on the first bind and updated with
 * setCards on later binds. Each cell shows a count, a title and an optional health-credit icon. A
 * click first requires login. Then, when the entry has no router URL, it picks a destination by
 * the exact title text; otherwise it follows the entry's URL.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.widget.Navigator;
import com.base.imagehelpernew.ImageLoader;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.MineCardAndGiftInsuranceBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class MineCardAndGiftFloor extends TemplateViewHolder<View, MineCardAndGiftInsuranceBean> {

    RecyclerView cardList;
    GridLayoutManager layoutManager;
    CardAdapter adapter;

    /**
     * Instantiates a new Template view holder.
     *
     * @param context the context
     * @param view    the view
     */
    public MineCardAndGiftFloor(Context context, View view) {
        super(context, view);
    }


    @Override
    public void initView(View view) {
        cardList = view.findViewById(R.id.rv_List);
        // Turns off overscroll so the grid does not show an edge glow.
        cardList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Three columns match the cap of three items in getItemCount, so every shown item fits on
        // one row.
        layoutManager = new GridLayoutManager(context, 3);
        cardList.setLayoutManager(layoutManager);
    }

    /**
     * On bind data.
     *
     * @param dataBean the data bean
     * @param position the position
     */
    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {

        if (dataBean == null || cardList == null) {
            return;
        }
        // Read directly from the template data rather than through parseData.
        List<MineCardAndGiftInsuranceBean> cardAndGiftInsuranceBeans = dataBean.getCardAndGiftInsuranceBeans();

        // Creates the adapter once and attaches it. Every bind, including the first, then goes
        // through setCards, which redraws the grid.
        if (adapter == null) {
            cardList.setAdapter(adapter = new CardAdapter(cardAndGiftInsuranceBeans, context));
        }
        adapter.setCards(cardAndGiftInsuranceBeans);

    }

    /**
     * Refresh.
     */
    @Override
    public void refresh() {

    }

    /**
     * Uses the raw adapter type. onBindViewHolder can cast to CardViewHolder because createHolder
     * is the only place holders are made.
     */
    private static class CardAdapter extends RecyclerView.Adapter {


        private List<MineCardAndGiftInsuranceBean> cards;

        Context context;

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((CardViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public CardAdapter(List<MineCardAndGiftInsuranceBean> cards, Context context) {
            this.cards = cards;
            this.context = context;
        }

        @NonNull
        public CardViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.talvoro_floor_item_mine_top_card_perinfo_floor, parent, false));
        }

        public void bindHolder(@NonNull CardViewHolder holder, int position) {


            // Returns early on an empty or null list or a null entry. get is safe because position
            // is below getItemCount.
            if (cards == null || cards.isEmpty()) {
                return;
            }

            MineCardAndGiftInsuranceBean bean = cards.get(position);

            if (bean == null) {
                return;
            }
            // Number and title are set only when non-empty; otherwise the view is cleared.
            if (!TextUtils.isEmpty(bean.getCouponListNum())) {
                holder.numText.setText(bean.getCouponListNum());
            } else {
                holder.numText.setText("");
            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                holder.titleText.setText(bean.getTitle());
            } else {
                holder.titleText.setText("");
            }


            // Shows the icon only when the flag is exactly "no" and an icon URL exists. Otherwise
            // the icon is hidden so a reused cell drops it.
            if (!TextUtils.isEmpty(bean.getHealthCreditFlag()) && bean.getHealthCreditFlag().equals("no") && !TextUtils.isEmpty(bean.getHealthCreditIcon())) {
                holder.icon.setVisibility(View.VISIBLE);
                ImageLoader.create().load(bean.getHealthCreditIcon()).into(holder.icon);
            } else {
                holder.icon.setVisibility(View.GONE);
            }

            //链接
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MineCardAndGiftFloor.class);
                    if (!PAHApplication.getInstance().isLogin()) {
                        //未登录 统一跳转登录页面
                        ARouter.getInstance().navigation(LoginProvider.class).startLogin(context, -1);
                        return;
                    }

                    // Title rules apply only when routerUrl is empty. Any non-empty URL wins,
                    // whatever the title. Titles must match exactly.
                    if ("健康信用".equals(bean.getTitle()) && TextUtils.isEmpty(bean.getRouterUrl())) {
                        Navigator.navigate("pajkb://native/tabBarWithBackRootSceneCMD?selectedIndex=2&mustLogin=1");
                        return;
                    }

                    //如果title为“卡券” 跳转到积分卡券
                    if ("卡券".equals(bean.getTitle()) && TextUtils.isEmpty(bean.getRouterUrl())) {
                        ARouter.getInstance().build("/usercenter/pointsCouponList")
                                .navigation();
                        return;
                    }
                    //如果title为“赠险” 跳转到赠险列表
                    if ("赠险".equals(bean.getTitle()) && TextUtils.isEmpty(bean.getRouterUrl())) {
                        ARouter.getInstance().build("/insur/presentedInsurance")
                                .navigation();
                        return;
                    }
                    // Reached for any entry with a URL, or with an unmatched title. In the latter
                    // case an empty URL is passed on as is.
                    Navigator.navigate(bean.getRouterUrl());


                }
            });

        }


        @Override
        public int getItemCount() {
            if (cards == null || cards.isEmpty()) {
                return 0;
            }
            // Caps the grid at three. For example, 5 cards show 3 cells and 2 cards show 2.
            return Math.min(3, cards.size());
        }

        public void setCards(List<MineCardAndGiftInsuranceBean> cards) {
            this.cards = cards;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the icon, title and number views once per inflated cell, so rebinding reuses them.
     */
    private static class CardViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView titleText;
        TextView numText;

        public CardViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_category);
            titleText = (TextView) itemView.findViewById(R.id.tvName);
            numText = (TextView) itemView.findViewById(R.id.tvNum);
        }

    }
}
