/*
 * Template for building one kind of holder: createViewHolder inflates the item view through the
 * subclass, then wraps that view in the subclass's holder type.
 */
package com.health.deviceauthguide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.mvp.BaseViewHolder;

public abstract class ViewHolderCreator<T extends BaseViewHolder> {

    protected abstract View inflateItemView(Context context, ViewGroup viewGroup);

    protected abstract T holderFromView(View view);

    public T createViewHolder(Context context, ViewGroup viewGroup) {
        View itemView = inflateItemView(context, viewGroup);
        return holderFromView(itemView);
    }
}
