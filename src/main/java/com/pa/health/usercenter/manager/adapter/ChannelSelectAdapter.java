/*
 * Shows each agent channel's name as a row and forwards row clicks to one listener set from
 * outside, which finds the clicked row from the view's tag. The list given to the constructor is
 * used as is, so it must be non-null, and the adapter must be notified by the caller after the
 * list changes.
 */
package com.pa.health.usercenter.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.AgentChannelList;
import com.cylevo.app.ItemViewHolder;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class ChannelSelectAdapter extends RecyclerView.Adapter{

    private List<AgentChannelList.ContentBean> channels;
    private Context context;

    private View.OnClickListener listener;

    public ChannelSelectAdapter(Context context, List<AgentChannelList.ContentBean> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.usercenter_adapter_manager_channel_selected, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder comes from onCreateViewHolder, so the cast to ItemViewHolder holds.
        ItemViewHolder viewHolder = (ItemViewHolder)holder;
        TextView tv_manager_channle = viewHolder.getView(R.id.tv_manager_channle);
        tv_manager_channle.setText(channels.get(position).getChannelName());
        // A new listener is set on each bind so it captures the position of the row now shown.
        viewHolder.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ChannelSelectAdapter.class);
                if(null != listener){
                    // The position goes into the tag before dispatch so the shared listener can
                    // read it back with getTag(); with no listener, only CrashTrail is notified of
                    // the click.
                    v.setTag(position);
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        this.listener = listener;
    }
}
