/*
 * Base holder for every floor. The constructor stores the context and root view and calls initView
 * at once, so initView runs before the subclass's own field initializers and constructor body.
 * bind records the position and forwards to onBindData. trackExposure logs the subclass name and
 * then calls refresh. parseData turns a floor's JSON string into a Bean and caches it per floor
 * index, so rebinding the same floor skips parsing.
 */
package com.pa.health.templatenew.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;

@Instrumented
public abstract class TemplateViewHolder<V extends View, Bean> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected Context context;
    protected V view; // 在每个层级的viewholder中，都有一个view作为它的根部view
    protected int position;
    /**
     * Keyed by TemplateDataBean.getIndex(). One holder can serve several floors over time, so
     * entries for several indexes can build up.
     */
    protected Map<Integer, Bean> dataCache = new HashMap<>();

    public TemplateViewHolder(Context context, V view) {
        super(view);
        this.context = context;
        this.view = view;
        initView(view);
    }

    public abstract void initView(V view);

    /**
     * 楼层曝光时调用
     */
    public abstract void refresh();

    /**
     * 楼层的绑定数据方法
     */
    public void bind(TemplateDataBean templateDataBean, int position) {
        this.position = position;
        onBindData(templateDataBean, position);
    }

    /**
     * 子类必须要实现的绑定数据方法
     */
    public abstract void onBindData(TemplateDataBean templateDataBean, int position);

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, TemplateViewHolder.class);
    }

    public void trackExposure() {
        LogUtil.e("templateExposure", getClass().getSimpleName());
        refresh();
    }

    /**
     * 按楼层index缓存解析结果，省去不必要的重复解析
     *
     * @param dataClass        解析的数据类型
     */
    protected Bean parseData(TemplateDataBean templateDataBean, @NonNull Class<Bean> dataClass) {
        if(templateDataBean==null){
            return null;
        }
        int index=templateDataBean.getIndex();
        Bean b=dataCache.get(index);
        // Parses again when nothing is cached or when the bean's flag says it has not been parsed,
        // so a cleared flag forces a fresh parse even if a value is cached.
        if(b==null||!templateDataBean.isHadParseDataJson()){
            String jsonStr=templateDataBean.getDataResponse();
            // An empty string caches null and clears the flag, so the next bind tries to parse
            // again.
            if(TextUtils.isEmpty(jsonStr)){
                dataCache.put(templateDataBean.getIndex(),null);
                templateDataBean.setHadParseDataJson(false);
                return null;
            }
            try {
                b= JSONObject.parseObject(jsonStr,dataClass);
                dataCache.put(index,b);
                templateDataBean.setHadParseDataJson(true);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
        return b;
    }
}
