/*
 * Runs the first step of an expense claim. Once the title is set, the presenter loads the page
 * data, and setApplyPageInfo fills in the claimant name, email, phone, claim-type tags and
 * statement links. submitApply checks the form before handing it to the presenter, which answers
 * through setApplySuccess (caches the customer and opens the account step) or setHttpException.
 * clinicDate, selectedTypeCode, customerNo and statements carry state from loading through user
 * input to submission. finish is overridden so that claim images stored under the expense photo
 * tag are dropped only after the user confirms.
 */
package com.pa.health.insurance.claims.ui.activity.expense;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.base.widget.EmailValidator;
import com.bigkoo.pickerview.TimePickerView;
import com.pa.health.R;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.insurance.claims.click.DebouncedClickListener;
import com.pa.health.insurance.claims.contract.ApplyContract;
import com.pa.health.insurance.claims.model.entity.ApplyPageInfoResponse;
import com.pa.health.insurance.claims.model.entity.ApplyStatementBean;
import com.pa.health.insurance.claims.model.entity.ApplyTypeBean;
import com.pa.health.insurance.claims.model.entity.ClaimsCommonResponse;
import com.pa.health.insurance.claims.presenter.ExpenseApplyPresenterImpl;
import com.pa.health.insurance.claims.ui.adapter.TagAdapter2;
import com.pa.health.insurance.claims.view.ApplyHeaderView;
import com.pa.health.insurance.claims.view.FlowOptionalLayout;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.bean.SensorsClaimApplyBean;
import com.cylevo.event.ApplySubmitEvent;
import com.cylevo.event.ClaimSubmitEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.DateUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registered with ARouter under the reimburse apply path, and paired with
 * ExpenseApplyPresenterImpl through the ApplyContract view and presenter interfaces.
 */
@Route(path = "/insur/reimburseApply",name = "报销申请第一步")
public class ExpenseApplyActivity extends BaseActivity<ApplyContract.ApplyPresenter> implements ApplyContract.ApplyView {
    @BindView(R.layout.adapter_my_wallet_item)
    FlowOptionalLayout mApplyTypeFlowTag;
    @BindView(R.layout.robot_item_addview_survey)
    ImageView mIvSelected;
    @BindView(R.layout.insurance_activity_tel_check)
    EditText mEditEmail;
    @BindView(R.layout.insurance_activity_tel_check_exceptions)
    EditText mEditPhone;
    @BindView(2131495243)
    TextView mTvHasRead;
    @BindView(2131495210)
    TextView mTvAccountName;
    @BindView(2131495207)
    TextView mTvDateSelect;
    @BindView(R.layout.insurance_adapter_pay_cost)
    NewPageNullOrErrorView mErrorView;
    @BindView(com.pa.health.insurance.R.layout.service_appointment_card)
    LinearLayout mLayoutStatement;
    @BindView(com.pa.health.insurance.R.layout.service_adapter_selected_policy)
    ApplyHeaderView mHeaderProgress;
    @BindView(com.pa.health.insurance.R.layout.service_adapter_see_doctor_type_careful)
    ScrollView mLayoutApplyContent;
    @BindView(com.pa.health.insurance.R.layout.service_adapter_see_doctor_type)
    RelativeLayout mLayoutApply;
    @BindView(2131495205)
    TextView mTvApplyType;
    @BindView(com.pa.health.insurance.R.layout.custom_dialog)
    TextView mBtnApply;
    /**
     * Built lazily by getDatePicker and reused on later taps, so its range and listener are set
     * only once.
     */
    private TimePickerView datePicker;
    /**
     * Stays null until the user picks a date that is not in the future, and submitApply refuses to
     * send while it is null.
     */
    private Date clinicDate = null;

    /**
     * A new adapter is created each time renderApplyTypes receives a non-empty list.
     */
    private TagAdapter2<ApplyTypeBean> applyTypeAdapter;
    /**
     * Holds the statements from the last page load. setApplyPageInfo clears it before refilling,
     * so a reload does not duplicate links, and openStatement and the span callbacks index into
     * it.
     */
    List<ApplyStatementBean> statements = new ArrayList<>();
    /**
     * Empty means no type is chosen; submitApply enforces a choice only while the tag layout is
     * visible.
     */
    private String selectedTypeCode = "";
    private String selectedTypeName = "";
    /**
     * Sent with the tracking event when the check icon or the leading text is tapped; it stays
     * empty if no statements arrived.
     */
    String firstStatementTitle = "";
    //开户的时候需要
    private String customerNo = "";

