/*
 * A StaggeredGridLayoutManager whose layout pass catches IndexOutOfBoundsException and prints it
 * instead of letting it escape. Both constructors pass straight to the superclass, so span count
 * and orientation behave as usual.
 */
package com.cylevo.shortvideo.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 布局时捕获 IndexOutOfBoundsException，避免崩溃
 */
public class WrapContentStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
  public WrapContentStaggeredGridLayoutManager(int spanCount, int orientation) {
    super(spanCount, orientation);
  }

  public WrapContentStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    // When the exception is caught, this layout pass stops where it threw, and the children are
    // left as they were until the next layout.
    try {
      super.onLayoutChildren(recycler, state);
    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
    }

  }
}
