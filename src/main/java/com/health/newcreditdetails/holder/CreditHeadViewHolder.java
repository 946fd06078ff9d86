/*
 * Renders the head floor of the credit details page. It shows either a prompt to open the credit
 * feature, or the yearly score with its hint lines and level tag. Below that come a collapsible
 * list of insurance privileges and a score-drop banner. The constructor looks up and styles every
 * view once and installs the list adapter. bindData then reads a CreditPageHeadFloorBean, toggles
 * visibility and replaces click handlers. Clicks go through AppProvider.openUri or the host's
 * OpenClickListener, and the show-more state stays in the holder across rebinds.
 */
package com.health.newcreditdetails.holder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseAdapter2;
import com.base.mvp.BaseViewHolder;
import com.base.widget.DebounceClickListener;
import com.base.widget.ResUtils;
import com.health.R;
import com.health.bean.CreditLevelBean;
import com.health.bean.PrivilegeBean;
import com.health.bean.UserCreditDownInfo;
import com.health.newcreditdetails.adapter.CreditInsuranceAdapter;
import com.health.newcreditdetails.bean.CreditPageHeadFloorBean;
import com.health.newcreditdetails.bean.CreditPageInsuranceFloorBean;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.health.view.CommonTitleView;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class CreditHeadViewHolder extends BaseViewHolder<AbstractWalkPageFloorBean> {

    private TextView scoreText;//信用评估分数
    private TextView topHintText;
    private TextView bottomHintText;
    private CommonTitleView titleView;

    private Activity activity;
    private String pageTag;
    private AppProvider appProvider;
    /**
     * Level chosen by findLevelIndex on the latest bind; it is written and read only within that
     * bind.
     */
    private int levelIndex;
    /**
     * Starts true and is cleared by the first bind with more than three privileges, so the
     * collapsed default is applied once per holder and later rebinds keep whatever state the user
     * left.
     */
    private boolean firstBind;//首次绑定
    /**
     * Despite its name, true means only the first three privileges are shown and the button
     * carries the health_credit_task_more text; each button click flips it.
     */
    private boolean expanded;//更多
    private RecyclerView insuranceList;
    private CreditInsuranceAdapter insuranceAdapter;
    private TextView moreButton;
    private ConstraintLayout insuranceLayout;
    private final ConstraintLayout tipsLayout;
    private TextView descText;
    private final ConstraintLayout scoreDownTipsLayout;//分数下降提示框
    private TextView scoreDownTipsText;//分数下降提示Text
    private String downTitle;
    /**
     * Read by the banner click handler at click time, so it holds the route from the last bind
     * whose showFlag was "yes".
     */
    private String downRoutingUrl;
    private ConstraintLayout alreadyOpenLayout;
    private ConstraintLayout noOpenLayout;
    private TextView noOpenButton;
    /**
     * Supplied by the host and may be null; the not-open button checks it before calling.
     */
    private OpenClickListener openClickListener;

    public CreditHeadViewHolder(View view, Activity activity, String pageTag, OpenClickListener openClickListener) {
        super(view);
        this.activity = activity;
        this.pageTag = pageTag;
        this.openClickListener = openClickListener;

        this.firstBind = true;
        scoreText = findView(R.id.tvCreditScore);
        topHintText = findView(R.id.tv_health_credit_top_hint);
        bottomHintText = findView(R.id.tv_health_credit_bottom_hint);
        titleView = findView(R.id.common_title);


        // Looked up once through ARouter and used for every URI navigation in this holder.
        appProvider = ARouter.getInstance().navigation(AppProvider.class);

        insuranceList = findView(R.id.rv_insurance_List);
        insuranceList.setLayoutManager(new LinearLayoutManager(this.activity));
        insuranceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item except the last gets a 20dp bottom gap, converted to pixels on each
                // call; with three items, positions 0 and 1 get the gap and position 2 gets none.
                int index = parent.getChildAdapterPosition(view);
                int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                // no bottom gap after the last item
                if (index == itemCount - 1) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, DensityUtil.dip2px(CreditHeadViewHolder.this.activity, 20));
                }
            }
        });

        insuranceAdapter = new CreditInsuranceAdapter();
        insuranceList.setAdapter(insuranceAdapter);
        moreButton = findView(R.id.tv_more_insurance);
        insuranceLayout = findView(R.id.layout_head_insurance_list);
        tipsLayout = findView(R.id.layout_health_credit_tips);
        descText = findView(R.id.tv_health_credit_desc);

        scoreDownTipsLayout = findView(R.id.layout_health_credit_score_down_tips);
        scoreDownTipsText = findView(R.id.tv_health_credit_score_down_tips);

        alreadyOpenLayout = findView(R.id.layout_health_credit_already_open);
        noOpenLayout = findView(R.id.layout_health_credit_no_open);
        noOpenButton = findView(R.id.tv_no_open_button);

        // Applies the bundled font asset to the score digits only.
        FontUtils.setTypeface(this.activity, scoreText, "dincond-bold-webfont.ttf");

        // Rounded backgrounds are built in code and applied to the level tag box and the
        // all-rights label.
        ShapeUtils.newShapeBuilder().setSolidColor(ResUtils.getColor2(R.color.color_2604c067))
                .setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_4))
                .applyTo(tipsLayout);

        ShapeUtils.newShapeBuilder().setSolidColor(Color.parseColor("#1A24CE7E"))
                .setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_6))
                .applyTo(findView(R.id.tv_all_rights));
    }

    @Override
    protected void bindData(BaseViewHolder holder, AbstractWalkPageFloorBean data, int position) {
        super.bindData(holder, data, position);
        // Other floor types are ignored, leaving the views as the previous bind set them.
        if (!(data instanceof CreditPageHeadFloorBean)) {
            return;
        }
        CreditPageHeadFloorBean headBean = (CreditPageHeadFloorBean) data;
        // TextUtils.equals treats null as unequal, so a missing flag falls through to the opened
        // branch.
        if(TextUtils.equals("no",headBean.getJoinHRCFlag())) {
            alreadyOpenLayout.setVisibility(View.GONE);
            noOpenLayout.setVisibility(View.VISIBLE);
            // A new debounced listener replaces the old one on each bind in which the user has not
            // opened the feature.
            noOpenButton.setOnClickListener(new DebounceClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if(openClickListener!=null){
                        openClickListener.onOpenClick();
                    }
                }
            });
        }else{
            alreadyOpenLayout.setVisibility(View.VISIBLE);
            noOpenLayout.setVisibility(View.GONE);

            scoreText.setText(String.valueOf(headBean.getYearTotalScore())); // 信用分数

            topHintText.setText(headBean.getYearDescStr());
            bottomHintText.setText(headBean.getYearNationalRatioDesc());
            if (ListUtil.isNotEmpty(headBean.getYearLevelList())) {
                levelIndex = findLevelIndex(headBean.getYearTotalScore(), headBean.getYearLevelList());
                // The level description is formatted into the health_credit_level string, using
                // the entry picked by findLevelIndex.
                descText.setText(String.format(activity.getString(R.string.health_credit_level), headBean.getYearLevelList().get(levelIndex).getDesc()));
                tipsLayout.setVisibility(View.VISIBLE);
            } else {
                tipsLayout.setVisibility(View.GONE);
            }
        }

        // The insurance and banner sections are bound whether or not the feature is opened.
        final CreditPageInsuranceFloorBean insuranceFloorBean = headBean.getInsuranceFloorBean();//头部信用保障
        if (insuranceFloorBean != null && ListUtil.isNotEmpty(insuranceFloorBean.getPrivilegeList())) {
            titleView.setTitleInfo(insuranceFloorBean.getFloorFirstTittle(),insuranceFloorBean.getFloorFirstSubTittle(), null);
            final List<PrivilegeBean> privileges = insuranceFloorBean.getPrivilegeList();
            // Example with five privileges: the first bind sets expanded true and shows items 0 to
            // 2. A click shows all five with the close text, and the next click returns to three.
            if (privileges.size() > 3) {
                if (firstBind) {
                    expanded = true;
                    moreButton.setText(ResUtils.getString2(R.string.health_credit_task_more));
                    firstBind = false;
                }
                insuranceAdapter.setData(expanded ? privileges.subList(0, 3) : privileges);
                moreButton.setVisibility(View.VISIBLE);
                // Re-created on each bind so it captures this bind's privileges list instead of an
                // older one.
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, CreditHeadViewHolder.class);
                        // Uses the flag before flipping it, so the list and label both move to the
                        // opposite state.
                        insuranceAdapter.setData(expanded ? privileges : privileges.subList(0, 3));
                        moreButton.setText(ResUtils.getString2(expanded ? R.string.health_credit_task_close : R.string.health_credit_task_more));
                        expanded = !expanded;
                    }
                });
            } else {
                insuranceAdapter.setData(privileges);
                moreButton.setVisibility(View.GONE);
            }
            insuranceAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(BaseAdapter2 adapter, View view, int position) {
                    if (!ClickGuard.isFastClick()) {
                        if (ListUtil.isEmpty(insuranceFloorBean.getPrivilegeList())) return;
                        // The collapsed view shows the leading three items, so the adapter
                        // position also indexes the full list; the list is re-read from the bean,
                        // not the captured copy.
                        PrivilegeBean bean = insuranceFloorBean.getPrivilegeList().get(position);
                        appProvider.openUri(Uri.parse(bean.getInsUrl()));
                    }
                }
            });
            insuranceLayout.setVisibility(View.VISIBLE);
        } else {
            insuranceLayout.setVisibility(View.GONE);
        }
        // 分数下降提示框
        if (headBean.getUserCreditDownInfo() != null) {
            UserCreditDownInfo userCreditDownInfo = headBean.getUserCreditDownInfo();
            if ("yes".equals(userCreditDownInfo.getShowFlag())) {
                downTitle = userCreditDownInfo.getMainTitle();
                downRoutingUrl = userCreditDownInfo.getRoutingUrl();
                scoreDownTipsText.setText(userCreditDownInfo.getMainTitle());
                scoreDownTipsLayout.setVisibility(View.VISIBLE);
            } else {
                scoreDownTipsLayout.setVisibility(View.GONE);
            }
        } else {
            scoreDownTipsLayout.setVisibility(View.GONE);
        }

        // Opens the rules page only when the bean has a non-empty rules URL; the handler is
        // replaced on each bind.
        tipsLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(!TextUtils.isEmpty(headBean.getRulesUrl())) {
                    appProvider.openUri(Uri.parse(headBean.getRulesUrl()));
                }
            }
        });

        // Reads the downRoutingUrl field rather than the bean, so it uses the route stored when
        // the banner was last shown.
        scoreDownTipsLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(!TextUtils.isEmpty(downRoutingUrl)) {
                    appProvider.openUri(Uri.parse(downRoutingUrl));
                }
            }
        });
    }

    /**
     * Finds the first i where the score lies in [min of i-1, min of i) and returns i-1, otherwise
     * the last index. With mins 0, 60, 80, a score of 70 gives 1 and a score of 90 gives 2.
     */
    private int findLevelIndex(int yearTotalScore, List<CreditLevelBean> levelList) {
        for (int i = 1; i < levelList.size(); i++) {
            int min1 = levelList.get(i-1).getMin();
            int min2 = levelList.get(i).getMin();
            if (yearTotalScore>=min1&&yearTotalScore<min2) {
                return i-1;
            }
        }
        return levelList.size()-1;
    }
    /**
     * Implemented by the host to react to the open-feature button.
     */
    public interface OpenClickListener{
        void onOpenClick();
    }
}
