/*
 * Lists recommended tips as text rows, and a tap acts on the tip by its function type before
 * reporting the tap to two analytics calls. handleClick opens type 1 as a web page route through
 * ARouter, sends type 2 as a chat text via MessageProcessor, and opens type 3 as a URI through
 * AppProvider.
 */
package com.pa.onlineservice.robot.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.im.MessageProcessor;
import com.pa.onlineservice.robot.presenter.RobotRecommendTipsBean;
import com.pa.onlineservice.robot.utils.RebotUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;

public class RobotRecommendTipsAdapter extends RecyclerView.Adapter<RobotRecommendTipsAdapter.ViewHolder> {


    private ArrayList<RobotRecommendTipsBean.RobotRecommendTipsBeanItem> mlist = new ArrayList();

    public RobotRecommendTipsAdapter(ArrayList<RobotRecommendTipsBean.RobotRecommendTipsBeanItem> list) {
        this.mlist = list;
    }

    @NonNull
    @Override
    public RobotRecommendTipsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.robot_recommend_tips, null);

        return new RobotRecommendTipsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RobotRecommendTipsAdapter.ViewHolder holder, int position) {
        // The bean is captured per row, so the click acts on the tip bound at that position.
        final RobotRecommendTipsBean.RobotRecommendTipsBeanItem bean = mlist.get(position);
        holder.tv.setText(bean.getFunctionDesc());
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RobotRecommendTipsAdapter.class);
                handleClick(bean);
                // The event name carries the 1-based row number, so a tap on the first row logs
                // "My_Help_footquestion1" with the tip text as its value.
                RebotUtils.robotParamsEvent("My_Help_footquestion" + (position + 1), mlist.get(position).getFunctionDesc());
                OnlineBottomSensorsEvent(mlist.get(position).getFunctionDesc());
            }
        });

    }

    /**
     * Does nothing when the bean or its function value is null; function types other than 1, 2 and
     * 3 match no case and are ignored.
     */
    private void handleClick(RobotRecommendTipsBean.RobotRecommendTipsBeanItem bean) {
        if (bean == null || bean.getFunctionValue() == null) {
            return;
        }
        switch (bean.getFunctionType()) {
            case 1:
                Bundle bundle = new Bundle();
                // For type 1, the function value is the page address, passed under the "urlString"
                // key of the route's bundle.
                bundle.putString("urlString", bean.getFunctionValue());
                ARouter.getInstance().build("/app/commonWebView")
                        .with(bundle).navigation();
                break;
            case 2:
                // For type 2, the function value itself is sent as a chat text message.
                MessageProcessor.getInstance().sendTextMsg(bean.getFunctionValue(), 0, true);
                break;
            case 3:
                // For type 3, the function value is parsed as a URI and handed to the app-wide
                // AppProvider to open.
                ARouter.getInstance().navigation(AppProvider.class).
                        openUri(Uri.parse(bean.getFunctionValue()));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mlist == null ? 0 : mlist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_recommend_tips);
        }
    }

    /**
     * 神策事件-底部入口点击，上报入口文案
     */
    public static void OnlineBottomSensorsEvent(String bottom_entrance_content) {
        // Static, so it can report a tip text without an adapter instance; the text goes under the
        // key bottom_entrance_content.
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("bottom_entrance_content", bottom_entrance_content);
        SensorsTracker.getInstance().track("click_IM_page_bottom_entrance", builder);

    }

}
