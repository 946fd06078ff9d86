/*
 * Builds an InsuranceApi from a Context behind eight public names; each one ends in create, so
 * every call returns a fresh client and none is cached or shared.
 */
package com.bradavik.api;

import android.content.Context;

/**
 * Hands out the legacy form-post client; the names are the ones its callers use.
 */
public class ApiClientFactory {

    /**
     * Private, so the class is only used through its static methods.
     */
    private ApiClientFactory() {
    }

    /**
     * The only constructor call; changing it changes every alias below.
     */
    public static InsuranceApi create(Context context) {
        return new InsuranceApi(context);
    }

    public static InsuranceApi getApi(Context context) {
        return create(context);
    }

    public static InsuranceApi createApi(Context context) {
        return create(context);
    }

    public static InsuranceApi getInsuranceApi(Context context) {
        return create(context);
    }

    public static InsuranceApi getInstance(Context context) {
        return create(context);
    }

    public static InsuranceApi get(Context context) {
        return create(context);
    }

    public static InsuranceApi createInsuranceApi(Context context) {
        return create(context);
    }

    public static InsuranceApi getClient(Context context) {
        return create(context);
    }
}
