/*
 * Shows each secondary insured person as one row of a RecyclerView list. The activity hands a list
 * to setInsurants, which copies it into the adapter's own list and redraws. onBindViewHolder then
 * fills a row's text views from the Insurant at that position. Coded fields such as ID type, sex
 * and social security are turned into display text through the lookup maps on User, and the raw
 * code is kept as each view's tag, with -1 standing for a missing code. InsurantViewHolder finds
 * the row's views once, so binding doesn't search the layout again.
 */
package com.pa.health.insurance.orderdetail.policyinsurants;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.lib.common.bean.User;
import com.cylevo.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 被保人列表适配器
 */
public class InsurantAdapter extends RecyclerView.Adapter{

    private static final String TAG = "c";
    /**
     * Adapter-owned list, filled only through setInsurants, so adding to or removing from the
     * caller's list has no effect on the rows until setInsurants is called again.
     */
    private List<Insurant> insurants = new ArrayList<>();
    private Context context;
    public InsurantAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so each call replaces the rows instead of appending; an empty list
     * leaves zero rows. notifyDataSetChanged redraws every row because no finer change is known.
     */
    public void setInsurants(List<Insurant> insurants) {
        this.insurants.clear();
        this.insurants.addAll(insurants);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_adapter_policy_insurant,null);
        return new InsurantViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InsurantViewHolder insurantViewHolder = (InsurantViewHolder) holder;
        Insurant insurant = insurants.get(position);
        insurantViewHolder.nameTV.setText(insurant.getInsurantName());
        // Recycled rows keep their old text, so each optional field sets both branches: the mapped
        // label with its code as tag, or empty text with tag -1.
        if (insurant.getInsurantIdType() != null) {
            insurantViewHolder.idTypeTV.setText(User.MAP_TYPES.get(insurant.getInsurantIdType()));
            insurantViewHolder.idTypeTV.setTag(insurant.getInsurantIdType());
        } else {
            insurantViewHolder.idTypeTV.setText("");
            insurantViewHolder.idTypeTV.setTag(-1);
        }
        insurantViewHolder.idNoTV.setText(insurant.getInsurantNo());
        // Birthday is shown as yyyy-MM-dd, while the tag keeps the unformatted value that was
        // passed to formatTime.
        insurantViewHolder.birthdayTV.setText(
                DateUtil.formatTime(insurant.getInsurantBirthday(), "yyyy-MM-dd"));
        insurantViewHolder.birthdayTV.setTag(insurant.getInsurantBirthday());
        if (insurant.getInsurantSex() != null) {
            insurantViewHolder.sexTV.setText(User.MAP_SEX.get(insurant.getInsurantSex()));
            insurantViewHolder.sexTV.setTag(insurant.getInsurantSex());
        } else {
            insurantViewHolder.sexTV.setText("");
            insurantViewHolder.sexTV.setTag(-1);
        }
        // A social security code of 3 hides the whole section. Any other code shows the section
        // with the mapped label and keeps the code as tag.
        if (insurant.getHasSocialSecurity() == 3) {
            insurantViewHolder.socialSecurityLayout.setVisibility(View.GONE);
        } else {
            insurantViewHolder.socialSecurityLayout.setVisibility(View.VISIBLE);
            insurantViewHolder.socialSecurityTV.setText(User.MAP_SHEBAO.get(insurant.getHasSocialSecurity()));
            insurantViewHolder.socialSecurityTV.setTag(insurant.getHasSocialSecurity());
        }

        // Phone and email are written only when non-empty. Otherwise the view is cleared.
        if (!TextUtils.isEmpty(insurant.getInsurantPhone())) {
            insurantViewHolder.telTV.setText(insurant.getInsurantPhone());
        } else {
            insurantViewHolder.telTV.setText("");
        }

        if (!TextUtils.isEmpty(insurant.getInsurantEmail())) {
            insurantViewHolder.emailTV.setText(insurant.getInsurantEmail());
        } else {
            insurantViewHolder.emailTV.setText("");
        }

    }


    @Override
    public int getItemCount() {
        return insurants.size();
    }

    /**
     * Holds one row's views, found once per inflated row. socialSecurityLayout is the section
     * shown or hidden by the social security code.
     */
    class InsurantViewHolder extends RecyclerView.ViewHolder{
        public View rootView;
        public TextView nameTV;
        public TextView idTypeTV;
        public TextView idNoTV;
        public TextView birthdayTV;
        public TextView sexTV;
        public TextView socialSecurityTV;
        public TextView telTV;
        public TextView emailTV;
        public View socialSecurityLayout;
        public InsurantViewHolder(View v) {
            super(v);
            rootView = v.findViewById(R.id.ll_root_view);
            nameTV = v.findViewById(R.id.tv_name);
            idTypeTV = v.findViewById(R.id.tv_id_name);
            idNoTV = v.findViewById(R.id.tv_id_no);
            birthdayTV = v.findViewById(R.id.tv_birthday);
            sexTV = v.findViewById(R.id.tv_sex);
            socialSecurityTV = v.findViewById(R.id.tv_social_security);
            telTV = v.findViewById(R.id.tv_tel);
            emailTV = v.findViewById(R.id.tv_email);
            socialSecurityLayout = v.findViewById(R.id.ll_social_security);
        }
    }
}
