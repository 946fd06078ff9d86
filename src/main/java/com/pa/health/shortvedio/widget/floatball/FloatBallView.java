/*
 * Marker interface extending BaseView with no members of its own.
 */
package com.pa.health.shortvedio.widget.floatball;

import com.base.mvp.BaseView;

public  interface FloatBallView extends BaseView {
}
