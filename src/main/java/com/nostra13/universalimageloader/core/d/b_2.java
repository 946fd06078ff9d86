package com.nostra13.universalimageloader.core.d;

import android.view.View;

/**
 * Implementers receive a string, a view and two int values in one call.
 */
public interface b_2 {
    void a(String s, View view, int i, int j);
}
