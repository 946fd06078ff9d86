/*
 * Shows a product's renewal plan as a title and the currently chosen plan name; tapping the choose
 * row opens a wheel picker of all plan names. Each list setter builds the picker at once, which
 * also writes the default plan name into optionView, and then installs a click handler that shows
 * the picker. The picker and its OptionInfo list are shared fields, so the setter called last
 * decides which picker is shown. Picking a plan writes the defaultChoose flags back into the
 * caller's items (1 for the chosen plan, 2 for the rest) and records a tracking event.
 */
package com.pa.health.tabproductlist.renewal.standard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.pa.health.R;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean.ItemValueListBean;
import com.pa.health.insurance.bean.StandardRenewalInfo.RenewalInfo.ItemList.ItemValue;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.cylevo.bean.OptionInfo;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class StandardRenewalListView extends LinearLayout implements
        View.OnClickListener {

    private TextView optionTitleView;
    protected  View chooseView;
    // 可选方案
    protected  TextView optionView;
    // 产品名称
    protected  TextView productNameView;
    // 可选计划弹框
    private OptionsPickerView<OptionInfo> pickerView;
    private Context context;
    private ListSelectedListener selectedListener;
    /**
     * One entry per plan, holding its index and display text, cleared and refilled on each picker
     * build. The selection callback maps the picked wheel index back to a name through this list.
     */
    private ArrayList<OptionInfo> optionInfos = new ArrayList<>();

    public StandardRenewalListView(Context context) {
        super(context);
        initView(context);
    }

    public StandardRenewalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_standard_renewal_list, this, true);
        optionTitleView = findViewById(R.id.tv_option_title);
        productNameView = findViewById(R.id.tv_product_name);
        optionView = findViewById(R.id.tv_option);
        chooseView = findViewById(R.id.rl_choose_plan);
    }

    /**
     * The picker is built before any tap so the default plan text shows at once. The list must be
     * non-null, because building it reads the list's size.
     */
    public void setOptionList(List<ItemValue> list) {
        initPicker(list);
        chooseView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, StandardRenewalListView.class);
                getPickerView(list).show();
            }
        });
    }

    public void setGroupOptionList(List<ItemValueListBean> list) {
        initGroupPicker(list);
        chooseView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, StandardRenewalListView.class);
                getGroupPickerView(list).show();
            }
        });
    }

    public void setOptionTitle(String title) {
        optionTitleView.setText(title);
    }

    public void setISelectedSucessListener(ListSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * A null list gets a new empty picker. Otherwise the picker already built by a setter is
     * reused, and it is only built here if it is missing.
     */
    private OptionsPickerView<OptionInfo> getPickerView(List<ItemValue> list) {
        if (list == null) {
            return new OptionsPickerView<OptionInfo>(context);
        }
        if (pickerView == null) {
            initPicker(list);
        }
        return pickerView;
    }

    private OptionsPickerView<OptionInfo> getGroupPickerView(List<ItemValueListBean> list) {
        if (list == null) {
            return new OptionsPickerView<OptionInfo>(context);
        }
        if (pickerView == null) {
            initGroupPicker(list);
        }
        return pickerView;
    }

    /**
     * index ends on the last item whose flag is 1, or stays 0 if none is. For example, flags 2, 1,
     * 1 give 2 and flags 2, 2 give 0. An empty list makes optionInfos.get(0) throw.
     */
    private void initPicker(final List<ItemValue> list) {
        optionInfos.clear();
        int index = 0;
        pickerView = new OptionsPickerView<OptionInfo>(context);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDefaultChoose() == 1) {
                index = i;
            }
            optionInfos.add(new OptionInfo(i, list.get(i).getItemValueShow()));
        }
        pickerView.setPicker(optionInfos);
        // The wheel opens on the current choice, and the same name is shown in optionView.
        pickerView.setSelectOptions(index);
        optionView.setText(optionInfos.get(index).getName());
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            // Only options1 is read, because the picker has a single column. The flags are
            // rewritten so that only the picked item has 1, and the tracking call gets two fixed
            // labels plus the picked name.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                optionView.setText(optionInfos.get(options1).getName());
                for (ItemValue value : list) {
                    value.setDefaultChoose(2);
                }
                list.get(options1).setDefaultChoose(1);
                TraceBackSensorUtil.trackRecallInput(getContext(), "\u9009\u62e9\u4fdd\u969c\u4ea7\u54c1", "\u9009\u62e9\u4fdd\u969c\u8ba1\u5212", optionInfos.get(options1).getName());
            }
        });
    }

    /**
     * Same steps as initPicker for group plan items, and it replaces the shared picker and option
     * list.
     */
    private void initGroupPicker(final List<ItemValueListBean> list) {
        optionInfos.clear();
        int index = 0;
        pickerView = new OptionsPickerView<OptionInfo>(context);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDefaultChoose() == 1) {
                index = i;
            }
            optionInfos.add(new OptionInfo(i, list.get(i).getItemValueShow()));
        }
        pickerView.setPicker(optionInfos);
        pickerView.setSelectOptions(index);
        optionView.setText(optionInfos.get(index).getName());
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                optionView.setText(optionInfos.get(options1).getName());
                for (ItemValueListBean value : list) {
                    value.setDefaultChoose(2);
                }
                list.get(options1).setDefaultChoose(1);
                TraceBackSensorUtil.trackRecallInput(getContext(), "\u9009\u62e9\u4fdd\u969c\u4ea7\u54c1", "\u9009\u62e9\u4fdd\u969c\u8ba1\u5212", optionInfos.get(options1).getName());
            }
        });
    }

    /**
     * Only records the click with CrashTrail.
     */
    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, StandardRenewalListView.class);
    }

    public interface ListSelectedListener {
    }

}
