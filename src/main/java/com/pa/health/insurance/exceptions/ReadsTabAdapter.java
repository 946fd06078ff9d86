/*
 * Extends a fragment pager adapter so that each page's tab can be drawn from a custom layout, with
 * a title text view showing that page's title; the context passed in is kept only to inflate these
 * tab views.
 */
package com.pa.health.insurance.exceptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pa.health.insurance.R;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;

public class ReadsTabAdapter extends FragmentPagerItemAdapter {

    private Context context;

    public ReadsTabAdapter(Context context, FragmentManager fragmentManager, FragmentPagerItems pages) {
        super(fragmentManager, pages);
        this.context = context;
    }

    /**
     * Builds a fresh view on each call. It is inflated with no parent, so the layout root's own
     * params are dropped, and it is then set to fill its parent in both directions; the caller
     * attaches the returned view.
     */
    public View getTabView(int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View customView = inflater.inflate(R.layout.insurance_tabview_reads, null);
        TextView textView = (TextView) customView.findViewById(R.id.tv_title);
        textView.setText(getPageTitle(position));
        customView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return customView;
    }
}
