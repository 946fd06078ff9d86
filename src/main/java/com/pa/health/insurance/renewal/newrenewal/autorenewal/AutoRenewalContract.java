/*
 * Declares three empty interfaces, view, model and presenter, that the auto-renewal classes
 * implement.
 */
package com.pa.health.insurance.renewal.newrenewal.autorenewal;

public class AutoRenewalContract {

    public interface AutoRenewalView {
    }

    public interface AutoRenewalModel {
    }

    public interface AutoRenewalPresenter {
    }
}
