/*
 * A list of pages that also carries the Context used to resolve title resources and to build
 * Fragments. with starts a Creator, whose add calls append pages in call order and return the
 * Creator for chaining. create returns that same list rather than a copy, so pages added later
 * through the Creator also appear in it.
 */
package com.cylevo.view.stmarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * ViewPager 的页面列表
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {

    private final Context context;

    public FragmentPagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    public static class Creator {

        private final FragmentPagerItems items;

        public Creator(Context context) {
            items = new FragmentPagerItems(context);
        }

        public Creator add(int titleRes, Class<? extends Fragment> clazz) {
            // A title resource id becomes text right away, using the list's Context, and a missing
            // Bundle becomes an empty one, so every page gets an arguments Bundle.
            return add(items.getContext().getString(titleRes), clazz, new Bundle());
        }

        public Creator add(int titleRes, Class<? extends Fragment> clazz, Bundle args) {
            return add(items.getContext().getString(titleRes), clazz, args);
        }

        public Creator add(CharSequence title, Class<? extends Fragment> clazz) {
            return add(title, clazz, new Bundle());
        }

        public Creator add(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
            // Only the class name is stored; the Fragment itself is built later, when the adapter
            // asks for the page.
            items.add(new FragmentPagerItem(title, clazz.getName(), args));
            return this;
        }

        public FragmentPagerItems create() {
            return items;
        }
    }
}
