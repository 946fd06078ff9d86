/*
 * Base list adapter that draws each Insurant row from the insurance_adapter_insurant layout and
 * routes the row's clicks to listeners set by the caller. getView recycles rows through
 * ViewHolder, resets a few views to defaults, fills in the name and card number, wires the edit,
 * info, detail and delete controls, and then calls bindViewHolder so subclasses can adjust the
 * row. Preset selections are kept in selectedList and copied onto the row data by syncSelection,
 * which runs from updateSelected and from every notifyDataSetChanged of this adapter. Subclasses
 * override the empty hooks to add their own selection behaviour.
 */
package com.pa.health.insurance.perinfo.insurantinfo.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Insurant;
import com.cylevo.app.BaseListViewAdapter;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: The base class of insurant adapter
 */
public class InsurantAdapter extends BaseListViewAdapter<Insurant> {

    /**
     * Receives clicks from the edit layout, the edit icon and the info text through
     * contentClickHandler; the clicked view's tag holds the row position as an Integer.
     */
    private View.OnClickListener contentClickListener;
    /**
     * Reached only after the user confirms the delete dialog, with the confirm button's tag set to
     * the row position.
     */
    private View.OnClickListener deleteListener;
    //查看
    private View.OnClickListener detailListener;

    // 选中的被保人
    protected List<Insurant> selectedList = new ArrayList<>();

