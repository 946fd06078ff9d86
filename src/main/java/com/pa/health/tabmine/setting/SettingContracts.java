/*
 * Groups three empty interfaces that name the view, presenter and provider roles.
 */
package com.pa.health.tabmine.setting;

public class SettingContracts {
    public interface ViewContract{

    }

    public interface PresenterContract{
    }
    public interface ProviderContract {
    }
}
