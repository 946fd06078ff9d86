/*
 * Builds a PopupWindow that lists PopItem entries and opens it above an anchor view. setItems must
 * run before show, because it sets the content view, the 80dp width and the stored height that
 * show uses to lift the window. A tap on a row runs that entry's listener, if it has one, and then
 * dismisses the window.
 */
package com.pa.health.insurance.claims.view.popview;

import android.content.Context;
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

public class MorePopup {
    private PopupWindow popupWindow;
    private Context context;
    private int xOffset;
    private int height;
    public MorePopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        // Outside-touchable together with a non-null transparent background lets a touch outside
        // close the window; focusable lets it receive key events such as back.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
    }
    public void setItems(final List<ListPupView.PopItem> items) {
        // Estimated content height is 33dp per row plus 5dp; for two entries this is 71dp.
        height = items.size() * DensityUtil.dp2px(context, 33)
                + DensityUtil.dp2px(context, 5);
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_view_button_popup,null);
        LinearLayoutForListView layoutList = (LinearLayoutForListView)view.findViewById(R.id.layout_list);
        layoutList.setAdapter(new PopAdapter(context,items));
        layoutList.setOnClickLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, MorePopup.class);
                // the tag holds the position of the clicked item
                int index = (int)view.getTag();
                if (items.get(index).getListener() != null) {
                    items.get(index).getListener().onClick(view);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(DensityUtil.dp2px(context, 80));
    }

    public void show(View view) {
        int yOffset = view.getHeight();
        // Horizontal offset is half the anchor width minus half of 55dp; for a 100px anchor at
        // density 1 this gives 50 - 27 = 23px.
        xOffset = view.getWidth() / 2 - DensityUtil.dp2px(context, 55) / 2;
        // Adds the anchor height to the content height for this show only, so the stored height
        // stays the same.
        int lift = height + yOffset;
        // A negative y offset equal to content height plus anchor height moves the window from
        // below the anchor to just above it.
        popupWindow.showAsDropDown(view, xOffset, -lift);
    }
}
