/*
 * Groups the empty presenter, view and repository interfaces that the banner classes implement.
 */
package com.pa.health.usercenter.banner;

public class BannerContract {
    public interface BannerPresenter {

    }

    public interface BannerView {

    }

    public interface BannerRepository {

    }
}
