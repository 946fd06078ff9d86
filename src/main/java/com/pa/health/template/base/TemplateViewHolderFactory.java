/*
 * Factory base: createViewHolder builds the content through createContent and then wraps that
 * content's root view in a holder through newViewHolder. Subclasses supply both steps.
 */
package com.pa.health.template.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 模板View Holder 创建工程
 */
public abstract class TemplateViewHolderFactory<T extends BaseTemplateViewHolder, K extends InflatedViewHolder>
        implements TemplateHolderCreator {

    public T createViewHolder(Context context, ViewGroup parent) {
        return newViewHolder(createContent(context, parent).getView());
    }

    protected abstract T newViewHolder(View view);

    protected abstract K createContent(Context context, ViewGroup parent);
}
