/*
 * Holds one page's title, Fragment class name and argument Bundle. instantiate builds a new
 * Fragment from them on every call, by class name through Fragment.instantiate, which also sets
 * the Bundle as the Fragment's arguments.
 */
package com.cylevo.view.stmarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * 一页: 标题, Fragment 类, 参数
 */
public class FragmentPagerItem {

    private final CharSequence title;
    private final String className;
    private final Bundle args;

    public FragmentPagerItem(CharSequence title, String className, Bundle args) {
        this.title = title;
        this.className = className;
        this.args = args;
    }

    public CharSequence getTitle() {
        return title;
    }

    public Fragment instantiate(Context context, int position) {
        Fragment fragment = Fragment.instantiate(context, className, args);
        return fragment;
    }
}
