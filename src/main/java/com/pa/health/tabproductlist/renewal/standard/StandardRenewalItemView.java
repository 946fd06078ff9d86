/*
 * Compound view that shows a title above a two-column grid of renewal options, with the rows and
 * their selection handled by StandardRenewalAdapter. Callers set the title and one of the two
 * option lists, which the adapter then binds. The grid's span lookup asks the adapter where the
 * footer is, so the footer fills a full row. An option tap reaches this view only after the
 * adapter has updated the selection flags and tagged the tapped view with its position.
 */
package com.pa.health.tabproductlist.renewal.standard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean.ItemValueListBean;
import com.pa.health.insurance.bean.StandardRenewalInfo.RenewalInfo.ItemList.ItemValue;
import com.cylevo.util.DensityUtil;
import com.cylevo.view.SpaceItemDecoration;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.List;

@Instrumented
public class StandardRenewalItemView extends LinearLayout implements View.OnClickListener {

    private RecyclerView optionRecycler;
    private TextView titleView;
    private Context context;
    private StandardRenewalAdapter optionAdapter;
    private ItemSelectedListener selectedListener;

    public StandardRenewalItemView(Context context) {
        super(context);
        initView(context);
    }

    public StandardRenewalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with attach set to true makes the layout's views children of this LinearLayout, so
     * the findViewById calls that follow can find them.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_standard_renewal_item, this, true);
        titleView = findViewById(R.id.tv_item_title);
        optionRecycler = findViewById(R.id.recycler_option);

        // The grid does not take focus, and it is told that item changes never change its size.
        optionRecycler.setFocusable(false);
        optionRecycler.setHasFixedSize(true);
        optionAdapter = new StandardRenewalAdapter(this.context);
        final GridLayoutManager layoutManager = new GridLayoutManager(
                this.context, 2);
        // An option takes one of the two columns and the footer takes all of them. For example,
        // with 3 options the rows are options 0 and 1, then option 2 alone, then the footer on its
        // own row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            // the footer spans the whole row
            @Override
            public int getSpanSize(int position) {
                return optionAdapter.isFooterPosition(position) ? layoutManager
                        .getSpanCount() : 1;
            }
        });

        optionRecycler.setLayoutManager(layoutManager);
        optionRecycler.setAdapter(optionAdapter);
        // The 10dp spacing is converted to pixels for the current screen density before it is
        // passed to the decoration.
        optionRecycler.addItemDecoration(new SpaceItemDecoration(
                this.context, DensityUtil.dpToPx(this.context, 10), -1));

        // A listener must be set here, because the adapter ignores taps, and leaves the selection
        // unchanged, when it has none.
        optionAdapter.setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, StandardRenewalItemView.class);
                // The tag is the adapter position, set by the adapter just before this call.
                int position = (Integer) view.getTag();
            }
        });
    }

    /**
     * Hands the list to the adapter, which rebinds the grid and later rewrites the items'
     * selection flags when the user taps.
     */
    public void setOptionList(List<ItemValue> list) {
        if (optionAdapter != null) {
            optionAdapter.setItemValues(list);
        }
    }

    public void setGroupOptionList(List<ItemValueListBean> list) {
        if (optionAdapter != null) {
            optionAdapter.setGroupItemValues(list);
        }
    }

    public void setOptionTitle(String title) {
        titleView.setText(title);
    }


    public void setISelectedSucessListener(
            ItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, StandardRenewalItemView.class);
    }

    public interface ItemSelectedListener {
    }
}
