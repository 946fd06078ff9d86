/*
 * Drives a department picker whose three row kinds are chosen purely by position. Row 0 hosts a
 * nested grid of common departments taken from the first bean's common list, row 1 is a free-text
 * entry with a confirm button, and every later row shows one department name. Clicks go to three
 * listeners set by the owner, each receiving the clicked view. Department rows carry their adapter
 * position as the tag, common-department cells carry their index in the nested list, and the
 * confirm button carries the typed text. Every click is first reported to CrashTrail.
 */
package com.pa.health.comp.service.apply.prelicensing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.HospitalDeptList;
import com.cylevo.adapter.FullyGridLayoutManager;
import com.cylevo.app.ItemViewHolder;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.view.SpaceItemDecoration;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class DepartmentAdapter extends RecyclerView.Adapter implements View.OnClickListener
{
    private View.OnClickListener itemClickListener;  //recycleview中的item点击入口
    private View.OnClickListener commonDeptClickListener; // 点击常用科室的入口
    private View.OnClickListener enterClickListener; // 点击手动自定义科室后的触发事件

    /**
     * The list is held by reference. The beans at indexes 0 and 1 count toward getItemCount, but
     * their names are never displayed; only entry 0's common list is read.
     */
    private List<HospitalDeptList.ContentBean> cities = new ArrayList<>();
    private Context context;

    public DepartmentAdapter(Context context, List<HospitalDeptList.ContentBean> cities)
    {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;

        // The cases mirror getItemViewType, which only returns 0, 1 or 2. Any other value would
        // leave holder null.
        switch (viewType)
        {
            case 0:
                View commonDeptView = LayoutInflater.from(context).inflate(
                        R.layout.service_adapter_common_department, parent, false);
                holder = new CommonDeptHolder(commonDeptView);
                break;
            case 1:
                View view = LayoutInflater.from(context).inflate(
                        R.layout.service_adapter_department, parent, false);
                holder = new DeptItemHolder(view);
                break;
            case 2:
                // The viewType passed here is read back from the holder at bind time before the
                // manual entry is bound.
                holder = new ItemViewHolder(parent, R.layout.service_adapter_manual_department,
                        viewType);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {

        // Dispatch is by holder class, not position, so each branch relies on onCreateViewHolder
        // having built the matching holder for that position's view type.
        if (holder instanceof CommonDeptHolder)
        {
            // The grid always comes from the bean at index 0. This branch only runs for position
            // 0, since CommonDeptHolder is built only for view type 0.
            bindCommonDept((CommonDeptHolder) holder, cities.get(0).getCommonDeptList());
        } else if (holder instanceof DeptItemHolder)
        {
            bindDeptItem((DeptItemHolder) holder, position);
        } else if (holder instanceof ItemViewHolder)
        {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            if (2 == itemHolder.viewType)
            {
                bindManualDepartment(itemHolder);  // 手动输入科室
            }
        }
    }

    // 绑定常用科室的数据
    private void bindCommonDept(CommonDeptHolder holder,
            List<HospitalDeptList.ContentBean> commonDepartments)
    {
        // Setup runs only on this holder's first bind. Adding the SpaceItemDecoration on every
        // rebind would stack another 6dp decoration each time.
        if (holder.commonAdapter == null)
        {
            holder.commonAdapter = new SubDepartmentAdapter(context, commonDepartments);
            holder.commonRecycler.addItemDecoration(new SpaceItemDecoration(context, DensityUtil
                    .dip2px(context, 6), Color.WHITE));
            holder.commonRecycler.setLayoutManager(new FullyGridLayoutManager(context, 4));

            holder.commonAdapter.setClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    com.ixreza.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v,DepartmentAdapter.class);
                    if (commonDeptClickListener != null)
                    {
                        commonDeptClickListener.onClick(v);
                    }
                }
            });
        }

        // The adapter is set again on every bind, including rebinds where it already existed.
        holder.commonRecycler.setAdapter(holder.commonAdapter);

    }


    private void bindDeptItem(DeptItemHolder holder, final int position)
    {
        // The adapter itself is the click listener, and the position tag lets itemClickListener
        // look up the bean. The first department row is position 2 (after the grid and manual
        // rows), so it delivers tag 2, meaning cities.get(2).
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);

        HospitalDeptList.ContentBean departmnet = cities.get(position);
        holder.nameText.setText(departmnet.getHospitalDeptName());


        // The divider is hidden only under the final row. With 6 entries, position 5 gets GONE and
        // positions 2 to 4 get VISIBLE. Both branches are needed because holders are recycled.
        if (cities.size() - 1 == position)
        {
            holder.dividerView.setVisibility(View.GONE);
        } else
        {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }


    private void bindManualDepartment(ItemViewHolder holder)
    {
        // The EditText is captured as final so the confirm listener reads its text at click time,
        // not at bind time.
        final EditText deptEdit = (EditText) holder.getView(R.id.tv_other_department);
        TextView enterView = (TextView) holder.getView(R.id.tv_enter);

        enterView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                com.ixreza.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v,DepartmentAdapter.class);
                if (enterClickListener != null)
                {
                    // The typed text rides on the confirm view's tag, so the listener must read
                    // v.getTag() as a String. The keyboard is hidden only when a listener was set
                    // and has handled the click.
                    v.setTag(deptEdit.getText().toString());
                    enterClickListener.onClick(v);
                    KeyboardUtil.hideSoftKeyboard(context, deptEdit);
                }
            }
        });
    }


    @Override
    public int getItemCount()
    {
        return cities.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Types depend only on position. The list needs at least two entries for both the
        // common-grid row and the manual-entry row to appear before any department.
        if (position == 0)
        {
            return 0;   // 为顶部常用科室偏移量
        }

        if (1 == position)
        {
            return 2;   //为手动自定义偏移量
        }

        return 1;   // 为医院item偏移量
    }

    @Override
    public void onClick(View v)
    {
		// Receives clicks from department rows wired in bindDeptItem; the view's tag holds the
		// row's adapter position.
		com.ixreza.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, DepartmentAdapter.class);
        if (itemClickListener != null)
        {
            itemClickListener.onClick(v);
        }
    }

    public void setEnterClickListener(View.OnClickListener enterClickListener)
    {
        this.enterClickListener = enterClickListener;
    }

    public void setCommonDeptClickListener(View.OnClickListener commonDeptClickListener)
    {
        this.commonDeptClickListener = commonDeptClickListener;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    /**
     * ViewHolder，itemView为item最外层view
     */
    static class DeptItemHolder extends RecyclerView.ViewHolder
    {
        View itemView;
        TextView nameText;

        View dividerView;

        /**
         * Caches the divider and name views so binding avoids repeated findViewById calls.
         */
        DeptItemHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;
            dividerView = itemView.findViewById(R.id.view_bottom_divider);
            nameText = itemView.findViewById(R.id.tv_name);

        }
    }


    /**
     * 常用科室ViewHolder，itemView为item最外层view
     */
    static class CommonDeptHolder extends RecyclerView.ViewHolder
    {
        View itemView;
        RecyclerView commonRecycler;
        /**
         * Created lazily by bindCommonDept and kept with the holder, so a recycled holder reuses
         * its nested adapter and that adapter's list.
         */
        SubDepartmentAdapter commonAdapter = null;

        CommonDeptHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;
            commonRecycler = itemView.findViewById(R.id.recycler_common);

        }
    }
}
