/*
 * Key/value row for the product detail page that inflates a two-column layout and fills it from an
 * InsuranceArrange. The title's pipe-separated parts are stacked on separate lines. Either column
 * is removed with GONE when its text is empty, so the row can show only a title or only a value.
 * The arrange's item is stored as the view tag so it can be read back through getTag.
 */
package com.pa.health.insurance.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceArrange;

public class ProductDetailItemNewView extends FrameLayout {
    private TextView titleView;
    private TextView valueView;
    private int windowWidth;
    private Context context;

    public ProductDetailItemNewView(Context context) {
        super(context);
        initView(context);
    }

    public ProductDetailItemNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.insurance_view_product_detail_item_new, this, true);
        titleView = findViewById(R.id.tv_product_left);
        valueView = findViewById(R.id.tv_product_right);
    }

    /**
     * split takes a regex, so the pipe is escaped to match it literally. Example: "A|B|C" becomes
     * "A\nB\nC". String.split drops trailing empty parts, so "A|B|" becomes "A\nB". A title with
     * no pipe comes back unchanged. The title must not be null.
     */
    private String formatTitle(String title) {
        String[] temp = title.split("\\|");
        if (temp.length > 1) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < temp.length; i++) {
                sb.append(temp[i]);
                if (i != (temp.length - 1)) {
                    sb.append("\n");
                }
            }
            title = sb.toString();
        }
        return title;
    }

    public void setInsuranceArrangeBean(InsuranceArrange arrange) {
        setTag(arrange.getItem());

        String title = formatTitle(arrange.getTitle());
        // GONE, not INVISIBLE, so an empty title takes no room and the value column gets the
        // space.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        // The value column follows the same rule: empty hides it, non-empty shows it and sets the
        // text.
        if (TextUtils.isEmpty(arrange.getValue())) {
            valueView.setVisibility(View.GONE);
        } else {
            valueView.setVisibility(View.VISIBLE);
            valueView.setText(arrange.getValue());
        }
    }

    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }


}
