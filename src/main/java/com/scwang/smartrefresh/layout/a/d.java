package com.scwang.smartrefresh.layout.a;

import androidx.annotation.NonNull;

/**
 * Single method returning a boolean for a non-null j.
 */
public interface d {

    boolean a(@NonNull j refreshLayout);

}
