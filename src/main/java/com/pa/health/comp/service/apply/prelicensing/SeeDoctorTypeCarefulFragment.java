/*
 * Shows the items of one authorization type inside the activity's drawer and lets the user pick
 * among them. Arguments set by the activity supply the title, type code and items. These are read
 * once the host activity exists and are fed to a list adapter. On the next button, it gathers the
 * selected items into a PreStep2 and hands it, attached to the clicked view, to the host if the
 * host implements OnNextClickListener.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.apply.prelicensing.adapter.PreAuthTypeItemAdapter;
import com.pa.health.comp.service.bean.PreAutApplySubmit;
import com.pa.health.comp.service.bean.PreAuthorizationType;
import com.cylevo.app.BaseFragment;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

public class SeeDoctorTypeCarefulFragment extends BaseFragment {

    private Context hostContext;

    private String title = "";
    @BindView(R2.id.tv_tips)
    protected TextView mTipsTextView;

 
    @BindView(R2.id.btn_next)
    protected TextView mNextTextView;
    @BindView(R2.id.recycler_see_doctor)
    protected RecyclerView mRecyclerView;

    private PreAuthTypeItemAdapter adapter;
    /**
     * Starts as an empty list, so the adapter and onClick have a list when no arguments were set;
     * otherwise it is replaced by the argument list.
     */
    private List<PreAuthorizationType.ContentBean.PreAuthorizationTypeItmeBean> typeItems = new ArrayList<>();
    private String authTypeCode;
    private View rootView;
    /**
     * Stays null when the host does not implement the interface, and then the next button does
     * nothing.
     */
    private OnNextClickListener listener;

    /**
     * Both attach overloads capture the host, so the listener is set whichever one the platform
     * calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnNextClickListener) {
            listener = (OnNextClickListener) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnNextClickListener) {
            listener = (OnNextClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context and root view are stored for later use by the adapter setup, the toast and
        // showTitle.
        hostContext = getContext();
        rootView = inflater.inflate(R.layout.service_fragment_see_doctor_type_careful, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These keys must match the ones written in SeeDoctorTypeActivity.showFragment.
        if (getArguments() != null) {
            title = getArguments().getString("param_title");
            typeItems = (List<PreAuthorizationType.ContentBean.PreAuthorizationTypeItmeBean>) getArguments().getSerializable("param_pre_authorization_type_item");
            authTypeCode = getArguments().getString("param_pre_authorization_type");
        }
        // Adapter setup runs after the arguments are read, so it receives the passed item list
        // rather than the initial empty one.
        hideLoading2();
        showTitle(title);
    }
    
    private void hideLoading2() {
        adapter = new PreAuthTypeItemAdapter(hostContext, typeItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void showTitle(String title) {
        SystemTitle mSystemTitle = rootView.findViewById(R.id.system_title);
        mSystemTitle.setTitle(title);
    }

    @OnClick(2131493032)
    public void onClick(View view) {
        if (listener != null) {
            List<PreAuthorizationType.ContentBean.PreAuthorizationTypeItmeBean> typeItemList = new ArrayList<>();
            for (PreAuthorizationType.ContentBean.PreAuthorizationTypeItmeBean bean : typeItems) {
                if (bean.isSelected()) {
                    typeItemList.add(bean);
                }
            }
            if (typeItemList.size() == 0) {
                ToastUtil2.getInstance(hostContext).show(""+getString(R.string.service_pre_see_doctor_type_fragment_error));
                return;
            }
            PreAutApplySubmit.PreStep2 preStep2 = new PreAutApplySubmit.PreStep2();
            preStep2.setPreAuthorizationType(title);
            preStep2.setPreAuthorizationTypeCode(authTypeCode);
            preStep2.setPreAuthorizationTypeItmeBeanList(typeItemList);
            // The tag is how the host gets the result: its onClick checks the view id, then reads
            // the tag back from this same view.
            view.setTag(preStep2);
            listener.onClick(view);
        }
    }


    /**
     * Implemented by the host activity; it receives the clicked next button, carrying a PreStep2
     * in its tag.
     */
    public interface OnNextClickListener {
        void onClick(View view);
    }
}
