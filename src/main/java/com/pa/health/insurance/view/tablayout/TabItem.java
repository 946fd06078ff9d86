/*
 * View that reads tab text, an icon and a layout resource id from XML attributes of the Material
 * TabItem styleable. It keeps them in fields for other code in the package to read.
 */
package com.pa.health.insurance.view.tablayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.R;

public final class TabItem extends View {
  CharSequence text;
  final Drawable icon;
  final int layoutResId;
  public TabItem(Context context) {
    this(context, null);
  }

  @SuppressLint("RestrictedApi")
  public TabItem(Context context, AttributeSet attrs) {
    super(context, attrs);

    TintTypedArray typedArray =
            TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TabItem);
    // All values are copied out before recycle, which must come last because the array cannot be
    // read afterwards. layoutResId is 0 when no layout attribute is set.
    text = typedArray.getText(R.styleable.TabItem_android_text);
    icon = typedArray.getDrawable(R.styleable.TabItem_android_icon);
    layoutResId = typedArray.getResourceId(R.styleable.TabItem_android_layout, 0);
    typedArray.recycle();
  }

  /**
   * text is the only value that can change after construction; icon and layoutResId are final.
   */
  public void setmText(CharSequence mText) {
    this.text = mText;
  }
}
