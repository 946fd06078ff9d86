/*
 * Builds one row of a product detail screen, with a title on the left and, on the right, a fixed
 * value, a value picked from a dialog, or a toggle arrow, chosen by the bound data type. Callers
 * bind data with setInsuranceArrangeBean or setInsuranceSchemeBean. The scheme variant stores the
 * bean and, for the date, array and YUNDONG_SPEC types, makes this view its own click listener. A
 * click opens either an option picker or a date picker limited by year. The chosen machine value
 * is written to the selected-text view's tag and reported through OnItemSelectedListener. Both
 * bind methods also store the bean's item as this view's tag.
 */
package com.pa.health.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.pa.health.R;
import com.pa.health.bean.InsuranceDetail;
import com.cylevo.bean.OptionInfo;
import com.cylevo.util.DateUtil;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Instrumented
public class ProductDetailItemView extends FrameLayout implements View.OnClickListener {
     /**
      * The last bound scheme, which onClick reads for its data type and key/value list.
      * setInsuranceSchemeBean assigns it before registering the click listener, so it is set
      * before any click reaches onClick.
      */
     private InsuranceDetail.InsuranceSchemeBean scheme;
     private ViewGroup  detailLayout;
     private TextView   leftText;
     private ImageView  explainIcon;
     /**
      * Kept for building the picker dialogs and the out-of-range toast.
      */
     private Context mContext;


     private TextView   rightText;
     private ImageView  rightArrow;

    /**
     * Shows the value for the pickable types. Its tag under product_right_selected_tag holds the
     * machine value: the chosen option key, or a date as epoch seconds in a String.
     */
    private TextView rightSelectedText;
    /**
     * Optional. When it is null, a date pick updates the visible text itself, while an option pick
     * only updates the tag.
     */
    private OnItemSelectedListener selectedListener;
    private ViewGroup rightLayout;



    public ProductDetailItemView(Context context) {
        super(context);
        initView(context);
    }




