/*
 * Renders a question-and-answer floor: a title bar with a picture, an optional count with a more
 * arrow, and one clickable row per question. Each setData call clears the container and inflates
 * the rows again, resizing the per-row view arrays to the number of questions. Each row navigates
 * to its own question's route, and the arrow navigates to the floor title bean's route.
 * onFinishInflate must run first, because it looks up the views and styles the title bar.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorInsuranceQustionInfoBean;
import com.pa.health.templatenew.bean.FloorInsurceQuestionAnswerBean;
import com.pa.health.templatenew.bean.TitleBean;
import com.cylevo.util.ShapeUtils;

public class FloorInsuranceQuestionAnswerView extends LinearLayout {
    TextView titleView;
    ImageView picView;
    LinearLayout itemContainer;
    ImageView moreArrowView;
    TextView numberView;

    /**
     * Sized for three rows at construction, but each non-empty setData replaces these arrays with
     * ones sized to the question count.
     */
    View[] itemViews = new View[3];
    TextView[] contentViews = new TextView[3];
    TextView[] categoryViews = new TextView[3];
    LinearLayout[] itemLayouts = new LinearLayout[3];
    private View[] dividerViews = new View[3];
    private FloorInsurceQuestionAnswerBean answerBean;

    public FloorInsuranceQuestionAnswerView(Context context) {
        super(context);
    }

    public FloorInsuranceQuestionAnswerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.tv_insurance_title_name);
        picView = findViewById(R.id.iv_insurance_pic);
        itemContainer = findViewById(R.id.ll_addview);
        moreArrowView = findViewById(R.id.iv_more_article);
        numberView = (TextView) findViewById(R.id.tv_title_number);

        // The first four corner-radius values get dimen_4 and the last four are 0, so only some
        // corners of the title bar are rounded.
        ShapeUtils.newShapeBuilder().solidColor(ResUtils.getColor(R.color.talvoro_color_F1F1FA))
                .cornerRadii(new float[]{ResUtils.getDimension(R.dimen.dimen_4), ResUtils.getDimension(R.dimen.dimen_4), ResUtils.getDimension(R.dimen.dimen_4), ResUtils.getDimension(R.dimen.dimen_4),
                        0f, 0f, 0f, 0f
                })
                .applyTo(findViewById(R.id.rl_question_title));
    }

    public void setData(TitleBean titleBean, FloorInsurceQuestionAnswerBean bean) {

        // A null bean or a null or empty question list hides the floor and leaves the previous
        // rows in place.
        if (bean == null || bean.getInsuranceQustionInfoBeans() == null || bean.getInsuranceQustionInfoBeans().size() <= 0) {
            setVisibility(GONE);
            return;
        }

        this.answerBean = bean;
        setVisibility(VISIBLE);
        // Old rows are removed first so that rows from an earlier bind do not pile up.
        itemContainer.removeAllViews();
        int size = answerBean.getInsuranceQustionInfoBeans().size();
        itemViews = new View[size];
        contentViews = new TextView[size];
        categoryViews = new TextView[size];
        itemLayouts = new LinearLayout[size];
        dividerViews = new View[size];
        for (int i = 0; i < size; i++) {
            // With a null parent, the item root's layout_ attributes are not applied; addView then
            // gives it the container's default layout params.
            itemViews[i] = LayoutInflater.from(getContext()).inflate(R.layout.talvoro_pickerview_insurance_question_item, null);
            contentViews[i] = itemViews[i].findViewById(R.id.tv_content);
            categoryViews[i] = itemViews[i].findViewById(R.id.tv_category);
            itemLayouts[i] = itemViews[i].findViewById(R.id.linear_item);
            contentViews[i].setText(answerBean.getInsuranceQustionInfoBeans().get(i).getTitle());
            categoryViews[i].setText(answerBean.getInsuranceQustionInfoBeans().get(i).getType());
            dividerViews[i] = itemViews[i].findViewById(R.id.divider_line);
            itemContainer.addView(itemViews[i]);
            // The bean is captured per row, so each listener navigates to its own question.
            final FloorInsuranceQustionInfoBean infoBean = answerBean.getInsuranceQustionInfoBeans().get(i);
            itemLayouts[i].setOnClickListener(new FloorItemClickListener(infoBean) {
                @Override
                public void onFloorItemClicked(View v) {

                    Navigator.navigate(infoBean.getARouterUrl());
                }
            });
            // Only the last row's divider is hidden, as INVISIBLE so the row keeps its height.
            // Example: with three questions, the divider at index 2 is hidden.
            if (i == answerBean.getInsuranceQustionInfoBeans().size() - 1) {
                dividerViews[i].setVisibility(View.INVISIBLE);
            }
        }
        // An empty count hides both the count and the arrow but keeps their space; the arrow's
        // listener is still set below.
        if (TextUtils.isEmpty(answerBean.getFloorInsuranceTitleBean().getNum())) {
            numberView.setVisibility(INVISIBLE);
            moreArrowView.setVisibility(INVISIBLE);
        } else {
            numberView.setVisibility(VISIBLE);
            moreArrowView.setVisibility(VISIBLE);
        }

        moreArrowView.setOnClickListener(new FloorItemClickListener(answerBean.getFloorInsuranceTitleBean()) {
            @Override
            public void onFloorItemClicked(View v) {
                Navigator.navigate(answerBean.getFloorInsuranceTitleBean().getRouter());
            }
        });

        // titleBean must be non-null here, since it is read without a check.
        titleView.setText(titleBean.getFloorTitle());
        numberView.setText(answerBean.getFloorInsuranceTitleBean().getNum());
        ImageLoader.newBuilder().load(titleBean.getFloorBackImage()).placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF)).into(picView);
    }

}
