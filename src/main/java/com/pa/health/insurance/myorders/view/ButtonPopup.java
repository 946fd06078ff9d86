/*
 * Wraps a PopupWindow that lists overflow button items in a 67dp-wide column and places it centred
 * above an anchor view. setItems must run before showAt, because showAt uses the popup height that
 * setItems computes. Tapping a row calls that item's listener and then closes the popup.
 */
package com.pa.health.insurance.myorders.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pa.health.insurance.R;
import com.cylevo.util.DensityUtil;
import com.cylevo.view.LinearLayoutForListView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class ButtonPopup {

    private Context context;
    private PopupWindow popupWindow;

    private int xOffset;

    private int popupHeight;

    public ButtonPopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        // Outside touches close the popup, and the transparent background gives the window the
        // non-null background that this relies on.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
    }


    public void setItems(List<ButtonWidget.ButtonItem> items) {
        // The estimated height is 33dp per row plus 10dp. For example, two items at density 2 give
        // 2*66 + 20 = 152px.
        this.popupHeight = items.size() * DensityUtil.dp2px(context, 33) + DensityUtil.dp2px(context, 10);
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_window_button_popup, null);
        LinearLayoutForListView listView = (LinearLayoutForListView) view.findViewById(R.id.layoutForListView);
        listView.setAdapter(new ButtonPopupAdapter(context, items));
        listView.setOnClickLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ButtonPopup.class);
                // Expects each row's tag to hold its position as an Integer, which is used as the
                // index into items.
                int pos = (int) v.getTag();
                if (items.get(pos).getListener() != null) {
                    items.get(pos).getListener().onClick(v);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(DensityUtil.dp2px(context, 67));
    }

    public void showAt(View widget) {
        int height;
        height = widget.getHeight();
        // Centres the 67dp popup on the widget. A 200px widget at density 2 gives 100 - 67 = 33px.
        xOffset = (widget.getWidth() / 2) - (DensityUtil.dp2px(context, 67) / 2);
        // The negative offset moves the popup from below the widget to above it. With a 152px
        // popup and an 80px widget it moves up 232px, so the popup's bottom meets the widget's
        // top.
        int yOffset = this.popupHeight + height;
        popupWindow.showAsDropDown(widget, xOffset, -yOffset);
    }
}