    public ProductDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        // With attachToRoot set to true, the inflated children become children of this
        // FrameLayout, which is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_product_detail_item, this, true);
        this.detailLayout = findViewById(R.id.rl_product_detail_item);
        this.leftText = findViewById(R.id.tv_product_left);
        this.explainIcon = findViewById(R.id.iv_explain);
        rightText = findViewById(R.id.tv_product_right );
        rightArrow = findViewById(R.id.iv_product_right);
        // Only the switch type shows this arrow. Each tap just flips its selected state, and no
        // listener is told.
        rightArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ProductDetailItemView.class);
                 rightArrow.setSelected(!rightArrow.isSelected());
            }
        });
        rightLayout = findViewById(R.id.rl_product_right);
        rightSelectedText = findViewById(R.id.tv_product_right_selected);
    }

    /**
     * 对标题数据进行格式化（有换行的转化为多行）
     * @param oldTitle 原始标题
     * @return 格式化后的标题
     */
    private String formatTitle(String oldTitle){
        // split takes a regex, so the bar is escaped. For example, "Plan|Details" becomes
        // "Plan\nDetails". split drops trailing empty parts, so "Plan|" gives one part and the
        // original text is returned with its bar kept.
        String[] titles = oldTitle.split("\\|");
        if(titles.length > 1){
            StringBuilder builder = new StringBuilder();
            for(int i = 0; i < titles.length; i++){
                builder.append(titles[i]);
                if(i != titles.length - 1){
                    //如果不是最后一个换行
                    builder.append("\n");
                }
            }
            return builder.toString();
        }
        return oldTitle;
    }


    /**
     * Binds a read-only row: only the plain right text is shown, and no click handling is added.
     */
    public void setInsuranceArrangeBean(InsuranceDetail.InsuranceArrangeBean arrangeBean){
        setTag(arrangeBean.getItem());
        String title = formatTitle(arrangeBean.getTitle());
        leftText.setText(title);
        rightLayout.setVisibility(GONE);
        rightText.setVisibility(VISIBLE);
        rightText.setText(arrangeBean.getDefaultValue());

    }

    /**
     * Chooses the right-hand widget by data type. The default item is stored as a tag beside the
     * default text, so a machine value exists before the user picks anything.
     */
    public void setInsuranceSchemeBean(InsuranceDetail.InsuranceSchemeBean schemeBean){
        setTag(schemeBean.getItem());
        scheme = schemeBean;
        String title = formatTitle(schemeBean.getTitle());
        leftText.setText(title);
        switch (schemeBean.getDataTypeEnum()){
            case SHOW_WIDGET:
                rightLayout.setVisibility(GONE);
                rightText.setVisibility(VISIBLE);
                rightText.setText(schemeBean.getDefaultValue());
                // This type keeps its default item under a different tag id, on the plain text
                // view rather than on the selected-text view.
                rightText.setTag(R.id.product_right_tag, schemeBean.getDefaultItem());
            break;
            case DATE_WIDGET:
                rightLayout.setVisibility(VISIBLE);
                rightText.setVisibility(GONE);
                rightSelectedText.setText(schemeBean.getDefaultValue());
                rightSelectedText.setTag(R.id.product_right_selected_tag, schemeBean.getDefaultItem());
                setOnClickListener(this);
            break;
            case  ARRAY_WIDGET:
                rightLayout.setVisibility(VISIBLE);
                rightText.setVisibility(GONE);
                rightSelectedText.setText(schemeBean.getDefaultValue());
                rightSelectedText.setTag(R.id.product_right_selected_tag, schemeBean.getDefaultItem());
                setOnClickListener(this);
                break;
            // Adds no row click. The arrow stays as the only right-side view and toggles itself
            // through the listener set in initView.
            case SWITCH_WIDGET:
                rightArrow.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.GONE);
                rightText.setVisibility(View.GONE);
                break;
            // Bound exactly like ARRAY_WIDGET, and onClick opens the same kind of option picker
            // for it.
            case YUNDONG_SPEC:
                rightLayout.setVisibility(VISIBLE);
                rightText.setVisibility(GONE);
                rightSelectedText.setText(schemeBean.getDefaultValue());
                rightSelectedText.setTag(R.id.product_right_selected_tag, schemeBean.getDefaultItem());
                setOnClickListener(this);
        }

    }

    public void setExplainOnClickListener(OnClickListener onClickListener){
        this.explainIcon.setVisibility(VISIBLE);
        this.explainIcon.setOnClickListener(onClickListener);
    }

    /**
     * Null or empty text clears the field.
     */
    public void setRightSelectedTextView(String text){
        rightSelectedText.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * onClick matches this visible text against the toString of each list entry to find the index
     * the picker should open on.
     */
    public String getRightSelectedTextViewString(){
       return rightSelectedText.getText().toString();
    }

    public void setISelectedSucessListener(OnItemSelectedListener selectedListener){
        this.selectedListener = selectedListener;
    }


    @Override
    public void onClick(View v) {
        TimePickerView datePicker;
        CrashTrail.getInstance().onClickEventEnter(v, ProductDetailItemView.class);
        // Dispatches on the bound scheme's type. SHOW_WIDGET and SWITCH_WIDGET do nothing here.
        switch (scheme.getDataTypeEnum()){
            case SHOW_WIDGET:break;
            // The options are the entries' toString values. The preselected index comes from
            // matching the visible text, and falls back to 0.
            case ARRAY_WIDGET:
                //showDialog显示弹框
                createOptionPicker(toOptionList(this.scheme.getListKeyValue()),indexOfValue(getRightSelectedTextViewString(), this.scheme.getListKeyValue()), new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The chosen entry's key goes on the tag. The visible text is left
                        // unchanged here, unless the listener updates it.
                        ProductDetailItemView.this.rightSelectedText.setTag(R.id.product_right_selected_tag, ProductDetailItemView.this.scheme.getListKeyValue().get(options1).key);
                        if(selectedListener != null){
                            selectedListener.onItemSelected(ProductDetailItemView.this, options1, ProductDetailItemView.this.scheme.getListKeyValue().get(options1).value, ProductDetailItemView.this.scheme.getItem(), ProductDetailItemView.this.scheme.getListKeyValue().get(options1).key);
                        }
                    }
                }, new com.bigkoo.pickerview.listener.OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        if(selectedListener != null){
                            // On dismiss, the listener receives the first entry at index 0 through
                            // onItemReset. Reading entry 0 requires a non-empty list.
                            selectedListener.onItemReset(ProductDetailItemView.this, 0, ProductDetailItemView.this.scheme.getListKeyValue().get(0).value, ProductDetailItemView.this.scheme.getItem(), ProductDetailItemView.this.scheme.getListKeyValue().get(0).key);
                        }
                    }
                }).show();
                break;
            case DATE_WIDGET:
                // 0 means no stored date. A missing tag, a non-String tag or an unparsable number
                // all leave it at 0, because the exception is caught.
                long selDate = 0;
                if( rightSelectedText.getTag(R.id.product_right_selected_tag) != null){
                    try{
                        selDate =Long.parseLong((String)rightSelectedText.getTag(R.id.product_right_selected_tag));
                    }catch (Exception e){
                        //ignore this exception
                    }
                }else{
                    selDate = 0;
                }
                // Stored values are epoch seconds, so they are multiplied by 1000. For example, a
                // tag of "86400" gives 86,400,000 ms, one day after the epoch. With no stored
                // date, the picker opens on 1988-08-08.
                Date defaultDate = 0!=selDate ? new Date(selDate*1000) : new Date(DateUtil.parseTime("1988-08-08", "yyyy-MM-dd"));
                String rangeStart = null;
                String rangeEnd = null;
                try{
                   // The range is the first entry's key and the second entry's value, both in
                   // epoch seconds. With fewer than two entries the lookup throws and is caught, a
                   // bound stays null, and no picker is shown.
                   rangeStart= this.scheme.getListKeyValue().get(0).key;
                   rangeEnd =  this.scheme.getListKeyValue().get(1).value;
                }catch (Exception e){
                   //ignore this exception
                }
                if(rangeStart != null && rangeEnd != null){
                    Calendar rangeStartDate = Calendar.getInstance();
                    // Seconds are turned into milliseconds and then into yyyy-MM-dd strings.
                    // createDatePicker parses these back, so the bounds lose their time of day.
                    rangeStartDate.setTimeInMillis(Long.parseLong(rangeStart) * 1000);
                    Calendar rangeEndDate = Calendar.getInstance();
                    rangeEndDate.setTimeInMillis(Long.parseLong(rangeEnd) * 1000);

                    Log.e("",DateUtil.formatTime(rangeStartDate.getTimeInMillis(),"yyyy-MM-dd"));
                    Log.e("",DateUtil.formatTime(rangeEndDate.getTimeInMillis(),"yyyy-MM-dd"));
                    datePicker = createDatePicker( defaultDate, DateUtil.formatTime(rangeStartDate.getTimeInMillis(),"yyyy-MM-dd"),DateUtil.formatTime(rangeEndDate.getTimeInMillis() ,"yyyy-MM-dd"), this.scheme.getTitle(),
                            new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(int index, Date date) {
                                    // The pick is stored back as epoch seconds, with integer
                                    // division dropping the milliseconds. This is the format the
                                    // next click parses from the tag.
                                    String selectValue = date.getTime()/1000 + "";
                                    ProductDetailItemView.this.rightSelectedText.setTag(R.id.product_right_selected_tag,selectValue);
                                    if(selectedListener != null){
                                        // Index -1 marks a date pick rather than an option index.
                                        // The value is the formatted date, and the key is the
                                        // seconds string.
                                        selectedListener.onItemSelected(ProductDetailItemView.this, -1, DateUtil.formatTime(date.getTime(),"yyyy-MM-dd"), ProductDetailItemView.this.scheme.getItem(), selectValue);
                                    }else{
                                        // Without a listener, the row shows the formatted date
                                        // itself.
                                        ProductDetailItemView.this.setRightSelectedTextView(DateUtil.formatTime(date.getTime(),"yyyy-MM-dd"));
                                    }
                                }
                            });
                    datePicker.show();

                }

            break;
            case SWITCH_WIDGET:
            break;
            case YUNDONG_SPEC:
                //showDialog显示弹框
                createOptionPicker(toOptionList(this.scheme.getListKeyValue()),indexOfValue(getRightSelectedTextViewString(),this.scheme.getListKeyValue()), new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        ProductDetailItemView.this.rightSelectedText.setTag(R.id.product_right_selected_tag, ProductDetailItemView.this.scheme.getListKeyValue().get(options1).key);
                        if(selectedListener != null){
                            selectedListener.onItemSelected(ProductDetailItemView.this, options1, ProductDetailItemView.this.scheme.getListKeyValue().get(options1).value, ProductDetailItemView.this.scheme.getItem(), ProductDetailItemView.this.scheme.getListKeyValue().get(options1).key);
                        }
                    }
                }, new com.bigkoo.pickerview.listener.OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        if(selectedListener != null){
                            selectedListener.onItemReset(ProductDetailItemView.this, 0, ProductDetailItemView.this.scheme.getListKeyValue().get(0).value, ProductDetailItemView.this.scheme.getItem(), ProductDetailItemView.this.scheme.getListKeyValue().get(0).key);
                        }
                    }
                }).show();
                break;
        }

    }



    /**
     * Builds, but does not show, a single-column, non-cyclic, cancelable option picker.
     * defaultSelect is the row it opens on.
     */
    protected OptionsPickerView createOptionPicker(ArrayList<OptionInfo> optionInfos,int defaultSelect,OptionsPickerView.OnOptionsSelectListener onOptionsSelectedListener,com.bigkoo.pickerview.listener.OnDismissListener onDismissListener){
        OptionsPickerView  rvOptions = new OptionsPickerView<OptionInfo>(this.mContext);
        rvOptions.setPicker(optionInfos);
        rvOptions.setSelectOptions(defaultSelect);
        rvOptions.setCyclic(false);
        rvOptions.setCancelable(true);
        rvOptions.setOnoptionsSelectListener(onOptionsSelectedListener);
        rvOptions.setOnDismissListener(onDismissListener);

        return  rvOptions;
    }

    /**
     * Wraps each entry with its position and its toString text; for example, entries A and B
     * become (0,"A") and (1,"B"). The select callbacks use the reported position to index back
     * into the original list.
     */
    protected <T> ArrayList<OptionInfo> toOptionList(List<T> orignalList){
        ArrayList<OptionInfo> infos = new ArrayList<>();

        for(int i = 0; i < orignalList.size(); i++){
            infos.add(new OptionInfo(i, orignalList.get(i).toString()));
        }

        return  infos;
    }


    /**
     * Returns the first position whose toString equals value. A null, empty or unmatched value
     * gives 0, so the picker then opens on the first entry.
     */
    protected <T> int  indexOfValue(String  value,List<T> orignalList){
         if(value == null || TextUtils.isEmpty(value.toString())){
             return 0;
         }

        for(int i = 0; i < orignalList.size(); i++){
            if(value.equals(orignalList.get(i).toString())){
               return i;
            }
        }
     return 0;
    }


    /**
     * 时间选择控件
     */
    protected TimePickerView createDatePicker(Date defaultDate,final String startDate,final String endDate, final String title,TimePickerView.OnTimeSelectListener listener){
        // Builds a year-month-day picker limited by whole years only. It then wraps the caller's
        // listener so that picks outside the exact start and end days are refused.
        TimePickerView timeSelect = new TimePickerView(this.mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar rangeStartDate = Calendar.getInstance();
        rangeStartDate.setTimeInMillis(DateUtil.parseTime(startDate, "yyyy-MM-dd"));
        Calendar rangeEndDate = Calendar.getInstance();
        rangeEndDate.setTimeInMillis(DateUtil.parseTime(endDate, "yyyy-MM-dd"));
        // setRange takes whole years. So a range from 2020-03-15 to 2021-06-01 still lets the
        // wheels reach 2020-01-01, and the wrapper below catches such dates.
        timeSelect.setRange(rangeStartDate.get(Calendar.YEAR), rangeEndDate.get(Calendar.YEAR));
        if(defaultDate != null){
            timeSelect.setTime(defaultDate);
        }
        timeSelect.setCyclic(false);
        timeSelect.setCancelable(true);
        // The caller's listener is reached only through this wrapper.
        timeSelect.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            private Date minDate = null;
            private Date maxDate = null;
            {
                // The instance initializer computes minDate and maxDate once, when the wrapper is
                // created.
                initRange();
            }
            @Override
            public void onTimeSelect(int flag, Date selectDate) {
                 // An out-of-range pick shows a toast that includes the row title. The caller's
                 // listener is not called, so the tag and text keep their earlier values.
                 if(isOutOfRange(selectDate)){
                      //选择的日期超出范围了
                      ToastUtil2.with(ProductDetailItemView.this.mContext).show(ProductDetailItemView.this.mContext.getString(R.string.product_detail_date_selected,title));
                 }else{
                     if(listener != null){
                         listener.onTimeSelect(flag,selectDate);
                     }
                 }
                  return;
            }
            // Both bounds are reduced to their yyyy-MM-dd day through a format and parse round
            // trip. Only dates strictly before the start or strictly after the end are rejected.
            private boolean isOutOfRange(Date selectDate){
                Date selectDateStart= new Date();
                selectDateStart.setTime(DateUtil.parseTime(DateUtil.formatTime(minDate.getTime(),"yyyy-MM-dd"),"yyyy-MM-dd"));
                Date selectDateEnd= new Date();
                selectDateEnd.setTime(DateUtil.parseTime(DateUtil.formatTime(maxDate.getTime(),"yyyy-MM-dd"),"yyyy-MM-dd"));
                if(selectDate.before(selectDateStart) || selectDate.after(selectDateEnd)){
                    return true;//超出范围
                }
                return false;
            }

            private void initRange(){
                Calendar rangeStartDate = Calendar.getInstance();
                rangeStartDate.setTimeInMillis(DateUtil.parseTime(startDate, "yyyy-MM-dd"));
                minDate = rangeStartDate.getTime();
                Calendar rangeEndDate = Calendar.getInstance();
                rangeEndDate.setTimeInMillis(DateUtil.parseTime(endDate, "yyyy-MM-dd"));
                maxDate = rangeEndDate.getTime();
            }
        });

        return timeSelect;

    }

    /**
     * key is the machine value (an option key, or epoch seconds for a date), and value is the
     * display text.
     */
    public  static interface OnItemSelectedListener{
        public void onItemSelected(final ProductDetailItemView itemView,final int selectedIndex,final String value,final String item,final String key);

        /**
         * Called when the option picker is dismissed, with the list's first entry at index 0.
         */
        public void onItemReset(final ProductDetailItemView itemView, final int selectedIndex, final String value, final String item, final String key);//cancel

    }
}
