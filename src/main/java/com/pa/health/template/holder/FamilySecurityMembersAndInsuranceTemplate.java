/*
 * Drives a two-row family-protection floor: a row of family members, and under it a horizontally
 * paging row of insurance cards for the selected member. On bind, the floor list is serialized to
 * JSON and compared with the copy stored in AppPrefs. Only a changed list, or the holder's first
 * bind, rebuilds the member adapter, selects the first member and fills the card row from that
 * member's own floor list. Taps on member cells arrive as CountEvent posts in onEventMainThread,
 * which moves the selection to the posted index and refills the same card row. memberList and
 * recommendList are holder-owned lists that the two adapters read, so they are refilled in place
 * rather than replaced.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.health.sp.AppPrefs;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorAdapter;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.base.SensorsExposureListener;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.event.CountEvent;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.view.TemplateExposureRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FamilySecurityMembersAndInsuranceTemplate extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup container) {
        return new InflatedViewHolder(context, container) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_family_security_members_and_insurance;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new FamilySecurityMembersAndInsuranceViewHolder(itemView);
    }

    private static final class FamilySecurityMembersAndInsuranceViewHolder extends BaseTemplateViewHolder<DataBean> {
        TemplateExposureRecyclerView memberRecyclerView;
        TemplateExposureRecyclerView recommendRecyclerView;
        LinearLayoutManager linearLayoutManager;
        /**
         * PagerSnapHelper makes the card row settle on one card per fling, like a pager.
         */
        androidx.recyclerview.widget.PagerSnapHelper snapHelper;


        /**
         * Holds the same FloorModule objects as the bound floor list, so selection flags set on
         * those beans are the ones the member adapter renders.
         */
        List<FloorModule> memberList = new ArrayList<>();
        private FloorAdapter memberAdapter;

        /**
         * The card adapter reads this list directly, and refreshRecommend mutates it and then
         * notifies. It must therefore stay the same instance for the adapter's lifetime.
         */
        List<FloorModule> recommendList = new ArrayList<>();
        private FloorAdapter recommendAdapter;

        public FamilySecurityMembersAndInsuranceViewHolder(View itemView) {
            super(itemView);

            memberRecyclerView = findView(R.id.rv_family_members);
            RecyclerViewHelper.getInstance().attach(memberRecyclerView);
            memberRecyclerView.setFocusableInTouchMode(false);

            recommendRecyclerView = findView(R.id.rv_insurance_recommend);
            RecyclerViewHelper.getInstance().attach(recommendRecyclerView);
            recommendRecyclerView.setFocusableInTouchMode(false);

            // Only the card row gets a layout manager here; it lays cards out left to right.
            linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }
            };
            recommendRecyclerView.setLayoutManager(linearLayoutManager);

            // The first card gets 10dp on both sides and each later card 10dp on its right, so
            // there is no doubled gap. For example, three cards lay out as
            // 10|card|10|card|10|card|10.
            recommendRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.set(DensityUtil.dpToPx(context, 10), 0, DensityUtil.dpToPx(context, 10), 0);
                    } else {
                        outRect.set(0, 0, DensityUtil.dpToPx(context, 10), 0);
                    }
                }
            });

            if (snapHelper == null) {
                snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            }
            snapHelper.attachToRecyclerView(recommendRecyclerView);
        }


        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            DataBean data = module.getData();

            if (data == null) {
                return;
            }

            List floorList = data.getFloorList();

            // A null or empty floor list hides both rows and leaves the AppPrefs copy as it was.
            if (ListUtil.isEmpty(floorList)) {

                memberRecyclerView.setVisibility(View.GONE);
                recommendRecyclerView.setVisibility(View.GONE);
            } else {
                // The cache lives in AppPrefs, outside this holder, so it holds the list last
                // written by any refresh. A newly created holder still refreshes, because
                // memberAdapter starts null.
                String familyCache = AppPrefs.getMineFamilyFloorData();
                String familyNew = JSON.toJSONString(floorList);
                // If this holder is already bound and the serialized floor list equals the cached
                // copy, nothing is rebound and both rows keep their current adapters and visibility.
                if (memberAdapter != null && !TextUtils.isEmpty(familyCache) && TextUtils.equals(familyCache, familyNew)) {
                    LogUtil.info("Family","家庭保障--数据一致");
                } else {
                    AppPrefs.setMineFamilyFloorData(familyNew);
                    LogUtil.info("Family","家庭保障--数据不一致，执行刷新");
                    memberRecyclerView.setVisibility(View.VISIBLE);
                    recommendRecyclerView.setVisibility(View.VISIBLE);
                    // Index 0 exists because the empty case was handled above.
                    FloorModule module1 = (FloorModule) floorList.get(0);
                    DataBean mData = (DataBean) module1.getData();
                    // The first member is marked selected on every refresh, and the flags on the
                    // others are cleared.
                    for (int i = 1; i < floorList.size(); i++) {
                        DataBean other = (DataBean) ((FloorModule) floorList.get(i)).getData();
                        if (other != null) {
                            other.setMemberSelected(false);
                        }
                    }
                    mData.setMemberSelected(true);
                    // memberList is refilled in place, then wrapped in a new FloorAdapter on each
                    // refresh.
                    memberList.clear();
                    memberList.addAll(floorList);
                    memberAdapter = new FloorAdapter(context, memberList);
                    memberRecyclerView.setAdapter(memberAdapter);

                    //遍历被选中的Bean，并下发保险
                    for (int i =0 ;i < memberList.size(); i++) {
                        FloorModule floorModule = memberList.get(i);
                        DataBean bean = (DataBean)floorModule.getData();
                        if(bean!= null && bean.isMemberSelected()){
                            recommendAdapter = new FloorAdapter(context, recommendList);
                            recommendRecyclerView.setAdapter(recommendAdapter);
                            refreshRecommend(bean);
                        }
                    }

                    // Member exposure goes through a listener over memberList that excludes items
                    // of floor type 400611. forceExposure is then called on the row.
                    SensorsExposureListener listener= new SensorsExposureListener(memberList);
                    List<Integer> blankFloorTypeIds=new ArrayList<>();
                    blankFloorTypeIds.add(400611);
                    listener.setExcludedFloorTypes(blankFloorTypeIds);
                    memberRecyclerView.setExposureItemListener(listener);
                    memberRecyclerView.forceExposure();
                }
            }
        }

        /**
         * 刷新推荐的保险
         */
        private void refreshRecommend(DataBean beanRecommend) {
            // The card row shows the selected member's own floor list. A non-empty list replaces
            // recommendList's contents and notifies the adapter. A null or empty one hides the row
            // and leaves the old contents in recommendList. A new exposure listener over
            // recommendList is set in either case.
            List<FloorModule> recommendAllList = beanRecommend.getFloorList();
            if (ListUtil.notEmpty(recommendAllList)) {
                recommendRecyclerView.setVisibility(View.VISIBLE);
                recommendList.clear();
                recommendList.addAll(recommendAllList);
                recommendAdapter.notifyDataSetChanged();
            } else {
                recommendRecyclerView.setVisibility(View.GONE);
            }
            //刷新曝光
            recommendRecyclerView.setExposureItemListener(new SensorsExposureListener(recommendList));
            recommendRecyclerView.forceExposure();
        }

        @Override
        public void onEventMainThread(Object event) {
            // CountEvent.count is used as a member index. For example, count 2 with four members
            // selects index 2, clears the other three, fills the card row from member 2's floors
            // and scrolls it back to the first card. A count outside the list clears every flag
            // and leaves the card row as it was.
            if (event instanceof CountEvent) {
                CountEvent countEvent = (CountEvent) event;
                if(ListUtil.notEmpty(memberList)){
                    for (int i =0 ;i < memberList.size(); i++) {
                        // Each entry is guarded on its own, so a failing entry is printed and the
                        // loop goes on with the rest.
                        try{
                            FloorModule floorModule = memberList.get(i);
                            DataBean bean = (DataBean)floorModule.getData();
                            if(bean != null){
                                if(i == countEvent.count){
                                    bean.setMemberSelected(true);
                                    refreshRecommend(bean);
                                    if(linearLayoutManager!=null){
                                        linearLayoutManager.scrollToPosition(0);
                                    }
                                }else{
                                    bean.setMemberSelected(false);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // memberList is filled only on a refresh, and that refresh also created
                    // memberAdapter, so the adapter is set whenever this line runs.
                    memberAdapter.notifyDataSetChanged();
                }
            }
            // The base handler runs for every event, CountEvent or not.
            super.onEventMainThread(event);
        }
    }
}
