/*
 * Binds the grouped data-source list as an outer RecyclerView whose rows each hold a header and an
 * inner non-scrolling list of that group's sources. The outer adapter receives header beans from
 * DeviceAuthHelper.buildDeviceItems; each SortViewHolder creates its own DeviceManageAdapter for
 * the children and passes it the same ItemActionListener. For the two Huawei groups, when no child
 * is switched on the inner list is hidden and replaced by a subtitle hint with an action button.
 * Title clicks and button clicks are forwarded to the listener.
 */
package com.health.devicemanage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.DeviceManageItemBean;
import com.health.sp.AuthSortEnum;
import com.health.sp.DeviceSourceOnOffEnum;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class DeviceManageAdapter2 extends BaseRecyclerAdapter<DeviceManageItemBean> {


    /**
     * Shared by outer title and button clicks and by every inner adapter; it may be null, so
     * clicks check before calling.
     */
    private ItemActionListener listener;

    public DeviceManageAdapter2(Activity activity, DeviceManageAdapter2.ItemActionListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.health_item_device_manage_sort, parent, false);
        return new DeviceManageAdapter2.SortViewHolder(view);
    }


    /**
     * onItemClick is sent for header title clicks and onButtonClick for the hint button;
     * onItemSelected is handed to the inner adapter through the listener.
     */
    public interface ItemActionListener {

        void onItemClick(DeviceManageItemBean deviceManageItemBean);

        void onButtonClick(DeviceManageItemBean deviceManageItemBean);

        void onItemSelected(DeviceManageItemBean deviceManageItemBean);
    }

    class SortViewHolder extends BaseViewHolder<DeviceManageItemBean> {

        private TextView titleView = (TextView) findView(R.id.tvTitle);
        private FrameLayout questionButton = (FrameLayout) findView(R.id.button);
        private RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        private View subTitleBody = findView(R.id.subTitleBody);
        private ImageView subHeadIcon = (ImageView) findView(R.id.ivSubHead);
        //描述
        private TextView subTitleView = (TextView) findView(R.id.tvSubTitle);
        private View recyclerBody = findView(R.id.recyclerBody);

        private DeviceManageAdapter itemAdapter;
        private Context context;

        public SortViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            this.context = context;
            // Vertical scrolling is turned off so the inner list lays out all children inside the
            // outer row instead of scrolling on its own.
            recyclerView.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // One inner adapter per holder, reused across binds; bindData swaps its data rather
            // than creating a new adapter.
            itemAdapter = new DeviceManageAdapter(listener);
            recyclerView.setAdapter(itemAdapter);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int pos = parent.getChildAdapterPosition(view);
                    // With no adapter the count falls back to Integer.MAX_VALUE, so no position is
                    // treated as last and each child gets the gap.
                    int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : Integer.MAX_VALUE;

                    // Adds a 1dp bottom gap under each child except the last; with three children,
                    // positions 0 and 1 get 1dp and position 2 gets 0.
                    outRect.set(0, 0, 0, DensityUtil.dp2px(SortViewHolder.this.context, pos == count - 1 ? 0 : 1));
                }
            });
        }

        @Override
        protected void bindData(BaseViewHolder holder, final DeviceManageItemBean item, final int position) {
            super.bindData(holder, item, position);
            titleView.setText(item.itemName);
            if (item.isShowQuestion) {
                Drawable drawableRight = context.getResources().getDrawable(R.mipmap.icon_device_ask);
                // setCompoundDrawables draws with the bounds set on the drawable, so they are set
                // to its minimum size first.
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                titleView.setCompoundDrawables(null, null, drawableRight, null);
            } else {
                titleView.setCompoundDrawables(null, null, null, null);
            }
            // The listener is attached on every bind, but setClickable below limits effect to
            // headers that show the question icon.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,DeviceManageAdapter2.class);
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            titleView.setClickable(item.isShowQuestion);
            // Starts true and is cleared for non-Huawei groups or when any Huawei child is in a
            // state other than ONOFF_NONE.
            boolean subTitle = true;
            //华为分组下的数据源均未开启时展示副标题
            if (item.sortId == AuthSortEnum.HW_SDK || item.sortId == AuthSortEnum.HW_YUN) {
                for (DeviceManageItemBean deviceManageItemBean : item.itemList) {
                    if (deviceManageItemBean.statue != DeviceSourceOnOffEnum.ONOFF_NONE) {
                        subTitle = false;
                        break;
                    }
                }
            } else {
                subTitle = false;
            }

            // The subtitle hint and the inner list are mutually exclusive, and the button appears
            // only with the hint.
            subTitleBody.setVisibility(subTitle ? View.VISIBLE : View.GONE);
            recyclerBody.setVisibility(subTitle ? View.GONE : View.VISIBLE);
            questionButton.setVisibility(subTitle ? View.VISIBLE : View.GONE);

            questionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,DeviceManageAdapter2.class);
                    if (listener != null)
                        listener.onButtonClick(item);
                }
            });
            questionButton.setClickable(subTitle);
            // The subtitle text is refreshed for Huawei groups even when the hint is hidden, so it
            // is ready when all children go off.
            if (item.sortId == AuthSortEnum.HW_SDK) {
                //sdk
                bindSubTitle(R.array.device_manage_group_hw, R.mipmap.icon_device_hw_sdk_sub_hint, item.sortId);
            } else if (item.sortId == AuthSortEnum.HW_YUN) {
                //cloud
                bindSubTitle(R.array.device_manage_group_hw_yun, R.mipmap.icon_device_heart, item.sortId);
            }
            if (itemAdapter != null) {
                if (subTitle) {
                    // Clearing the inner data while the hint shows keeps the hidden list from
                    // holding stale children.
                    itemAdapter.setData((List<DeviceManageItemBean>) null);
                } else {
                    itemAdapter.setData(item.itemList);
                }
            }
        }


        /**
         * Builds the hint from a string array: all names but the last are joined with the
         * enumeration comma and the last is passed separately, so ["A","B","C"] gives "A、B" and
         * "C".
         */
        private void bindSubTitle(@ArrayRes final int nameRes, @DrawableRes final int imageRes, AuthSortEnum sortId) {
            String[] subTitlesHw = context.getResources().getStringArray(nameRes);
            if (subTitlesHw.length != 0) {
                StringBuilder hws = new StringBuilder();
                if (subTitlesHw.length > 1) {
                    for (int i = 0; i < subTitlesHw.length - 1; i++) {
                        hws.append(subTitlesHw[i]);
                        // No separator after the second-to-last name; for two names the loop runs
                        // once and gives just "A".
                        if (i != subTitlesHw.length - 2)
                            hws.append("、");
                    }
                    subTitleView.setText(context.getString(R.string.device_manage_hw_sdk_sub_title, hws.toString(), subTitlesHw[subTitlesHw.length - 1]));
                } else {
                    // A single name uses the cloud format string with only that name.
                    subTitleView.setText(context.getString(R.string.device_manage_hw_yun_sub_title, subTitlesHw[subTitlesHw.length - 1]));
                }
            } else {
                if (sortId != null) {
                    // An empty array falls back to the group enum's value text.
                    subTitleView.setText(sortId.getValue());
                }
            }
            subHeadIcon.setImageResource(imageRes);
        }
    }
}
