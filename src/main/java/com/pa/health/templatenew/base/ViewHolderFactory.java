/*
 * Abstract hook that turns an adapter view type into a TemplateViewHolder. TemplateAdapter hands
 * all holder creation to whichever subclass is set on it.
 */
package com.pa.health.templatenew.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class ViewHolderFactory {
    protected abstract TemplateViewHolder createViewHolder(Context context,LayoutInflater inflater,
                                                 ViewGroup parent,int viewType);
}
