/*
 * Wraps a bottom-sheet dialog that lists payment methods and reports the chosen one. The first
 * show() inflates the layout, obtains the Dialog from DialogFactory.showBottomSheet, fills the
 * title and a RecyclerView backed by PayMethodAdapter, and wires the close targets; later calls
 * only re-show that same Dialog. Title and items are read only on that first call. A row tap
 * passes the item's pay code and name to OnPaymentSelectedListener.
 */
package com.cylevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.BaseRecyclerAdapter.OnItemClickListener;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.PayMethodItem;
import com.cylevo.lib.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class PaymentMethodDialog {

    private Dialog dialog;
    private Context context;
    private String title;
    private List<PayMethodItem> items;
    private PaymentMethodDialog.OnPaymentSelectedListener listener;
    private android.view.View.OnClickListener closeListener;

    public PaymentMethodDialog(Context context, List<PayMethodItem> items, String title, PaymentMethodDialog.OnPaymentSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.title = title;
    }

    public void show() {
        // A null dialog marks the first call; the view tree is built once and reused on every
        // later show().
        if(this.dialog == null) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_payment_method, null, false);
            // The returned Dialog is kept so later show() and dismiss() calls act on it.
            this.dialog = DialogFactory.getInstance().showBottomSheet(this.context, view);
            TextView titleView = (TextView)view.findViewById(R.id.dialog_title);
            // A null or empty title falls back to the claims_cut_payment string resource.
            titleView.setText(!TextUtils.isEmpty(this.title) ? this.title : this.context.getString(R.string.claims_cut_payment));
            RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
            // The list has a fixed size and does not pass nested scroll events to its parents.
            recyclerView.setNestedScrollingEnabled(false);
            final PayMethodAdapter adapter = new PayMethodAdapter(this.context);
            recyclerView.setAdapter(adapter);
            adapter.setData(this.items);
            adapter.setOnItemClickListener(new OnItemClickListener<PayMethodItem>() {
                @Override
                public void onItemClick(View view, PayMethodItem item , int pos) {
                    // The row tap only reports the choice; this handler does not dismiss the
                    // dialog, so the listener has to call dismiss() if it should close.
                    if(PaymentMethodDialog.this.listener != null) {
                        PaymentMethodDialog.this.listener.onPaymentSelected(item.getPayCode(), item.getPayName());
                    }
                }
            });
            if(this.closeListener != null) {
                view.findViewById(R.id.layout_out).setOnClickListener(this.closeListener);
                view.findViewById(R.id.dialog_close).setOnClickListener(this.closeListener);
            } else {
                // The default close handler records the click through CrashTrail, tracks a
                // statistics event and dismisses; one instance serves both the close button and
                // the outer layout.
                View.OnClickListener closeClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v , PaymentMethodDialog.class);
                        StatisticsInitializer.trackClick("Claim_Receipt_Payment_Close", "Claim_Receipt_Payment_Close");
                        PaymentMethodDialog.this.dismiss();
                    }
                };
                view.findViewById(R.id.dialog_close).setOnClickListener(closeClickListener);
                view.findViewById(R.id.layout_out).setOnClickListener(closeClickListener);
            }
        } else {
            this.dialog.show();
        }

    }

    public void dismiss() {
        // Before the first show() there is no dialog, so dismiss() does nothing.
        if(this.dialog != null) {
            this.dialog.dismiss();
        }

    }

    /**
     * Receives the chosen item's pay code and display name.
     */
    public interface OnPaymentSelectedListener {
        void onPaymentSelected(String payCode, String payName);
    }
}
