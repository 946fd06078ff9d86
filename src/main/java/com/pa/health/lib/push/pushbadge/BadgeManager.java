/*
 * Routes badge updates to one per-device strategy, chosen once in the static initializer by
 * comparing Build.MANUFACTURER case-insensitively. Unmatched manufacturers get
 * DefaultBadgeStrategy, which goes through BadgeBroadcaster. getInstance builds a new manager
 * around the given context on every call. Both updateBadge and clearBadge first require that the
 * package has a launch intent, then hand the count to the shared static strategy; clearBadge
 * simply applies zero.
 */
package com.pa.health.lib.push.pushbadge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

/**
* 业务类：控制逻辑
*/
public class BadgeManager {


    private Context context;

    /**
     * Shared by every instance and assigned at class load; every branch of the static block sets
     * it, so it is non-null afterwards.
     */
    private static BadgeStrategy strategy;

    static {
        String manufacturer = Build.MANUFACTURER;
        // equalsIgnoreCase lets both upper- and lower-case spellings select the same strategy; any
        // value matching none of the listed strings reaches the default branch.
        if (manufacturer.equalsIgnoreCase("oppo")) {
            strategy = new OppoBadgeStrategy();

        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            strategy = new VivoBadgeStrategy();

        } else if (manufacturer.equalsIgnoreCase("samsung")) {
            strategy = new SamsungBadgeStrategy();

        } else if (manufacturer.equalsIgnoreCase("ZUK")) {
            strategy = new ZukBadgeStrategy();

        } else if (manufacturer.equalsIgnoreCase("Sony")) {
            strategy = new SonyBadgeStrategy();

        } else if (manufacturer.equalsIgnoreCase("HTC")) {
            strategy = new HtcBadgeStrategy();

        } else if (manufacturer.equalsIgnoreCase("huawei")) {
            strategy = new HuaweiBadgeStrategy();

        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            strategy = new XiaomiBadgeStrategy();

        } else {
            strategy = new DefaultBadgeStrategy();
        }
    }

    private BadgeManager(Context context) {
        this.context = context;
    }

    /**
     * Not a singleton: each call wraps the passed context in a fresh manager, while the strategy
     * stays static and shared.
     */
    public static BadgeManager getInstance(Context context) {
        return new BadgeManager(context);
    }

    public void updateBadge(int badge) {

        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent for this package the update is dropped;
        // BadgeBroadcaster.updateBadge also reads the component of that intent.
        if (launchIntent == null) {
            return;
        }
        if(strategy !=null){
            try {
                // Strategy failures are printed and swallowed here, so an updater error does not
                // reach callers such as the push receiver.
                strategy.apply(context,badge);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void clearBadge(){
        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return;
        }
        if(strategy !=null){
            // Unlike updateBadge, this call has no try/catch, so an exception from the strategy
            // propagates to the caller.
            strategy.apply(context,0);
        }
    }

    /**
     * 策略接口
     */
    interface BadgeStrategy {
        /**
         * 设置角标
         *
         * @param badge
         */
        void apply(Context context, int badge);
    }


    //每个手机都有一个对应的策略
    static class DefaultBadgeStrategy implements BadgeStrategy {

        @Override
        public void apply(Context context, int badge) {
            // Generic path: launcher check, then PushManager, then the badge broadcast.
            BadgeBroadcaster.updateBadge(context, badge);
        }
    }

    static class OppoBadgeStrategy implements BadgeStrategy {

        @Override
        public void apply(Context context, int badge) {
            OppoBadgeUpdater.updateBadge(context, badge);
        }
    }

    static class VivoBadgeStrategy implements BadgeStrategy {

        @Override
        public void apply(Context context, int badge) {
            VivoBadgeUpdater.updateBadge(context, badge);
        }
    }

    static class SamsungBadgeStrategy implements BadgeStrategy {

        @Override
        public void apply(Context context, int badge) {
                SamsungBadgeUpdater.updateBadge(context, badge);
        }
    }

    static class ZukBadgeStrategy implements BadgeStrategy {

        @Override
        public void apply(Context context, int badge) {
            ZukBadgeUpdater.updateBadge(context, badge);
        }
    }

    static class HtcBadgeStrategy implements BadgeStrategy {

        @Override
        public void apply(Context context, int badge) {
            HtcBadgeUpdater.updateBadge(context, badge);
        }
    }

    static class SonyBadgeStrategy implements BadgeStrategy {

        @Override
        public void apply(Context context, int badge) {

        }
    }

    static class HuaweiBadgeStrategy implements BadgeStrategy {

        @Override
        public void apply(Context context, int badge) {
                HuaweiBadgeUpdater.updateBadge(context, badge);
        }
    }

    static class XiaomiBadgeStrategy implements BadgeStrategy {

        @Override
        public void apply(Context context, int badge) {

        }
    }
}
