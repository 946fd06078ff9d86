/*
 * Concrete dialog bean whose isNil is false, so it counts as a real intercept dialog.
 */
package com.health.bean;

import com.health.task.intercept.healthgoldfollow.AbstractInterceptDialogBean;

public class InterceptDialogBean extends AbstractInterceptDialogBean
{
    @Override
    public boolean isNil()
    {
        return false;
    }
}
