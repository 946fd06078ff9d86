/*
 * Turns CommCityEntity items into tag views for a FlowLayout. Each tag shows the area name with
 * its delete icon hidden, and a click passes that entity to the OnTagClickListener.
 */
package com.pa.city.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pa.city.R;
import com.pa.health.lib.common.bean.city.CommCityEntity;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class CityTagAdapter extends TagAdapter {

    private OnTagClickListener listener;

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Every item must be a CommCityEntity, or this cast throws ClassCastException.
        return createTagView(parent, position, (CommCityEntity) o);
    }

    public CityTagAdapter(List datas) {
        super(datas);
    }

    /**
     * 为每个城市创建一个 tag item
     */
    public View createTagView(FlowLayout parent, int position, CommCityEntity tag) {
        // Because it is inflated with a null parent, the root's layout attributes from XML are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_search_tag_text, null);

        TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
        tvTag.setText(tag.getAreaName());
        /**
         * 屏蔽删除按钮
         */
        view.findViewById(R.id.ivDelete).setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CityTagAdapter.class);//被植入探针的类
                // The listener is read at click time, so it can be set after the tags are built. A
                // null listener makes the click do nothing beyond the CrashTrail call.
                if (listener != null) {
                    listener.onClick(tag);
                }
            }
        });


        return view;
    }


    public void setListener(OnTagClickListener listener1) {
        listener = listener1;
    }


    /**
     * Receives the entity behind the clicked tag, not the view.
     */
    public interface OnTagClickListener {
        void onClick(CommCityEntity tag);
    }
}
