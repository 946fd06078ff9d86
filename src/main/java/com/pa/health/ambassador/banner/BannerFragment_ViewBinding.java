package com.pa.health.ambassador.banner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pa.health.ambassador.R;

/**
 * This class is used for binding views in the BannerFragment layout file.
 * The constructor takes two parameters: an instance of the BannerFragment class and a reference to the root view of
 * the layout file.
 * The @UiThread annotation specifies that the constructor should be executed on the UI thread.
 * The constructor uses the given target and root view to find the necessary views using the
 * Utils.findRequiredViewAsType method and assigns them to the corresponding fields in the target.
 * The unbind method is used to unbind all the views from the target. It sets the instance of BannerFragment that was
 * bound to this ViewBinding object to null and assigns null to all the view fields of the target.
 */
public class BannerFragment_ViewBinding implements Unbinder {
    private BannerFragment fragment;

    @UiThread
    public BannerFragment_ViewBinding(BannerFragment target, View view) {
        this.fragment = target;

        // findRequiredViewAsType throws if a view is missing or has another type, so both ids must
        // exist in the layout.
        target.titleDoctor = Utils.findRequiredViewAsType(view, R.id.title_doctor, "field 'titleDoctor'", TextView.class);
        target.mBannerView = Utils.findRequiredViewAsType(view, R.id.banner_main_accordion, "field 'mBannerView'", BGABanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because fragment was cleared on the first.
        BannerFragment target = this.fragment;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.fragment = null;

        // Clearing the fields means the fragment keeps no views after unbind.
        target.titleDoctor = null;
        target.mBannerView = null;
    }
}
