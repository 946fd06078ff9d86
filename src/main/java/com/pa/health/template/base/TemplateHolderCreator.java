package com.pa.health.template.base;

import android.content.Context;
import android.view.ViewGroup;

/**
 * What the floor registry instantiates for a floor type: it creates that floor's holder.
 */
public interface TemplateHolderCreator {

    BaseTemplateViewHolder createViewHolder(Context context, ViewGroup parent);
}
