/*
 * Backs an AdapterView with a list of living-rights items. Each row shows the item's short name
 * and header image, and the text is shrunk in 1px steps so that it fits a 73dp-wide single line. A
 * new row is inflated on every getView call, and setItems swaps the whole list and requests a
 * refresh.
 */
package com.health.creditdetails.privilege;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.health.R;
import com.health.bean.HealthLivingRightsBean;
import com.cylevo.util.DensityUtil;

import java.util.List;

public class LotteryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setItems is called; getCount then reports 0 and getBean returns null.
     */
    private List<HealthLivingRightsBean> items;

    public LotteryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    public HealthLivingRightsBean getBean(int position) {
        // A non-null list throws for an index outside its range.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id, so ids are not stable across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final HealthLivingRightsBean bean = getBean(position);

        View
                currentView = LayoutInflater.from(context).inflate(R.layout.health_item_lottery, parent, false);

        TextView tvLottery = currentView.findViewById(R.id.tvLottery);
        ImageView ivLottery = currentView.findViewById(R.id.ivLottery);
        tvLottery.setText(bean.rightsShortName);

        float oldTextSize = tvLottery.getTextSize();
        // 73dp is the width the text must fit on one line. The size is only reapplied, in pixels,
        // when the shrink loop changed it.
        float currentTextSize = calculateTextSize(tvLottery, DensityUtil.dpToPx(context, 73));
        if (currentTextSize != oldTextSize) {
            tvLottery.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
        }

        ImageLoader.getInstance().loadImage(ivLottery, bean.headPicUrl, R.mipmap.icon_lottery);


        return currentView;
    }

    public void setItems(List<HealthLivingRightsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    // Shrinks the text size step by step (at most 6 times) until the text fits on one line.
    private float calculateTextSize(TextView textView, int maxWidth) {
        CharSequence text = textView.getText();

        TextPaint paint = textView.getPaint();
        float lineSpacingMultiplier = 1.0f;
        float lineSpacingExtra = 0.0f;
        // Line spacing is read only on API 16 and above; older devices measure with a multiplier
        // of 1.0 and no extra spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lineSpacingMultiplier = textView.getLineSpacingMultiplier();
            lineSpacingExtra = textView.getLineSpacingExtra();
        }

        float textSize = textView.getTextSize();
        StaticLayout layout = new StaticLayout(text, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                lineSpacingExtra, false);

        int lines = layout.getLineCount();
        int count = 0;
        // Each pass drops the size by 1px and re-measures, for at most 6 passes. For example, 30px
        // text that still wraps after 6 passes comes back as 24px even though it may still span
        // two lines.
        while (lines > 1) {
            count++;
            textSize -= 1.0f;
            // This is the TextView's own paint, so the smaller size also applies to the view
            // before setTextSize is called.
            paint.setTextSize(textSize);
            layout = new StaticLayout(text, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                    lineSpacingExtra, false);
            lines = layout.getLineCount();
            if (count >= 6) {
                break;
            }
        }
        return textSize;
    }
}