    /**
     * One instance is shared by every row; it passes the click to CrashTrail first and then
     * forwards it, doing nothing more when no content listener is set.
     */
    private View.OnClickListener contentClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, InsurantAdapter.class);
            if (null != contentClickListener) {
                contentClickListener.onClick(v);
            }
        }
    };

    private View.OnClickListener detailClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, InsurantAdapter.class);
            if (null != detailListener) {
                detailListener.onClick(v);
            }
        }
    };


    public InsurantAdapter(Context context) {
        super(context);
    }

    /**
     * Update the insurants with the selected insurants
     *
     * @param insurants        被保人集合
     * @param selectedInsurant 选中的被保人集合
     */
    public void updateSelected(List<Insurant> insurants, List<Insurant> selectedInsurant) {
        // setData is applied even when selectedInsurant is null; in that case the earlier
        // selectedList is kept and syncSelection is not called here.
        setData(insurants);

        if (null == selectedInsurant) {
            return;
        }

        selectedList.clear();
        selectedList.addAll(selectedInsurant);

        syncSelection();
    }

    /**
     * For each selectedList entry, finds the first dataList row that matches by equals6Info and
     * marks it selected; rows are only ever set to true here, never cleared. onPositionBound is
     * called once per entry, with -1 for no match: two entries matching row 3 and nothing give
     * calls with 3 and then -1.
     */
    private void syncSelection() {
        int index;
        for (int i = 0; i < selectedList.size(); i++) {
            //获取选择被保人的下标
            index = indexOfInsurant(dataList, selectedList.get(i));
            if (-1 != index) {
                dataList.get(index).setSelected(true);
            }
            // Notify subclass of the matched index
            onPositionBound(index);
        }
    }

    /**
     * Hook that syncSelection runs for each preset entry, with its dataList index or -1.
     */
    protected void onPositionBound(int index) {
        // Empty, for override
    }

    /**
     * Obtain the index of the insurant, compared by equals6Info
     */
    protected int indexOfInsurant(List<Insurant> insurants, Insurant insurant) {
        // Returns the first matching index: a null argument matches a null entry, and any other
        // argument calls its equals6Info on each entry. The result is -1 when nothing matches,
        // including for an empty list.
        if (null == insurant) {
            for (int i = 0, size = insurants.size(); i < size; i++) {
                if (null == insurants.get(i)) {
                    return i;
                }
            }
        } else {
            for (int i = 0, size = insurants.size(); i < size; i++) {
                Insurant in = insurants.get(i);
                if (insurant.equals6Info(in)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void notifyDataSetChanged() {
        // Runs before the base notify so that flags restored from selectedList are in place when
        // rows rebind; a row to be deselected must leave selectedList first, or it is marked
        // selected again here.
        syncSelection();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and looks up children only when no recycled view is given; a recycled row
        // reuses the ViewHolder kept in its tag.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.insurance_adapter_insurant, null);
            holder = new ViewHolder();

            holder.itemLayout = (ViewGroup) contentView.findViewById(R.id.rl_item);
            holder.nameText = (TextView) contentView.findViewById(R.id.tv_recognizee_name);
            holder.cardNumberText = (TextView) contentView.findViewById(R.id.tv_card_number);

            holder.editLayout = (ViewGroup) contentView.findViewById(R.id.rl_edit);
            holder.deleteLayout = (ViewGroup) contentView.findViewById(R.id.rl_delete);

            holder.selectedIcon = (ImageView) contentView.findViewById(R.id.iv_selected);
            holder.editIcon = (ImageView) contentView.findViewById(R.id.iv_edit);
            holder.infoText = (TextView) contentView.findViewById(R.id.tv_info);

            holder.bottomWidget = (ViewGroup) contentView.findViewById(R.id.rl_bottom_widget);
            holder.bottomDivider = contentView.findViewById(R.id.view_bottom_divider);

            holder.topWidget = (ViewGroup) contentView.findViewById(R.id.ll_insurant_top_widget);
            holder.currentOrderText = (TextView) contentView.findViewById(R.id.tv_current_order_insurant);
            holder.detailIcon = (ImageView) contentView.findViewById(R.id.iv_detail);

            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        // All set as default
        holder.selectedIcon.setVisibility(View.GONE);
        // These defaults are reset on every bind because a recycled row keeps the visibility a
        // subclass gave it for another position.
        holder.editIcon.setVisibility(View.GONE);
        holder.bottomWidget.setVisibility(View.VISIBLE);

        final Insurant data = dataList.get(position);

        holder.nameText.setText(data.getInsurantName());// 姓名
        holder.cardNumberText.setText(data.getInsurantNo());//证件号

        // The handlers are shared, so the row is known only from the position tags set just below.
        holder.editLayout.setOnClickListener(contentClickHandler);
        holder.editIcon.setOnClickListener(contentClickHandler);
        holder.infoText.setOnClickListener(contentClickHandler);
        holder.editIcon.setTag(position);
        holder.editLayout.setTag(position);
        holder.infoText.setTag(position);

        holder.detailIcon.setTag(position);
        holder.detailIcon.setOnClickListener(detailClickHandler);

        // A new listener on each bind captures this call's position, so a recycled row deletes the
        // row it now shows.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, InsurantAdapter.class);
                showDeleteDialog(position);
            }
        });

        // Called last so that subclass changes win over the defaults and listeners set above.
        bindViewHolder(position, holder, data);

        return contentView;
    }

    public void bindViewHolder(int position, ViewHolder contentView, Insurant data) {
        // Empty, for override
    }


    /**
     * Return selected insurants
     *
     * @return The selected insurants
     */
    public List<Insurant> getSelectedInsurants() {
        // The base keeps no selection and returns a new empty list; subclasses return the rows
        // they treat as selected.
        return new ArrayList<>();
    }

    /**
     * For subclass
     *
     * @param clickListener
     */
    public void setSelectionChangeListener(View.OnClickListener clickListener) {
        // Empty, for override
    }

    /**
     * 清空选中的被保人的信息
     */
    public void clearSelection() {
        // Empty, for override
    }

    public void setContentClickListener(View.OnClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public void setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * 详细信息浏览
     * @param detailListener 监听器
     */
    public void setDetailListener(View.OnClickListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * Later rows shift up by one; notifyDataSetChanged then re-syncs the selection and rebinds, so
     * each row's captured position is refreshed.
     */
    public void removeAt(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Display delete dialog
     */
    private void showDeleteDialog(final int position) {
        // Cancel only passes its click to CrashTrail; confirm reaches deleteListener with the
        // position captured when the dialog opened.
        DialogFactory.getInstance().showConfirmDialog(
            context,
            context.getString(R.string.insurance_delete_insurant),
            context.getString(R.string.dialog_cancel),
            context.getString(R.string.dialog_sure),
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {// Do nothing
                    CrashTrail.getInstance().onClickEventEnter(v, InsurantAdapter.class);
                }
            },
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, InsurantAdapter.class);
                    if (null != deleteListener) {
                        v.setTag(position);
                        deleteListener.onClick(v);
                    }
                }
            });
    }

    /**
     * Expand the touch area of target view
     */
    protected void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        // Without a parent there is no view to hold the TouchDelegate, so nothing is done.
        if (null == view.getParent()) {
            return;
        }

        ((View) view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                // Posted to the parent so that the rect is read later on the UI thread, once the
                // view has bounds in its parent; each side grows by its own amount, so a hit rect
                // of 0,0,40,40 grown by 10 on all sides becomes -10,-10,50,50.
                Rect rect = new Rect();

                view.setEnabled(true);
                view.getHitRect(rect);
                rect.top -= top;
                rect.bottom += bottom;
                rect.left -= left;
                rect.right += right;

                // A View holds one TouchDelegate, so calling this for a second child of the same
                // parent replaces the first child's larger area.
                TouchDelegate touchDelegate = new TouchDelegate(rect, view);
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    static final class ViewHolder  {

        // Top widget
        ViewGroup topWidget;
        TextView currentOrderText;

        ViewGroup itemLayout;
        ViewGroup editLayout;
        ViewGroup deleteLayout;

        // Insurant info
        ImageView selectedIcon;

        ImageView editIcon;
        TextView nameText;
        TextView cardNumberText;
        TextView infoText;

        // Below
        ViewGroup bottomWidget;
        View bottomDivider;

        //查看界面的入口
        ImageView detailIcon;
    }
}
