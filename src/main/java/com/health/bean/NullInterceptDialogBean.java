/*
 * Null-object form of the intercept dialog bean, whose isNil is true, so callers can test isNil
 * instead of comparing with null.
 */
package com.health.bean;

import com.health.task.intercept.healthgoldfollow.AbstractInterceptDialogBean;

public class NullInterceptDialogBean extends AbstractInterceptDialogBean
{
    @Override
    public boolean isNil()
    {
        return true;
    }
}