    @Override
    protected int getlayoutId() {
        return com.pa.health.insurance.R.layout.insurance_activity_claims_expense_apply;
    }

    @Override
    protected Presenter createPresenter() {
        return new ExpenseApplyPresenterImpl(this);
    }

    /**
     * The content, error view, progress header, statement row and apply button all start hidden,
     * and setApplyPageInfo reveals them once data arrives.
     */
    @Override
    public void initView() {
        super.initView();
        NewPageNullOrErrorView.hideAll(mErrorView, mLayoutApplyContent);
        setProgressVisible(View.GONE);
        initListener();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(getString(com.pa.health.insurance.R.string.insurance_expense_apply_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ExpenseApplyActivity.class);
                onBackPressed();
            }
        });
        // The first page request fires here, after the base title setup; the reload button wired
        // in setHttpException repeats the same call.
        mPresenter.loadApplyPageInfo();
    }

    public void initListener() {
        mTvDateSelect.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                hideSoftKeyBoard();
                getDatePicker().show();
            }
        });
        mIvSelected.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                SensorsClaimTracker.trackEvent("expense_click_reading_clause_tab", "page_name",
                        firstStatementTitle);
                hideSoftKeyBoard();
                // Toggles the agreement state; only the change to checked opens the statement
                // viewer, at the first statement.
                mIvSelected.setSelected(!mIvSelected.isSelected());
                if (mIvSelected.isSelected()) {
                    openStatement(0);
                }
            }
        });
        mBtnApply.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                hideSoftKeyBoard();
                submitApply();
            }
        });
    }

    /**
     * A ClaimSubmitEvent closes this screen through the overridden finish, so the pending-photo
     * check there still applies.
     */
    @Override
    public void onEventMainThread(Object object) {
        if (object instanceof ClaimSubmitEvent) {
            finish();
        } else {
            super.onEventMainThread(object);
        }
    }

    @Override
    public void setApplyPageInfo(ApplyPageInfoResponse response) {
        // A null response leaves the content hidden and changes no fields.
        if (response == null) {
            return;
        }
        NewPageNullOrErrorView.switchToView(mErrorView, mLayoutApplyContent);
        setProgressVisible(View.VISIBLE);
        RelativeCustomerInfo.ContentBean contentBean = response.claimsPersonInfo;
        User loginUser = InsuranceCallbackFacade.getUser();
        if (contentBean != null) {
            // The name falls back to the logged-in user's real name only when the claimant name is
            // empty; if both are empty, the field keeps its previous text.
            if (TextUtils.isEmpty(contentBean.getCustomerName())) {
                if (loginUser != null && !TextUtils.isEmpty(loginUser.getRealName())) {
                    mTvAccountName.setText(loginUser.getRealName());
                }
            } else {
                mTvAccountName.setText(contentBean.getCustomerName());
            }
            mEditEmail.setText(contentBean.getClaimsEmail());
            // customerNo is updated only when claimsPersonInfo is present; otherwise the previous
            // value, initially empty, is sent on submit.
            customerNo = contentBean.getCustomerNo();
        }
        // The phone always comes from the logged-in user, never from the claimant info.
        if (loginUser != null && !TextUtils.isEmpty(loginUser.getPhone())) {
            mEditPhone.setText(loginUser.getPhone());
        }
        renderApplyTypes(response.reimburseTypeList);
        statements.clear();
        if (response.statementVos != null) {
            statements.addAll(response.statementVos);
        }
        if (ListUtil.isNotEmpty(statements)) {
            firstStatementTitle = statements.get(0).title;
        }
        // Must run after statements is refilled, because the links are built from that list.
        renderStatementText();
    }

    @Override
    public void setApplySuccess(ClaimsCommonResponse response) {
        if (response == null) {
            return;
        }
        // A failType of "1" is a rejected application: the failure is tracked, failTypeMsg is
        // shown and the user stays here. Any other value, including null, counts as success.
        if (TextUtils.equals("1", response.failType)) {
            //埋点
            trackApplyResult(false, response.failTypeMsg);
            ToastUtil2.getInstance().showToast(response.failTypeMsg);
        } else {
            // The name and number are cached before navigating, and applyId and customerNo are
            // passed to the account step as arguments.
            saveCustomerInfo();
            InsuranceNavigator.openExpenseAccount(this, response.applyId,customerNo);
            //埋点
            trackApplyResult(true, "");
        }
    }

    @Override
    public void setHttpException(int code, String s) {
        // Callbacks that arrive after the activity is gone are dropped.
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        // Code 1 hides the form and shows the error view, whose reload repeats loadApplyPageInfo.
        // Code 2 records a failed submit. The message is toasted for every code.
        if (1 == code) {
            setProgressVisible(View.GONE);
            NewPageNullOrErrorView.showError(mErrorView, "");
            mErrorView.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ExpenseApplyActivity.class);
                    mPresenter.loadApplyPageInfo();
                }
            });
        }
        if (2 == code) {
            trackApplyResult(false, s);
        }
        ToastUtil2.getInstance().showToast(s);
    }

    /*
    缓存客户姓名和客户号
     */
    private void saveCustomerInfo(){
        // The name is read back from the displayed text, so it may be the logged-in user's name
        // that setApplyPageInfo fell back to.
        RelativeCustomerInfo.ContentBean relativeData=new RelativeCustomerInfo.ContentBean();
        relativeData.setCustomerName(mTvAccountName.getText().toString().trim());
        relativeData.setCustomerNo(customerNo);
        PhotoAppFacade.setCustomerInfo(relativeData);
    }

    /**
     * Shows or hides the header, statement row and apply button together; the header is set to
     * progress step 1 either way.
     */
    public void setProgressVisible(int visible) {
        mHeaderProgress.setVisibility(visible);
        mHeaderProgress.setProgress(1);
        mLayoutStatement.setVisibility(visible);
        mBtnApply.setVisibility(visible);
    }

    private void renderApplyTypes(List<ApplyTypeBean> applyTypeBeen) {
        if (ListUtil.isNotEmpty(applyTypeBeen)) {
            mTvApplyType.setVisibility(View.VISIBLE);
            mApplyTypeFlowTag.setVisibility(View.VISIBLE);
            String defaultPosition = "";
            // The loop does not stop at the first match, so the last item flagged "Y" becomes the
            // default. For example, flags N, Y, Y give position 2 and that item's code and name.
            // With none flagged, -1 is passed and the selected code keeps its earlier value.
            for (int i = 0; i < applyTypeBeen.size(); i++) {
                if (TextUtils.equals("Y", applyTypeBeen.get(i).isSel)) {
                    defaultPosition = String.valueOf(i);
                    selectedTypeCode = applyTypeBeen.get(i).typeCode;
                    selectedTypeName = applyTypeBeen.get(i).typeName;
                }
            }
            applyTypeAdapter = new TagAdapter2<>(this, applyTypeBeen);
            mApplyTypeFlowTag.setAdapter(applyTypeAdapter);
            applyTypeAdapter.setSelectedPosition(TextUtils.isEmpty(defaultPosition) ? -1 : Integer.valueOf(defaultPosition));
            applyTypeAdapter.setOnTagClickListener(new TagAdapter2.OnTagClickListener() {
                @Override
                public void onTagClick(int position, ApplyTypeBean applyTypeBean) {
                    // Tapping the type that is already selected does nothing, so a tag can be
                    // switched but not cleared.
                    if (TextUtils.equals(selectedTypeCode, applyTypeBean.typeCode)) {
                        return;
                    }
                    applyTypeAdapter.setSelectedPosition(position);
                    selectedTypeCode = applyTypeBean.typeCode;
                    selectedTypeName = applyTypeBean.typeName;
                }
            });
            applyTypeAdapter.notifyDataSetChanged();
        } else {
            // With no types the tag row is hidden, which also lifts the type check in submitApply.
            mTvApplyType.setVisibility(View.GONE);
            mApplyTypeFlowTag.setVisibility(View.GONE);
        }
    }

    private void renderStatementText() {
        if (ListUtil.isNotEmpty(statements)) {
            mIvSelected.setImageResource(com.pa.health.insurance.R.drawable.insurance_check_circle_statement);
            mIvSelected.setVisibility(View.VISIBLE);
            mTvHasRead.setVisibility(View.VISIBLE);
            // Builds the prefix followed by each node, with the separator string between nodes and
            // none after the last; nodes A and B give prefix + A + separator + B.
            StringBuffer contentBuilder = new StringBuffer(getString(com.pa.health.insurance.R.string.insurance_apply_read));
            for (int i = 0; i < statements.size(); i++) {
                if (i == statements.size() - 1) {
                    contentBuilder.append(statements.get(i).node);
                } else {
                    contentBuilder.append(statements.get(i).node).append(getResources().getString(com.pa.health.insurance.R.string.insurance_apply_and));
                }
            }
            SpannableString spannableString = new SpannableString(contentBuilder);
            // The first 7 characters, the prefix, only toggle the check state and do not open a
            // statement.
            spannableString.setSpan(new ColoredClickableSpan(com.pa.health.insurance.R.color.gray_dark) {
                @Override
                public void onClick(View widget) {
                    SensorsClaimTracker.trackEvent("expense_click_reading_clause_tab", "page_name",
                            firstStatementTitle);
                    mIvSelected.setSelected(!mIvSelected.isSelected());
                }
            }, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The link offsets assume the prefix resource is 7 characters long and the separator
            // is 1 character, so changing either string moves every link. For nodes of length 4
            // and 3, the links cover 7–11 and 12–15.
            int startPos = 7;
            for (int i = 0; i < statements.size(); i++) {
                if (i != 0) {
                    startPos += 1;
                }
                final int position = i;
                int endPos = statements.get(i).node.length() + startPos;
                spannableString.setSpan(new ColoredClickableSpan(com.pa.health.insurance.R.color.confi_order_link_new) {
                    @Override
                    public void onClick(View widget) {
                        // Tapping a statement link also counts as agreeing, then opens the viewer
                        // at that statement.
                        if (!mIvSelected.isSelected()) {
                            mIvSelected.setSelected(true);
                        }
                        openStatement(position);
                        SensorsClaimTracker.trackEvent("expense_click_reading_clause_tab", "page_name",
                                statements.get(position).title);
                    }
                }, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                startPos = endPos;
            }
            mTvHasRead.setText(spannableString);
            // LinkMovementMethod is what makes the spans respond to taps, and the transparent
            // highlight hides the press background.
            mTvHasRead.setMovementMethod(LinkMovementMethod.getInstance());
            mTvHasRead.setHighlightColor(getResources().getColor(android.R.color.transparent));
        } else {
            mIvSelected.setVisibility(View.GONE);
            mTvHasRead.setVisibility(View.GONE);
        }
    }
    /**
     * Passes every title and URL in list order together with the tapped index, and does nothing
     * when the list is empty.
     */
    private void openStatement(int position) {
        if (ListUtil.isNotEmpty(statements)) {
            ArrayList<String> titles = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < statements.size(); i++) {
                titles.add(statements.get(i).title);
                urls.add(statements.get(i).url);
            }
            InsuranceNavigator.openClaimsStatement(this, titles, urls, position);
        }
    }

    private void submitApply() {
        // Posted on every tap, before any field is checked, so listeners receive it even when
        // validation fails.
        EventBusUtil.post(new ApplySubmitEvent());
        // The checks run in a fixed order (date, phone, email, type, agreement), and the first
        // failure shows its toast and stops.
        if (clinicDate == null) {
            ToastUtil2.getInstance().showToast(com.pa.health.insurance.R.string.insurance_toast_select_date);
            return;
        }
        String number = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil2.getInstance().showToast(com.pa.health.insurance.R.string.insurance_toast_phone_number);
            return;
        } else if (number.length() < 11) {
            ToastUtil2.getInstance().showToast(com.pa.health.insurance.R.string.insurance_toast_phone_number_invalid);
            return;
        }
        String email = mEditEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil2.getInstance().showToast(com.pa.health.insurance.R.string.insurance_toast_phone_email);
            return;
        }
        if (!EmailValidator.isValid(email)) {
            ToastUtil2.getInstance().showToast(com.pa.health.insurance.R.string.insurance_toast_phone_email_invalid);
            return;
        }
        // The type and agreement are required only while their views are visible, which depends on
        // whether the server sent types or statements.
        if (mApplyTypeFlowTag.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(selectedTypeCode)) {
                ToastUtil2.getInstance().showToast(com.pa.health.insurance.R.string.insurance_toast_select_type);
                return;
            }
        }
        if (mIvSelected.getVisibility() == View.VISIBLE) {
            if (!mIvSelected.isSelected()) {
                // The prompt is the statement text with the "already" wording swapped for the
                // "please" wording, so it names the same statements.
                String showMsg = mTvHasRead.getText().toString()
                        .replace(getString(com.pa.health.insurance.R.string.insurance_apply_already), getString(com.pa.health.insurance.R.string.insurance_apply_please));
                ToastUtil2.getInstance().showToast(showMsg);
                return;
            }
        }
        // The date is sent as whole Unix seconds; for example, 1,600,000,000,123 ms becomes
        // "1600000000".
        mPresenter.submitApply(customerNo, String.valueOf((clinicDate.getTime() / 1000)), number, email, selectedTypeCode);
    }

    /**
     * Serves both success and failure. clinicDate is formatted only when it is set, and applyType
     * is the last chosen type name.
     */
    private void trackApplyResult(boolean isFirstStepSuccess, String failReason) {
        SensorsClaimApplyBean bean = new SensorsClaimApplyBean();
        bean.applyType = selectedTypeName;
        if (clinicDate != null) {
            bean.clinicDate = DateUtil.formatChineseDateTime(clinicDate);
        }
        bean.isFirstStepSuccess = isFirstStepSuccess;
        bean.failReason = failReason;
        SensorsClaimTracker.trackSubmitExpenseInformation(bean);
    }

    private TimePickerView getDatePicker() {
        if (datePicker == null) {
            datePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int endYear = c.get(Calendar.YEAR);
            // The range runs from 1950 to the current year; the else branch applies only if the
            // clock reports a year of 1950 or earlier, and then gives a 60-year span.
            if (endYear > 1950) {
                datePicker.setRange(1950, endYear);
            } else {
                datePicker.setRange(endYear - 60, endYear);
            }
            // The picker opens on the current date.
            datePicker.setTime(c.getTime());
            datePicker.setCyclic(false);
            datePicker.setCancelable(true);
            datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(int position, Date date) {
                    // A future date is rejected with a toast and leaves clinicDate and the shown
                    // date unchanged.
                    if (!isFutureDate(date)) {
                        clinicDate = date;
                        mTvDateSelect.setText(DateUtil.formatTime(date.getTime(), "yyyy-MM-dd"));
                    } else {
                        ToastUtil2.getInstance().showToast(getString(com.pa.health.insurance.R.string.insurance_toast_select_date_invalid));
                    }
                }

                private boolean isFutureDate(Date date) {
                    java.util.Date systemDate = new java.util.Date(System.currentTimeMillis());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(systemDate.getTime());
                    java.util.Date today = new java.util.Date();
                    // Formatting the current time as "yyyy-MM-dd" and parsing it back gives
                    // today's midnight, so any date after the start of today counts as future.
                    today.setTime(DateUtil.parseTime(DateUtil.formatTime(calendar.getTime().getTime(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                    return date.after(today);
                }
            });
        }
        return datePicker;
    }

    /**
     * Closing is held back when expense-tagged claim images have a non-null image type and a
     * non-empty info list; the user must then confirm in a dialog. Otherwise the activity closes
     * and the upload type and claim data are cleared.
     */
    @Override
    public void finish() {
        ArrayList<ClaimDetailInfo.ClaimsImageInfosBean> images = PhotoAppFacade.getClaimImages(getString(com.pa.health.insurance.R.string.photo_expense_tag));
        if (ListUtil.isNotEmpty(images)) {
            List<Object> sizes = new ArrayList<>();
            for (ClaimDetailInfo.ClaimsImageInfosBean bean : images) {
                // Entries with a null image type or an empty info list do not block closing.
                if (bean.getImageType() != null) {
                    if (ListUtil.isNotEmpty(bean.getImageInfo())) {
                        sizes.addAll(bean.getImageInfo());
                    }
                }
            }
            if (sizes.size() > 0) {
                showRemovePhotoDialog();
            } else {
                super.finish();
                PhotoAppFacade.clearUploadPhotoType();
                PhotoAppFacade.clearClaimData();
            }
        } else {
            super.finish();
            PhotoAppFacade.clearUploadPhotoType();
            PhotoAppFacade.clearClaimData();
        }
    }

    private void showRemovePhotoDialog() {
        // Cancel only records the click and keeps the page open. Confirm clears the cached
        // customer info, upload type and claim data, then closes through super.finish so that this
        // check is not entered again.
        DialogFactory.getInstance().showConfirmDialog(this, getString(com.pa.health.insurance.R.string.insurance_common_cancel_remove_photo),
                getString(com.pa.health.insurance.R.string.dialog_cancel), getString(com.pa.health.insurance.R.string.dialog_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ExpenseApplyActivity.class);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ExpenseApplyActivity.class);
                        PhotoAppFacade.clearCustomerInfo();
                        PhotoAppFacade.clearUploadPhotoType();
                        PhotoAppFacade.clearClaimData();
                        ExpenseApplyActivity.super.finish();
                    }
                }).show();
    }

    /**
     * An inner class, so it can read the activity's resources. Subclasses supply onClick, and on
     * every draw the color resource is resolved and the underline turned off.
     */
    public abstract class ColoredClickableSpan extends ClickableSpan {

        private int colorRes;

        public ColoredClickableSpan(int colorRes) {
            this.colorRes = colorRes;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(colorRes));
            ds.setUnderlineText(false);
        }
    }
}
