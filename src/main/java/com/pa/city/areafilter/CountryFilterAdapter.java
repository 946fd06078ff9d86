/*
 * Shows countries as tappable names built from ChooseCity.CityContent. A tap passes that country
 * to the registered OnCountrySelectedListener. The entry whose code matches the selected code is
 * drawn in the primary color, and every other entry in black_dark. setCountries and
 * setSelectedCountryCode both redraw every row.
 */
package com.pa.city.areafilter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.city.R;
import com.pa.health.lib.common.bean.city.ChooseCity;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class CountryFilterAdapter extends RecyclerView.Adapter {

    private List<ChooseCity.CityContent> countries = new ArrayList<>();
    private OnCountrySelectedListener listener;
    /**
     * Compared with each country's code while binding. When it is null, no row is highlighted.
     */
    private String selectedCountryCode;
    /**
     * Captured in onCreateViewHolder because bindCountry needs it to resolve colors.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the RecyclerView's layout params are not applied to the inflated item.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_list_item_level_filter, null);
        this.context = parent.getContext();
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ChooseCity.CityContent country = countries.get(position);
        bindCountry((CountryViewHolder) holder, country);

    }

    private void bindCountry(CountryViewHolder holder, final ChooseCity.CityContent country) {
        // A null entry leaves the recycled row with the text, color and click listener it had
        // before.
        if (country != null) {
            holder.nameText.setText(country.getCountryName());
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, CountryFilterAdapter.class);
                    if (listener != null) {
                        listener.onCountrySelected(country);
                    }
                }
            });
            // Both colors are set every time because rows are recycled, and a row that was
            // highlighted must be reset when it shows another country.
            if (selectedCountryCode != null && TextUtils.equals(country.getCountryCode(), selectedCountryCode)) {
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.primary));
            } else {
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black_dark));
            }
        }
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list show
     * only after another call. A null list throws.
     */
    public void setCountries(List<ChooseCity.CityContent> list) {
        countries.clear();
        countries.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedCountryCode(String code) {
        this.selectedCountryCode = code;
        notifyDataSetChanged();
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        CountryViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnCountrySelectedListener {

        void onCountrySelected(ChooseCity.CityContent country);
    }

    public void setOnCountrySelectedListener(OnCountrySelectedListener listener) {
        this.listener = listener;
    }
}
