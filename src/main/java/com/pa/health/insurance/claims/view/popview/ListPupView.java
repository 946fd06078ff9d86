/*
 * Shows up to three action buttons from a list of PopItem entries and puts any extra entries
 * behind a "more" image that opens a MorePopup. initView inflates the layout and collects the
 * three TextViews in order, so setDataSource can fill them by index. Entries past the last button
 * are kept in overflowItems, and onClick hands them to a new MorePopup each time the more image is
 * tapped. Each entry's flag picks a filled style when it equals "Y" and an outlined style
 * otherwise.
 */
package com.pa.health.insurance.claims.view.popview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pa.health.insurance.R;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ListUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Instrumented
public class ListPupView extends FrameLayout implements View.OnClickListener{

    /**
     * Filled in initView in layout order btn_1, btn_2, btn_3; its size sets how many entries are
     * shown inline.
     */
    private List<TextView> buttons = new ArrayList<>();
    private ImageView moreButton;
    private int sourceType;
    /**
     * Entries that do not fit the buttons, stored in reverse order; onClick reads them to fill the
     * popup.
     */
    private List<PopItem> overflowItems = new ArrayList<>();
    private Context context;
    public ListPupView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ListPupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ListPupView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.insurance_claims_view_button_widget, this, true);
        TextView button1 = (TextView)findViewById(R.id.btn_1);
        buttons.add(button1);
        TextView button2 = (TextView)findViewById(R.id.btn_2);
        buttons.add(button2);
        TextView button3 = (TextView)findViewById(R.id.btn_3);
        buttons.add(button3);
        moreButton = (ImageView)findViewById(R.id.iv_more);
        moreButton.setOnClickListener(this);
        // All buttons and the more image start invisible until setDataSource shows the ones in
        // use.
        hideButtons();
    }

    private void hideButtons() {
        for (int i = 0; i < buttons.size(); i++) {
            // INVISIBLE rather than GONE keeps each hidden button's space in the layout, so the
            // visible ones do not shift.
            buttons.get(i).setVisibility(INVISIBLE);
        }
        moreButton.setVisibility(INVISIBLE);
    }



    /**
     * Each call first hides everything, then shows one button per entry up to the button count.
     * Example: five entries fill the three buttons with entries 0, 1 and 2, and overflowItems
     * becomes entry 4 then entry 3 after the reverse. The source list must not be null, since its
     * size is read at once.
     */
    public void setDataSource(List<? extends PopItem> source,int sourceType) {
        hideButtons();
        this.sourceType = sourceType;
        int size = 0;
        if (source.size() > buttons.size()) {
            // items that do not fit into the buttons go to the "more" popup
            moreButton.setVisibility(VISIBLE);
            overflowItems.clear();
            overflowItems.addAll(source.subList(buttons.size(), source.size()));
            Collections.reverse(overflowItems);
            size = buttons.size();
        }else {
            size = source.size();
        }
        for (int i = 0; i < size; i++) {
            buttons.get(i).setVisibility(VISIBLE);
            // The entry's own listener is set directly, so a null listener removes any listener
            // the button had before.
            buttons.get(i).setOnClickListener(source.get(i).getListener());
            buttons.get(i).setText(source.get(i).getText());
            // Flag "Y" gives white text on the filled background; any other value, null included,
            // gives primary-colored text on the outlined background.
            buttons.get(i).setTextColor(TextUtils.equals("Y",source.get(i).getFlag())? context.getResources().getColor(R.color.white):context.getResources().getColor(R.color.primary));
            buttons.get(i).setBackgroundResource(TextUtils.equals("Y",source.get(i).getFlag())?R.drawable.bg_primary_fill_round15:R.drawable.bg_primary_round15);

        }

    }


    @Override
    public void onClick(View v) {
        // Records the click with the crash-trail agent before any handling.
        CrashTrail.getInstance().onClickEventEnter(v, ListPupView.class);
        // Only the more image opens the popup, and only when there are overflow entries; a fresh
        // MorePopup is built on every tap.
        if (v.getId() == R.id.iv_more&&ListUtil.isNotEmpty(overflowItems)) {
            MorePopup morePopup = new MorePopup(context);
            morePopup.setItems(overflowItems);
            morePopup.show(v);
            StatisticsInitializer.trackClick("My_Service_claim_more", "My_Service_claim_more");
        }
    }

    /**
     * Holds one entry's label, style flag and click listener; none of them can change after
     * construction.
     */
    public static class PopItem {
        private String text;
        private View.OnClickListener listener;
        private String flag;
        public PopItem(String text,String flag, OnClickListener listener) {
            this.text = text;
            this.flag = flag;
            this.listener = listener;
        }

        public String getText() {
            return text;
        }

        public String getFlag() {
            return flag;
        }


        public OnClickListener getListener() {
            return listener;
        }

    }
}
