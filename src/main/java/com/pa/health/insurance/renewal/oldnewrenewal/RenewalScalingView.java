/*
 * Collapsible card showing one kind of renewal option list: coverage plans, amount limits or
 * social security values, chosen by the insurance_renewal_type attribute when the view is built.
 * Tapping the header hides or shows the grid and rotates the arrow. Tapping an item forwards it to
 * the RenewalItemClickListener and copies its label into the right-hand subtitle. Only the adapter
 * for the configured type is created, so data must be loaded through the matching setter. Loading
 * data also takes the subtitle from the item flagged as default and reopens a collapsed card.
 */
package com.pa.health.insurance.renewal.oldnewrenewal;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.BaseRecyclerAdapter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class RenewalScalingView extends RelativeLayout {
    /**
     * Read once in the constructor. It decides which adapter and column count initView installs
     * and how setRightSubTitle(List) casts list items.
     */
    private int renewalType;

    /**
     * Codes compared with the insurance_renewal_type attribute value; 1 is also the fallback when
     * the attribute is not set.
     */
    private final int DEFAULT_TYPE_PLAN = 1;

    private final int DEFAULT_TYPE_MONEY = 2;

    private final int DEFAULT_TYPE_SOCIAL = 3;

    private LinearLayout container;
    private TextView titleView;
    private TextView rightSubTitleView;
    private ImageView arrowView;
    private RecyclerView recyclerView;
    /**
     * Starts false, so the grid begins visible and the first header tap collapses it.
     */
    private boolean collapsed;
    private boolean animating;

    private int collapsedHeight;
    private int expandHeight;

    private RenewalScalingPlanAdapter planAdapter;
    private RenewalScalingMoneyAdapter moneyAdapter;
    private RenewalScalingSocialAdapter socialAdapter;

    private RenewalItemClickListener itemClickListener;

    public RenewalScalingView(Context context) {
        this(context, null);
    }

    public RenewalScalingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute is read before initView because the type decides which layout manager and
     * adapter initView installs. The TypedArray is recycled straight after reading, as the
     * platform requires.
     */
    public RenewalScalingView(Context context, AttributeSet attrs, int defSytle) {
        super(context, attrs, defSytle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.insurance_renewalViewgroup, 0, 0);
        renewalType = a.getInt(R.styleable.insurance_renewalViewgroup_insurance_renewal_type, DEFAULT_TYPE_PLAN);
        a.recycle();
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.insurance_view_renewal_scaling, this);
        container = rootView.findViewById(R.id.renewal_scaling_ll);
        titleView = rootView.findViewById(R.id.renewal_scaling_title);
        rightSubTitleView = rootView.findViewById(R.id.renewal_scaling_pro);
        arrowView = rootView.findViewById(R.id.renewal_scaling_arrow);
        recyclerView = rootView.findViewById(R.id.renewal_scaling_rv);
        // With nested scrolling off, the grid scrolls along with its parent. Disabling focus stops
        // the grid from taking focus when it becomes visible.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        switch (renewalType) {
            case DEFAULT_TYPE_PLAN:
                // Plans use two columns; amounts and social values use three.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                planAdapter = new RenewalScalingPlanAdapter(null);
                recyclerView.setAdapter(planAdapter);
                planAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<StandardNewRenewalInfo.Coverage>() {
                    @Override
                    public void onItemClick(View view, StandardNewRenewalInfo.Coverage data, int position) {
                        // setOnRenewalItemClickListener must be called before any item is tapped,
                        // because the listener is used without a null check. The subtitle then
                        // shows the tapped item's name, while the chips' defaultChoose flags are
                        // left unchanged.
                        itemClickListener.onItemClick(data, position, planAdapter.getData());
                        setRightSubTitle(data.getCoverageName());
                    }
                });
                titleView.setText(context.getResources().getString(R.string.insurance_renew_last_plan));
                break;
            case DEFAULT_TYPE_MONEY:
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                moneyAdapter = new RenewalScalingMoneyAdapter(null);
                recyclerView.setAdapter(moneyAdapter);
                moneyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<StandardNewRenewalInfo.DataLimit>() {
                    @Override
                    public void onItemClick(View view, StandardNewRenewalInfo.DataLimit data, int position) {
                        itemClickListener.onItemClick(data, position, moneyAdapter.getData());
                        setRightSubTitle(data.getItemValueShow());
                    }
                });
                titleView.setText(context.getResources().getString(R.string.insurance_renew_last_money));
                break;
            case DEFAULT_TYPE_SOCIAL:
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                socialAdapter = new RenewalScalingSocialAdapter(null);
                recyclerView.setAdapter(socialAdapter);
                socialAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<StandardNewRenewalInfo.Security>() {
                    @Override
                    public void onItemClick(View view, StandardNewRenewalInfo.Security data, int position) {
                        itemClickListener.onItemClick(data, position, socialAdapter.getData());
                        setRightSubTitle(data.getValue());
                    }
                });
                titleView.setText(context.getResources().getString(R.string.insurance_renew_last_social));
                break;
            default:
                break;
        }
        // The header tap is first recorded with CrashTrail, then the card toggles based on the
        // current collapsed flag.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RenewalScalingView.class);
                if (collapsed) {
                    expand();
                } else {
                    collapse();
                }
            }
        });
    }

    /**
     * Valid only when the type is plan, since planAdapter is created only then. Replaces the list,
     * shows the name of the plan flagged 1 in the subtitle, and expands the card if it was
     * collapsed.
     */
    public void setPlanList(List<StandardNewRenewalInfo.Coverage> planList) {
        planAdapter.setData(planList);
        setRightSubTitle(planList);
        if (collapsed) {
            expand();
        }
    }

    /**
     * Valid only for the money type. Same steps as setPlanList, using each item's display value as
     * the name.
     */
    public void setMoneyList(List<StandardNewRenewalInfo.DataLimit> moneyList) {
        moneyAdapter.setData(moneyList);
        setRightSubTitle(moneyList);
        if (collapsed) {
            expand();
        }
    }

    /**
     * Valid only for the social type. Same steps as setPlanList, using each item's value as the
     * name.
     */
    public void setSocialList(List<StandardNewRenewalInfo.Security> socialList) {
        socialAdapter.setData(socialList);
        setRightSubTitle(socialList);
        if (collapsed) {
            expand();
        }
    }

    /**
     * Marks the social security option matching the given value as chosen (1), all others as not chosen (2).
     */
    public void setSocialStatus(String status) {
        // Matching uses TextUtils.equals, so a null status matches only items whose value is also
        // null. For values A, B, C and status B, the flags become 2, 1, 2. The subtitle is not
        // changed here.
        List<StandardNewRenewalInfo.Security> securityList = socialAdapter.getData();
        for (StandardNewRenewalInfo.Security security : securityList) {
            if (TextUtils.equals(security.getValue(), status)) {
                security.setDefaultChoose(1);
            } else {
                security.setDefaultChoose(2);
            }
        }
        // A full refresh is needed because any number of items may have changed flag.
        socialAdapter.notifyDataSetChanged();
    }

    public void setOnRenewalItemClickListener(RenewalItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!collapsed) {
            expandHeight = recyclerView.getMeasuredHeight();
        }
    }

    public void setCollapsedHeight(int collapsedHeight) {
        this.collapsedHeight = collapsedHeight;
    }

    public void setExpandHeight(int expandHeight) {
        this.expandHeight = expandHeight;
    }

    /**
     * Changes only the flag, without hiding or showing the grid or rotating the arrow, so the next
     * header tap acts on the new value.
     */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void setmAnimating(boolean mAnimating) {
        this.animating = mAnimating;
    }

    /**
     * Hides the grid and turns the arrow from 360 to 270 degrees. clearAnimation stops an
     * animation on this layout itself, and the arrow's new rotation replaces any rotation already
     * running on it.
     */
    public void collapse() {
        collapsed = true;
        recyclerView.setVisibility(GONE);
        clearAnimation();
        rotateArrow(360, 270);

    }

    /**
     * The reverse of collapse: shows the grid and turns the arrow from 270 back to 360 degrees.
     */
    public void expand() {
        collapsed = false;
        recyclerView.setVisibility(VISIBLE);
        clearAnimation();
        rotateArrow(270, 360);
    }

    /**
     * Rotates around the arrow's centre over 200 ms with acceleration. fillAfter keeps the final
     * angle, so 270 remains as the collapsed pose and 360 as the expanded one.
     */
    public void rotateArrow(float old, float after) {
        Animation animation = new RotateAnimation(old, after, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateInterpolator());
        arrowView.startAnimation(animation);
    }

    /**
     * Shows the name of the first item whose defaultChoose is 1, or an empty subtitle if no item
     * is flagged. Casts follow renewalType, so the list must hold that type's items. For example,
     * plan items flagged 2, 1, 1 give the second item's name.
     */
    private void setRightSubTitle(List list) {
        String subTitle = "";
        for (Object o : list) {
            // Stays -1 when renewalType matches no case, so that item is never picked.
            int defaultChoose = -1;
            String name = "";
            switch (renewalType) {
                case DEFAULT_TYPE_PLAN:
                    StandardNewRenewalInfo.Coverage coverage = (StandardNewRenewalInfo.Coverage) o;
                    defaultChoose = coverage.getDefaultChoose();
                    name = coverage.getCoverageName();
                    break;
                case DEFAULT_TYPE_MONEY:
                    StandardNewRenewalInfo.DataLimit dataLimit = (StandardNewRenewalInfo.DataLimit) o;
                    defaultChoose = dataLimit.getDefaultChoose();
                    name = dataLimit.getItemValueShow();
                    break;
                case DEFAULT_TYPE_SOCIAL:
                    StandardNewRenewalInfo.Security security = (StandardNewRenewalInfo.Security) o;
                    defaultChoose = security.getDefaultChoose();
                    name = security.getValue();
                    break;
                default:
                    break;
            }
            if (defaultChoose == 1) {
                subTitle = name;
                break;
            }
        }
        setRightSubTitle(subTitle);
    }

    private void setRightSubTitle(String subTitle) {
        // findViewById returns null when the inflated layout has no such id, so the text is set
        // only if the view was found.
        if (rightSubTitleView != null) {
            rightSubTitleView.setText(subTitle);
        }
    }

    public interface RenewalItemClickListener {
        /**
         * data is the tapped item, index is its adapter position, and the third argument is the
         * adapter's whole current list.
         */
        void onItemClick(Object data, int index, Object List);
    }
}
