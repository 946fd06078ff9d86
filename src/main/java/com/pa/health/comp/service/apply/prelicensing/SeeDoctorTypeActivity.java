/*
 * Shows the second pre-authorization step. It reads the submission carried in the intent, asks the
 * presenter for authorization types that match the step-one doctor type and policy, and lists the
 * reply. Tapping a type pushes a SeeDoctorTypeCarefulFragment into the side drawer and opens it.
 * The fragment sends the chosen items back through OnNextClickListener.onClick, which stores them
 * as step two on the shared submission and moves to the next screen. The drawer's fragments live
 * on the back stack, so back presses pop them one by one and closing the drawer pops them all. The
 * layout switches between loading, empty and list states as results or errors arrive.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.apply.basepre.BasePreTypeActivity;
import com.pa.health.comp.service.apply.basepre.DoctorTypeAdapter;
import com.pa.health.comp.service.apply.prelicensing.adapter.PreAuthTypeAdapter;
import com.pa.health.comp.service.bean.OrderStatus;
import com.pa.health.comp.service.bean.PreAutApplySubmit;
import com.pa.health.comp.service.bean.PreAuthorizationType;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.TextHighlighter;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class SeeDoctorTypeActivity extends BasePreTypeActivity implements SeeDoctorTypeCarefulFragment.OnNextClickListener{
  
    @BindView(R2.id.tv_policy)
    protected TextView mPolicyTipsTextView;

    
    @BindView(R2.id.tv_phone_number)
    protected TextView mPhoneTextView;

    
    @BindView(R2.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R2.id.id_drawerlayout)
    protected DrawerLayout mDrawerLayout;
    @BindView(R2.id.tv_1)
    protected TextView mTipsTopTextView;          // 顶部文案

    @BindView(R2.id.ll_bottom_desc)
    protected ViewGroup mDescBottomLayout;
    @BindView(R2.id.tv_empty_status)
    protected TextView mEmptyStatusTextView;
    @BindView(R2.id.ll_empty)
    protected ViewGroup mEmptyLayout;                         // 空状态布局
    @BindView(R2.id.ll_default)
    protected ViewGroup mDefaultLayout;

    /**
     * Backs the list. It is cleared and refilled in place on each reply, and the item click
     * handler indexes into it with the position stored in the clicked view's tag.
     */
    private List<PreAuthorizationType.ContentBean> contentBeans = new ArrayList<>();
    private DoctorTypeAdapter adapter;
    /**
     * Submission read from the intent. onCreate, the type query and the next step all dereference
     * its step-one data, so the extra must be present with a policy set. Step two is written into
     * this same object before it is passed on.
     */
    private PreAutApplySubmit preAuthSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_see_doctor_type);
        initTitle(R.string.service_title_see_doctor_type, mBackListener);
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SeeDoctorTypeActivity.class);
                OnlineServiceHelper.startOnlineService(getString(R.string.service_online_service_entrance_prelicense, getString(R.string.service_title_see_doctor_type)));
            }
        });

        preAuthSubmit = (PreAutApplySubmit) getIntent().getSerializableExtra("param_submit");

        // Starts in the loading state: the default layout is shown, the empty layout is hidden,
        // and the bottom description stays invisible until the query answers.
        mEmptyLayout.setVisibility(View.GONE);
        mEmptyStatusTextView.setText(getString(R.string.service_pre_step_2_empty));
        mDefaultLayout.setVisibility(View.VISIBLE);
        mPolicyTipsTextView.setText(preAuthSubmit.getPreStep1().getPolicy().getInsuranceName());
        TextHighlighter.setHighlightText(mContext, mTipsTopTextView, getString(R.string.service_pre_step_2_top_tips));

        mPhoneTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPhoneTextView.getPaint().setAntiAlias(true);
        setupRecyclerView();

        addDrawerListener();
        // The doctor type becomes a string by concatenation. The reply arrives in
        // queryDoctorPreAuthorizationType, or in setHttpException on failure.
        presenter.queryPreAuthorizationType(preAuthSubmit.getPreStep1().getDoctorType()+"", preAuthSubmit.getPreStep1().getPolicy().getPolicyNo(),
                preAuthSubmit.getPreStep1().getPolicy().getSubPolicyNo(), preAuthSubmit.getPreStep1().getPolicy().getInsurantClientId());
        mDescBottomLayout.setVisibility(View.INVISIBLE);
        trackPage("Preauth_Step2_page");
    }

    @Override
    public void cancelStatus(OrderStatus bean) {

    }

    /**
     * Adds a new detail fragment to the drawer container on top of any already there. It passes
     * the type name, code and items under the argument keys the fragment reads in
     * onActivityCreated. Adding it to the back stack is what lets onBackPressed and
     * popAllFragments remove it later.
     */
    private void showFragment(String title, String authTypeCode, ArrayList<PreAuthorizationType.ContentBean.PreAuthorizationTypeItmeBean> typeItems) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        SeeDoctorTypeCarefulFragment fragment = new SeeDoctorTypeCarefulFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param_title", title);
        bundle.putString("param_pre_authorization_type", authTypeCode);
        bundle.putSerializable("param_pre_authorization_type_item", typeItems);
        fragment.setArguments(bundle);
        fragmentTransaction.add(R.id.filter_drawer, fragment);
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }
    

    /**
     * Closing the drawer, whether by swipe or by code, clears every detail fragment, so the next
     * item tap starts from an empty drawer.
     */
    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {
            popAllFragments();
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {

        }
    };
    private void addDrawerListener() {
        mDrawerLayout.addDrawerListener(drawerListener);
    }

    private void setupRecyclerView() {
        adapter = new PreAuthTypeAdapter(mContext, contentBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SeeDoctorTypeActivity.class);
                // The adapter must tag each row with its Integer position; a missing tag fails
                // when unboxed.
                int position = (int) view.getTag();
                PreAuthorizationType.ContentBean bean = contentBeans.get(position);
                showFragment(bean.getPreAuthorizationType(), bean.getPreAuthorizationTypeCode(), (ArrayList<PreAuthorizationType.ContentBean.PreAuthorizationTypeItmeBean>) bean.getPreAuthorizationTypeItme());
                // The drawer opens after the fragment transaction is committed and uses the same
                // gravity value as closeDrawer in onClick.
                mDrawerLayout.openDrawer(5);
            }
        });
    }

    @Override
    public void queryDoctorPreAuthorizationType(PreAuthorizationType preAuthorizationTypeBean) {
        // Leaves the loading state. A null or empty content list keeps contentBeans empty and
        // shows the empty layout; otherwise the rows are copied in. The adapter is notified in
        // both cases, so rows from an earlier reply disappear.
        mDescBottomLayout.setVisibility(View.VISIBLE);
        contentBeans.clear();
        mDefaultLayout.setVisibility(View.GONE);
        if (preAuthorizationTypeBean.getContent() == null || preAuthorizationTypeBean.getContent().size() <= 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            contentBeans.addAll(preAuthorizationTypeBean.getContent());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setHttpException(String errorTip) {
        super.setHttpException(errorTip);
        // Skips the layout change when the field is null, which is the state the binding's unbind
        // leaves it in.
        if (mDefaultLayout !=null){
            mDefaultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate, so the drawer no longer refers to this activity.
        if (mDrawerLayout != null && drawerListener != null) {
            mDrawerLayout.removeDrawerListener(drawerListener);
        }
    }


    /**
     * The count is read once before the loop. Each popBackStack call queues one asynchronous pop,
     * so two entries give two queued pops and leave an empty stack.
     */
    private void popAllFragments() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back pops one detail fragment at a time. With two entries, one pop
        // leaves one and the drawer stays open. With one entry, the pop leaves zero and the drawer
        // closes.
        if (mDrawerLayout.isDrawerOpen(8388613)) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStackImmediate();//弹出最上层的fragment
                if (getSupportFragmentManager().getBackStackEntryCount()== 0) {//若这次弹出后，栈内fragment数量为0，则关闭右侧的滑动菜单
                    mDrawerLayout.closeDrawer(8388613);
                }

            } else {//若栈内已经没有fragment，则关闭滑动菜单
                mDrawerLayout.closeDrawer(8388613);
            }
        } else {//若滑动菜单没有被打开，则执行默认操作
            // Same event name as backEvent, so both ways of leaving log identically.
            trackPage("Preauth_Step2_back");
            super.onBackPressed();
        }

    }

    /**
     * Handles both the phone link, bound here, and the fragment's next button. The button reaches
     * this method through OnNextClickListener, with a PreStep2 in the view's tag.
     */
    @Override
    @OnClick(R2.id.tv_phone_number)
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_next) {
            // Running the back logic first pops the top detail fragment while the drawer is still
            // open; the drawer is then closed outright.
            onBackPressed();
            mDrawerLayout.closeDrawer(5);
            PreAutApplySubmit.PreStep2 preStep2 = (PreAutApplySubmit.PreStep2) view.getTag();
            // Step two copies the doctor type from step one before being stored on the submission
            // that is passed to the info screen with a first argument of 0.
            preStep2.setDoctorType(preAuthSubmit.getPreStep1().getDoctorType());
            preAuthSubmit.setPreStep2(preStep2);
            ServiceNavigator.startSeeDoctorInfo(mContext, 0, preAuthSubmit);
        }else if (viewId == R.id.tv_phone_number) {
            trackPage("Preauth_Step2_phone");
            ServiceNavigator.startDialer(this, getString(R.string.service_customer_telephone));
        }
    }

    @Override
    protected void backEvent() {
        super.backEvent();
        trackPage("Preauth_Step2_back");
    }
    
    /**
     * Sends the given name as both arguments of the click event.
     */
    private void trackPage(String pageName) {
        StatisticsInitializer.trackClick(pageName, pageName);
    }
}
