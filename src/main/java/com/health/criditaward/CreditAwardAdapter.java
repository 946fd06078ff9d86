/*
 * Binds the rows of the credit award detail list. It picks one of four row layouts from each
 * item's getItemType value and fills the row through one bind method per type. Rows that hold
 * nested lists build a fresh child adapter and layout manager on every bind. The selected
 * insured's region code is held in the adapter: it is seeded through setSelectedRegionCode,
 * replaced when a different name is tapped, and the host is then told through
 * CreditAwardItemListener. Buttons and links call that listener, open a route URI through the
 * ARouter AppProvider service, or both, and taps on buttons, the right-hand link and task cells
 * are reported to HealthTrackingEvents with the source page.
 */
package com.health.criditaward;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseMultiItemAdapter;
import com.base.adapter.BaseViewHolder;
import com.base.image.ImageLoader;
import com.base.widget.DebounceClickListener;
import com.health.R;
import com.health.bean.CreditAwardItemCreditBean;
import com.health.bean.CreditAwardItemInsuredListBean;
import com.health.bean.CreditAwardItemNotOpenBean;
import com.health.bean.CreditAwardPromoteCreditItemBean;
import com.health.bean.CreditAwardShareBean;
import com.health.creditdetails.CenterLayoutManager;
import com.health.dialog.HealthTrackingEvents;
import com.health.view.HealthCreditProgressView;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;

import java.util.List;

/**
 * 健康尊享礼  --  详情页面  --  adapter
 */
public class CreditAwardAdapter extends BaseMultiItemAdapter<ICreditAward, BaseViewHolder> {
    /**
     * Used for dp-to-pixel conversion, string and font lookup, new layout managers, and the
     * activity liveness check before a loaded image is applied.
     */
    private Context context;
    /**
     * Passed as the first argument of every tracking call made from this adapter.
     */
    private String sourcePage;
    /**
     * Host callback. It stays null until setListener runs, and each use checks for null first.
     */
    private CreditAwardItemListener listener;
    /**
     * Region code of the currently chosen insured; a tap on a name with this same code is ignored.
     * If it is never seeded, the first tap on the already highlighted name still triggers
     * onRegionSelected.
     */
    private String selectedRegionCode;

    /**
     * Implemented by the host screen to react to the main buttons and to a change of insured.
     */
    public interface CreditAwardItemListener {
        /**
         * Receives the bean's selectedInsurantIsSelf value and share data. The credit row calls it
         * only when that value is 2; the not-open row calls it whatever the value.
         */
        void onButtonClick(int selectedInsurantIsSelf, CreditAwardShareBean shareBean);

        /**
         * Called with the new code, after the adapter has already updated selectedRegionCode and
         * the highlighted name.
         */
        void onRegionSelected(String regionCode);
    }

    /**
     * The integers 1 to 4 registered here must match the values each bean returns from getItemType
     * and the cases in convert.
     */
    public CreditAwardAdapter(Context context, List<ICreditAward> data, String sourcePage) {
        super(data);
        this.context = context;
        this.sourcePage = sourcePage;
        addItemType(1, R.layout.layout_credit_award_item_insured_name);
        addItemType(2, R.layout.layout_credit_award_item_not_open_health_credit);
        addItemType(3, R.layout.layout_credit_award_item_credit_show);
        addItemType(4, R.layout.layout_credit_award_item_promote_credit);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry yields type 0, which has no layout registered in the constructor.
        return getData().get(position) != null ? getData().get(position).getItemType() : 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, ICreditAward item) {
        // Each case also checks the concrete bean class. An item whose type number does not match
        // its class is left unbound instead of raising a ClassCastException.
        switch (item.getItemType()) {
            case 1:
                // 参保人名称列表
                if (item instanceof CreditAwardItemInsuredListBean) {
                    bindInsuredList(viewHolder, (CreditAwardItemInsuredListBean) item);
                }
                break;
            case 2:
                // 权益 未开通
                if (item instanceof CreditAwardItemNotOpenBean) {
                    bindNotOpen(viewHolder, (CreditAwardItemNotOpenBean) item);
                }
                break;
            case 3:
                // 分数已开通
                if (item instanceof CreditAwardItemCreditBean) {
                    bindCredit(viewHolder, (CreditAwardItemCreditBean) item);
                }
                break;
            case 4:
                // 分数选项列表
                if (item instanceof CreditAwardPromoteCreditItemBean) {
                    bindPromote(viewHolder, (CreditAwardPromoteCreditItemBean) item);
                }
                break;
            default:
                break;
        }
    }

