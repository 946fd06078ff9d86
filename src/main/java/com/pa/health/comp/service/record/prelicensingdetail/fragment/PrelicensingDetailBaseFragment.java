/*
 * Holds the shared creation and argument logic for the pre-authorization detail fragments.
 * createWithDetail builds an instance of the requested subclass by reflection and stores the
 * detail in its arguments bundle. onCreate reads the detail back into a protected field that
 * subclasses use when filling their views. An instance made any other way keeps that field null.
 */
package com.pa.health.comp.service.record.prelicensingdetail.fragment;

import android.os.Bundle;

import com.pa.health.comp.service.bean.PreAuthorizationDetail;
import com.cylevo.app.BaseFragment;

public class PrelicensingDetailBaseFragment extends BaseFragment {

    /**
     * Bundle key that both createWithDetail and onCreate use, so the two must stay the same.
     */
    private static final String ARG_PREAUTHORIZATION_DETAIL = "arg_param_preauthor_detail";

    protected PreAuthorizationDetail  preAuthorizationDetail;


    /**
     * Returns null if the class cannot be instantiated; otherwise it returns the new fragment with
     * the detail as its argument. A class that is not a PrelicensingDetailBaseFragment fails the
     * cast with an uncaught ClassCastException.
     */
    public static PrelicensingDetailBaseFragment createWithDetail(PreAuthorizationDetail preAuthorizationDetail,Class fragmentClass){
        PrelicensingDetailBaseFragment fragment = null;
        try {

            // newInstance needs a public no-argument constructor, so subclasses must keep one.
            fragment = ((PrelicensingDetailBaseFragment) (Class.forName(fragmentClass.getName()).newInstance()));
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (fragment == null){
            return null;
        }
        Bundle args = new Bundle();
        args.putSerializable(ARG_PREAUTHORIZATION_DETAIL,preAuthorizationDetail);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            // Runs before onCreateView and onActivityCreated, so subclasses can read the field in
            // both.
            preAuthorizationDetail = (PreAuthorizationDetail) getArguments().getSerializable(ARG_PREAUTHORIZATION_DETAIL);
        }
    }
}
