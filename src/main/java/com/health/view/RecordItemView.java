/*
 * Wraps the item_record_blood_pressure layout as a form row with a title, a content field with a
 * hint, a unit label and a tag label with an optional left icon. Each part can be set from the
 * RecordItemView XML attributes, which are read once in the constructor, or later through the
 * matching public setter. Every value is also kept in a field. setRecordText and setRecordHintText
 * share hintText, so the hint returns when the content is cleared.
 */
package com.health.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.health.R;

/**
 * 健康记录录入项
 */
public class RecordItemView extends FrameLayout {

    private Context context;
    private TextView titleView;
    private String titleText;
    private String hintText;
    private String contentText;
    private TextView contentView;
    private TextView unitView;
    private String unitText;
    private TextView tagView;
    private String tagText;
    private Drawable tagDrawableLeft;
    private boolean tagVisible;
    private boolean unitVisible;

    public RecordItemView(Context context) {
        this(context, null);
    }

    public RecordItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initViews and applyAttributes, which inflate the layout and read styles
        // through it.
        this.context = context;
        initViews();
        applyAttributes(attrs);
    }

    private void initViews() {
        // A parent that supplies its own params replaces these.
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_record_blood_pressure, this, true);
        titleView = (TextView) findViewById(R.id.tvTitle);
        contentView = (TextView) findViewById(R.id.tvContent);
        unitView = (TextView) findViewById(R.id.tvUnit);
        tagView = (TextView) findViewById(R.id.tvTag);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecordItemView);
        // Only attributes that have a value are visited, so any part without an attribute keeps
        // whatever the inflated layout gave it.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.RecordItemView_recordTitleText) {
                titleText = typedArray.getString(attr);
                titleView.setText(titleText);
            } else if (attr == R.styleable.RecordItemView_recordHintText) {
                hintText = typedArray.getString(attr);
                contentView.setHint(hintText);
            } else if (attr == R.styleable.RecordItemView_recordText) {
                contentText = typedArray.getString(attr);
                contentView.setText(contentText);
            } else if (attr == R.styleable.RecordItemView_recordUnitText) {
                unitText = typedArray.getString(attr);
                unitView.setText(unitText);
            } else if (attr == R.styleable.RecordItemView_recordTagText) {
                tagText = typedArray.getString(attr);
                tagView.setText(tagText);
            } else if (attr == R.styleable.RecordItemView_recordTagDrawableLeft) {
                tagDrawableLeft = typedArray.getDrawable(attr);
                if (tagDrawableLeft != null) {
                    // Bounds are set to the intrinsic size because setCompoundDrawables draws with
                    // the bounds the drawable already has; a null drawable removes the left icon.
                    tagDrawableLeft.setBounds(0, 0, tagDrawableLeft.getIntrinsicWidth(), tagDrawableLeft.getIntrinsicHeight());
                }
                tagView.setCompoundDrawables(tagDrawableLeft, null, null, null);
            } else if (attr == R.styleable.RecordItemView_recordTagVisibility) {
                tagVisible = typedArray.getBoolean(attr, tagVisible);
                // true maps to VISIBLE and false to GONE, so a hidden tag or unit takes no space.
                tagView.setVisibility(tagVisible ? View.VISIBLE : View.GONE);
            } else if (attr == R.styleable.RecordItemView_recordUnitVisibility) {
                unitVisible = typedArray.getBoolean(attr, unitVisible);
                unitView.setVisibility(unitVisible ? View.VISIBLE : View.GONE);
            }

        }
        // Returns the TypedArray for reuse; it must not be read after this.
        typedArray.recycle();
    }

    public void setRecordTitleText(String title) {
        titleText = title;
        titleView.setText(titleText);
    }

    public void setRecordHintText(String hint) {
        // Kept so setRecordText can restore it when the content becomes empty.
        this.hintText = hint;
        contentView.setHint(hintText);
    }

    public void setRecordText(String content) {
        this.contentText = content;
        contentView.setText(contentText);
        // Non-empty content clears the hint. Empty or null content restores hintText if one is
        // set; otherwise the current hint stays. For example, hint "Enter value" with content
        // "120" is hidden, and content "" shows "Enter value" again.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setHint("");
        } else if (!TextUtils.isEmpty(hintText)) {
            contentView.setHint(hintText);
        }
    }

    public void setRecordUnitText(String unit) {
        this.unitText = unit;
        unitView.setText(unitText);
    }

    public void setRecordUnitVisibility(boolean visibility) {
        this.unitVisible = visibility;
        unitView.setVisibility(unitVisible ? View.VISIBLE : View.GONE);
    }

    public void setRecordTagText(String tag) {
        this.tagText = tag;
        tagView.setText(tagText);
    }

    public void setRecordTagDrawableLeft(Drawable drawable) {
        this.tagDrawableLeft = drawable;
        if (tagDrawableLeft != null) {
            this.tagDrawableLeft.setBounds(0, 0, tagDrawableLeft.getIntrinsicWidth(), tagDrawableLeft.getIntrinsicHeight());
        }
        tagView.setCompoundDrawables(tagDrawableLeft, null, null, null);
    }


    public void setRecordTagVisibility(boolean visibility) {
        this.tagVisible = visibility;
        tagView.setVisibility(tagVisible ? View.VISIBLE : View.GONE);
    }
}