    // 参保人名称列表
    private void bindInsuredList(BaseViewHolder viewHolder, CreditAwardItemInsuredListBean creditAwardItemInsuredListBean) {
        RecyclerView recyclerView = viewHolder.getView(R.id.rv_credit_award_insured);
        // A new child adapter and CenterLayoutManager are created on every bind. The click handler
        // below captures this bean and this layout manager, so it always acts on the list
        // currently shown.
        CreditAwardInsuredNameAdapter insuredNameAdapter = new CreditAwardInsuredNameAdapter(creditAwardItemInsuredListBean.getCreditAwardInsuredNameBeanList());
        final CenterLayoutManager layoutManager = new CenterLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(insuredNameAdapter);
        insuredNameAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, View view, int position) {
                // Rapid repeat taps are dropped before any state changes.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Tapping the region that is already selected does nothing, so onRegionSelected
                // fires only on a real change.
                if (TextUtils.equals(selectedRegionCode, creditAwardItemInsuredListBean.getCreditAwardInsuredNameBeanList().get(position).getRegionCode())) {
                    return;
                }
                if (listener != null) {
                    // The selection is recorded only when a listener is present, which keeps the
                    // stored code in step with what the host has been told.
                    selectedRegionCode = creditAwardItemInsuredListBean.getCreditAwardInsuredNameBeanList().get(position).getRegionCode();
                    // Scrolls the name strip to the tapped position through the
                    // CenterLayoutManager.
                    layoutManager.smoothScrollToPosition(recyclerView, null, position);
                    // Sets the tapped flag and clears every other one, so only one name is marked.
                    // For example, tapping position 2 of 4 leaves only index 2 true.
                    for (int i = 0; i < creditAwardItemInsuredListBean.getCreditAwardInsuredNameBeanList().size(); i++) {
                        creditAwardItemInsuredListBean.getCreditAwardInsuredNameBeanList().get(i).setSelect(i == position);
                    }
                    // Rebinds all names so that the colour and the triangle marker follow the new
                    // flags.
                    insuredNameAdapter.notifyDataSetChanged();
                    listener.onRegionSelected(selectedRegionCode);
                }
            }
        });
    }

    // 权益 未开通
    private void bindNotOpen(BaseViewHolder viewHolder, CreditAwardItemNotOpenBean creditAwardItemNotOpenBean) {
        // Card background for the not-open header; a new drawable is built on each bind.
        GradientDrawable bgMonthDrawable = createCardDrawable();
        viewHolder.getView(R.id.layout_credit_award_not_open_privilege).setBackgroundDrawable(bgMonthDrawable);
        viewHolder.setText(R.id.tv_credit_award_desc, creditAwardItemNotOpenBean.getHeadTitleDesc());
        RecyclerView rightsRecyclerView = viewHolder.getView(R.id.rv_credit_award_rights);
        CreditAwardRightsAdapter rightsAdapter = new CreditAwardRightsAdapter(creditAwardItemNotOpenBean.getNoOpenHealthCreditVoList());
        // Nested scrolling is turned off so the rights list moves with the outer list.
        rightsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        rightsRecyclerView.setNestedScrollingEnabled(false);
        rightsRecyclerView.setAdapter(rightsAdapter);
        GradientDrawable gradientDrawable = createOrangeButtonDrawable();
        viewHolder.getView(R.id.tv_credit_award_not_open_button).setBackgroundDrawable(gradientDrawable);
        viewHolder.setText(R.id.tv_credit_award_not_open_button, creditAwardItemNotOpenBean.getButtonName());
        viewHolder.getView(R.id.tv_credit_award_not_open_button).setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(creditAwardItemNotOpenBean.getSelectedInsurantIsSelf(), creditAwardItemNotOpenBean.getCreditAwardShareBean());
                    // The tap is tracked only when a listener exists, and only after the callback
                    // has run.
                    HealthTrackingEvents.trackSportsRewards(sourcePage, "", "", creditAwardItemNotOpenBean.getButtonName());
                }
            }
        });
        // Hidden when there is no URL, because loadImage then returns without touching the view.
        viewHolder.getView(R.id.iv_credit_award_health_credit_rights).setVisibility(TextUtils.isEmpty(creditAwardItemNotOpenBean.getNoOpenCreditBottomPictureUrl()) ? View.GONE : View.VISIBLE);
        // The height is set from the ratio once the bitmap arrives; loadImage traces a worked
        // size.
        loadImage(creditAwardItemNotOpenBean.getNoOpenCreditBottomPictureUrl(),
                viewHolder.getView(R.id.iv_credit_award_health_credit_rights), 1.0952381f);
    }

    // 分数已开通
    private void bindCredit(BaseViewHolder viewHolder, CreditAwardItemCreditBean creditAwardItemCreditBean) {
        GradientDrawable mHeaderDrawable = createCardDrawable();
        viewHolder.getView(R.id.layout_credit_award_item_credit_show_header).setBackgroundDrawable(mHeaderDrawable);
        viewHolder.setText(R.id.tv_credit_award_already_open_rights_title, creditAwardItemCreditBean.getNextIncentiveDesc());
        HealthCreditProgressView progressView = viewHolder.getView(R.id.view_health_credit_progress);
        // The progress view receives the score together with the discount list and the score list
        // from the bean.
        progressView.setValue(creditAwardItemCreditBean.getHealthCreditScore(),
                creditAwardItemCreditBean.getRateDiscountList(), creditAwardItemCreditBean.getCreditScoreList());
        viewHolder.setText(R.id.tv_credit_award_current_credit_score_desc, creditAwardItemCreditBean.getHealthCreditDesc());
        // 当前分数
        viewHolder.setText(R.id.tv_credit_award_current_credit_score, "" + creditAwardItemCreditBean.getHealthCreditScore());
        TextView scoreTextView = viewHolder.getView(R.id.tv_credit_award_current_credit_score);
        // The score is drawn with the bundled condensed bold font asset.
        FontUtils.setFont(context, scoreTextView, "dincond-bold-webfont.ttf");
        viewHolder.setText(R.id.tv_credit_award_already_open_current_discount_desc, creditAwardItemCreditBean.getCurrentRateDiscountDesc());
        // 0积分时(未注册)特殊处理：优先展示 preferentialRateZero，没有则展示 未解锁
        String unlockedText = TextUtils.isEmpty(creditAwardItemCreditBean.getPreferentialRateZero()) ? context.getString(R.string.health_award_details_unlocked) : creditAwardItemCreditBean.getPreferentialRateZero();
        // 当前没有利率,加个判断，字体加小一个级别
        boolean hasRate = TextUtils.equals(context.getString(R.string.health_award_details_zero_discount), creditAwardItemCreditBean.getCurrentRateDiscount());
        // hasRate is true when the current discount equals the zero-discount string. In that case
        // the view shows preferentialRateZero, or the unlocked string when that is empty;
        // otherwise it shows the discount itself.
        viewHolder.setText(R.id.tv_credit_award_already_open_current_discount, hasRate ? unlockedText : creditAwardItemCreditBean.getCurrentRateDiscount());
        TextView discountTextView = viewHolder.getView(R.id.tv_credit_award_already_open_current_discount);
        // The single-argument setTextSize works in sp: 18 for the fallback text, 30 for a real
        // discount figure.
        discountTextView.setTextSize(hasRate ? 18 : 30);
        // The number font is applied only to a real discount figure.
        if (!hasRate) {
            discountTextView.getPaint().setTypeface(Typeface.createFromAsset(discountTextView.getContext().getAssets(), "dincond-bold-webfont.ttf"));
            FontUtils.setFont(context, discountTextView, "dincond-bold-webfont.ttf");
        }

        viewHolder.setText(R.id.tv_rights_introduce, creditAwardItemCreditBean.getRenewalInsTip());
        // The renewal tip is hidden when it is empty.
        viewHolder.getView(R.id.tv_rights_introduce).setVisibility(TextUtils.isEmpty(creditAwardItemCreditBean.getRenewalInsTip()) ? View.GONE : View.VISIBLE);
        GradientDrawable bgMonthDrawable = createOrangeButtonDrawable();
        viewHolder.getView(R.id.tv_credit_award_already_open_button).setBackgroundDrawable(bgMonthDrawable);
        viewHolder.setText(R.id.tv_credit_award_already_open_button, creditAwardItemCreditBean.getButtonName());
        viewHolder.getView(R.id.tv_credit_award_already_open_button).setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Value 2 hands the tap to the host with the share data. Any other value opens the
                // promote route when one is set, and does nothing when it is empty.
                if (creditAwardItemCreditBean.getSelectedInsurantIsSelf() == 2) {
                    if (listener != null) {
                        listener.onButtonClick(2, creditAwardItemCreditBean.getCreditAwardShareBean());
                    }
                } else {
                    if (!TextUtils.isEmpty(creditAwardItemCreditBean.getPromoteCreditButtonRouting())) {
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(creditAwardItemCreditBean.getPromoteCreditButtonRouting()));
                    }
                }
                // Tracked on every tap, whichever branch ran.
                HealthTrackingEvents.trackSportsRewards(sourcePage, "", "", creditAwardItemCreditBean.getButtonName());
            }
        });
    }

    // 分数选项列表
    private void bindPromote(BaseViewHolder viewHolder, CreditAwardPromoteCreditItemBean promoteCreditItemBean) {
        // 左标题和列表Item都不为空时，才展示模块
        if (TextUtils.isEmpty(promoteCreditItemBean.getLeftTitle()) || ListUtil.isEmpty(promoteCreditItemBean.getPromoteCreditItemBeanList())) {
            // The whole module is hidden when the left title or the task list is empty. The rest
            // of the bind still runs on the hidden views.
            viewHolder.getView(R.id.layout_credit_award_promote_credit).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.layout_credit_award_promote_credit).setVisibility(View.VISIBLE);
        }
        viewHolder.setText(R.id.tv_credit_award_promote_credit, promoteCreditItemBean.getLeftTitle());
        viewHolder.setText(R.id.tv_right_promote_credit, promoteCreditItemBean.getRightTitle());
        // The right link is shown only when it has both a title and a URL.
        viewHolder.getView(R.id.tv_right_promote_credit).setVisibility(TextUtils.isEmpty(promoteCreditItemBean.getRightTitle()) || TextUtils.isEmpty(promoteCreditItemBean.getRightUrl()) ? View.GONE : View.VISIBLE);
        viewHolder.getView(R.id.tv_right_promote_credit).setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(promoteCreditItemBean.getRightUrl())) {
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(promoteCreditItemBean.getRightUrl()));
                    HealthTrackingEvents.trackSportsRewards(sourcePage, "", "", promoteCreditItemBean.getRightTitle());
                }
            }
        });
        RecyclerView rightsRecyclerView = viewHolder.getView(R.id.rv_credit_award_task);
        // Removes the decorations from previous binds. Without this, offsets would add up each
        // time the row is rebound.
        while (rightsRecyclerView.getItemDecorationCount() > 0) {
            rightsRecyclerView.removeItemDecorationAt(0);
        }
        // The grid has two columns, and the decoration below relies on that count.
        CreditAwardPromoteTaskAdapter taskAdapter = new CreditAwardPromoteTaskAdapter(promoteCreditItemBean.getPromoteCreditItemBeanList());
        rightsRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        rightsRecyclerView.setAdapter(taskAdapter);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 获取 position
                int position = parent.getChildAdapterPosition(view);
                // 根据 position 判断是那一列
                int row = position % 2;
                // position % 2 picks the column. Position 4 gives 0 (left column, 5dp gap on its
                // right); position 3 gives 1 (right column, 5dp gap on its left); both get 9dp
                // below. A view with no adapter position gives -1 % 2 = -1 in Java, so neither
                // branch runs and the offsets are left unchanged.
                if (row == 0) {
                    // left  spanCount 是 2
                    outRect.set(0, 0, DensityUtil.dp2px(context, 5), DensityUtil.dp2px(context, 9));
                } else if (row == 1) {
                    // right
                    outRect.set(DensityUtil.dp2px(context, 5), 0, 0, DensityUtil.dp2px(context, 9));
                }
            }
        };
        rightsRecyclerView.addItemDecoration(itemDecoration);
        taskAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, View view, int position) {
                // Guards against the list being emptied after binding. position indexes the same
                // list the grid displays.
                if (ListUtil.isEmpty(promoteCreditItemBean.getPromoteCreditItemBeanList())) {
                    return;
                }
                CreditAwardPromoteCreditItemBean.PromoteCreditItemBean itemBean = promoteCreditItemBean.getPromoteCreditItemBeanList().get(position);
                if (itemBean != null) {
                    if (!TextUtils.isEmpty(itemBean.getRoutingUrl())) {
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(itemBean.getRoutingUrl()));
                    }
                    // Tracked even when the task has no route.
                    HealthTrackingEvents.trackSportsRewards(sourcePage, "", "", itemBean.getTaskName());
                }
            }
        });
        // Value 2 swaps the task grid for the notify picture, which is loaded at a width-to-height
        // ratio of 2.
        viewHolder.getView(R.id.rv_credit_award_task).setVisibility(promoteCreditItemBean.getSelectedInsurantIsSelf() == 2 ? View.GONE : View.VISIBLE);
        viewHolder.getView(R.id.iv_credit_award_notify_pic).setVisibility(promoteCreditItemBean.getSelectedInsurantIsSelf() == 2 ? View.VISIBLE : View.GONE);
        if (promoteCreditItemBean.getSelectedInsurantIsSelf() == 2) {
            loadImage(promoteCreditItemBean.getPictureUrl(), viewHolder.getView(R.id.iv_credit_award_notify_pic), 2.0f);
        }

    }

    // 根据长宽比  加载图片
    private void loadImage(String url, ImageView imageView, float ratio) {
        // For an empty URL no request is made, and the view keeps its current size and image.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.getInstance().loadBitmapAsync(url, new ImageLoader.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // The callback can arrive after the screen has gone away; views are not touched in
                // that case.
                if (!ActivityUtils.isActivityAlive(context)) {
                    return;
                }
                // 图片 按比例在 支持的宽高范围内，自适应展示完整的图片
                int margin = DensityUtil.dp2px(context, 30);
                int width = DensityUtil.getScreenSize(context)[0] - margin;
                // Height comes from the screen width minus 30dp, divided by the ratio. On a 1080px
                // screen at density 3 the margin is 90px and the width 990px, so ratio 2.0 gives
                // 495px and ratio 1.0952381 gives 903px after truncation.
                int height = (int) ((float) width / ratio);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Only the height is fixed; the width is left to the parent, so the computed width
                // serves only to derive the height.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = height;
                imageView.setLayoutParams(layoutParams);
                imageView.setImageBitmap(bitmap);
            }

            // Failures are ignored, and the view stays as it was.
            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }


    // 按钮背景  橙色横向渐变  大圆角
    private GradientDrawable createOrangeButtonDrawable() {
        // Left-to-right gradient for the action buttons; the 100dp value gives the large rounded
        // corners.
        final GradientDrawable drawable = ShapeUtils.createGradientDrawable(Color.parseColor("#F04D16"),
                Color.parseColor("#FE9219"), GradientDrawable.Orientation.LEFT_RIGHT,
                DensityUtil.dp2px(context, 100), Color.TRANSPARENT);
        return drawable;
    }

    // 创建卡片的背景 圆角
    private GradientDrawable createCardDrawable() {
        // Top-to-bottom gradient for the header cards, with a 6dp value for small corners.
        final GradientDrawable drawable = ShapeUtils.createGradientDrawable(Color.parseColor("#FF8411"),
                Color.parseColor("#FEA037"), GradientDrawable.Orientation.TOP_BOTTOM,
                DensityUtil.dp2px(context, 6), Color.TRANSPARENT);
        return drawable;
    }

    /**
     * Can be set after binding, because each click reads the field at tap time.
     */
    public void setListener(CreditAwardItemListener listener) {
        this.listener = listener;
    }

    /**
     * Call this with the initially selected region so that a tap on that name is ignored.
     */
    public void setSelectedRegionCode(String selectedRegionCode) {
        this.selectedRegionCode = selectedRegionCode;
    }
}
