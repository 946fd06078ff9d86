/*
 * Relays each vertical scroll offset of this ScrollView to one optional listener. onScrollChanged
 * runs the normal scroll handling first, then passes the new top offset to the registered
 * ScrollListener. A listener set with setScrollListener replaces any earlier one, and after
 * clearScrollListener later scrolls notify no one.
 */
package com.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BarTransparencyScrollView extends ScrollView
{
   private ScrollListener scrollListener;

   public BarTransparencyScrollView(Context context)
   {
      super(context);
   }

   public BarTransparencyScrollView(Context context, AttributeSet attrs)
   {
      super(context, attrs);
   }

   public BarTransparencyScrollView(Context context, AttributeSet attrs, int defStyle)
   {
      super(context, attrs, defStyle);
   }

   @Override
   protected void onScrollChanged(int l, int t, int oldl, int oldt)
   {
      super.onScrollChanged(l, t, oldl, oldt);

      if (scrollListener != null)
      {
         // Passes the absolute top offset t in pixels, not the change since oldt.
         scrollListener.onVerticalScroll(t);
      }
   }

   public void setScrollListener(ScrollListener scrollListener)
   {
      this.scrollListener = scrollListener;
   }

   public interface ScrollListener
   {
      void onVerticalScroll(int scrollDistance);
   }

   public void clearScrollListener()
   {
      if (scrollListener != null)
      {
         scrollListener = null;
      }
   }
}
