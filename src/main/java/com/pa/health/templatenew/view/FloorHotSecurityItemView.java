/*
 * Binds one MaterialDataListBean into a product card: a rounded cover with an optional play icon
 * and corner tag, a title and subtitle, up to two tag chips, a number with its unit, a
 * recommendation-reason row, and click handling for the cover, the reason row and the whole card.
 * onFinishInflate must run before setData, because setData calls methods on the child views it
 * looks up. setData stores the bean in the material field. The click listeners read that field
 * when tapped, not the bean they were built with, so a tap after a row is rebound uses the newest
 * data.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorHotSecurityBean.TabData.MaterialDataListBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.cylevo.util.ShapeUtils;

import java.util.List;

public class FloorHotSecurityItemView extends ConstraintLayout {
    private TextView titleView;
    private TextView subTitleView;
    private TextView tagView1;
    private TextView tagView2;
    private TextView numView;
    private TextView unitView;
    private ImageView imageView;

    private TextView reasonView;
    private View reasonBgView;
    private ImageView reasonIconView;

    private ImageView playView;

    private View leftTagBgView;
    private ImageView liveView;
    private TextView leftTagView;

    /**
     * Only setData with a non-null bean writes this field; a null call hides the card but leaves
     * the previous bean here.
     */
    private MaterialDataListBean material;

    public FloorHotSecurityItemView(Context context) {
        super(context);
    }

    public FloorHotSecurityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.tvTitle);
        subTitleView = findViewById(R.id.tvSubTitle);
        tagView1 = findViewById(R.id.tvTag1);
        tagView2 = findViewById(R.id.tvTag2);
        numView = findViewById(R.id.tvNum);
        unitView = findViewById(R.id.tvUnit);
        imageView = findViewById(R.id.ivImage);

        reasonView = findViewById(R.id.tvReason);
        reasonBgView = findViewById(R.id.vReasonBg);
        reasonIconView = findViewById(R.id.ivReason);

        playView = findViewById(R.id.ivPlay);

        leftTagBgView = findViewById(R.id.vLeftTagBg);
        liveView = findViewById(R.id.ivLive);
        leftTagView = findViewById(R.id.tvLeftTag);
    }

    public void setData(MaterialDataListBean material) {
        // A null bean hides the card with GONE, so it takes no space, and leaves every child view
        // and listener as it was.
        if (material == null) {
            this.setVisibility(View.GONE);
            return;
        }
        this.material = material;
        this.setVisibility(View.VISIBLE);

        // The cover loads getImgUrl with a flat grey placeholder and corners rounded by dimen_4,
        // which is cast down to whole pixels.
        ImageLoader.newBuilder()
                .placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                .load(this.material.getImgUrl())
                .radius((int) ResUtils.getDimension2(R.dimen.dimen_4))
                .into(imageView);

        // showType drives two separate things: 2 shows the play icon, and 1 shows the live GIF and
        // replaces the top text with a fixed label. INVISIBLE rather than GONE keeps the play
        // icon's space, so the layout does not shift between types.
        final int showType = this.material.getInsShowType();
        playView.setVisibility(showType == 2 ? VISIBLE : INVISIBLE);

        // The corner tag appears for type 1 even without top text, and for any other type only
        // when getTopText is non-empty; for example, type 2 with top text "Hot" shows the play
        // icon plus a "Hot" tag, with the GIF collapsed.
        if (showType == 1 || !TextUtils.isEmpty(this.material.getTopText())) {
            if (showType == 1) {
                liveView.setVisibility(VISIBLE);
                ImageLoader.newBuilder()
                        .asGif()
                        .load(R.drawable.talvoro_icon_living_status)
                        .into(liveView);
            } else {
                liveView.setVisibility(GONE);
            }
            leftTagView.setVisibility(VISIBLE);
            leftTagBgView.setVisibility(VISIBLE);
            leftTagView.setText(showType == 1 ? "直播中" : this.material.getTopText());

            // Only the first and third pairs of the eight radii are non-zero, so two corners of
            // the tag background get the dimen_4 radius and two stay square, with a left-to-right
            // fill between the two oranges.
            float c4 = ResUtils.getDimension2(R.dimen.dimen_4);
            ShapeUtils.newShapeBuilder()
                    .radii(new float[]{c4, c4, 0, 0,  c4, c4, 0, 0})
                    .gradient(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                            ResUtils.getColor2(R.color.talvoro_color_FE9219),
                            ResUtils.getColor2(R.color.talvoro_color_F04D16)})
                    .into(leftTagBgView);
        } else {
            // With no tag, the GIF collapses, but the tag text and background are only INVISIBLE
            // and still hold their layout space.
            liveView.setVisibility(GONE);
            leftTagBgView.setVisibility(INVISIBLE);
            leftTagView.setVisibility(INVISIBLE);
        }

        // 封面图
        imageView.setOnClickListener(new FloorItemClickListener(this.material, false) {

            @Override
            public void onFloorItemClicked(View v) {
                // 封面图跳转
                BuriedPointUtil.trackClick(
                        FloorHotSecurityItemView.this.material.getInsShowSpmResponse(),
                        FloorHotSecurityItemView.this.material.getInsShowBuriedPointResponse()
                );
                // The click is tracked first, whatever the routes hold; navigation then prefers
                // getInsShowRouter and falls back to getRouter, and with both empty the tap only
                // records the click.
                if (!TextUtils.isEmpty(FloorHotSecurityItemView.this.material.getInsShowRouter())) {
                    Navigator.navigate(FloorHotSecurityItemView.this.material.getInsShowRouter());
                } else if (!TextUtils.isEmpty(FloorHotSecurityItemView.this.material.getRouter())) {
                    Navigator.navigate(FloorHotSecurityItemView.this.material.getRouter());
                }
            }
        });

        // 文本部分
        titleView.setText(this.material.getMainTitle());
        subTitleView.setText(this.material.getSubTitle());

        // 标签
        List<String> tags = this.material.getTags();
        // When tags is null, both tag views are hidden, as for an empty list.
        if (tags != null) {
            final int size = tags.size();
            if (size >= 1) {
                // With one tag, the first view is set here and the second is hidden.
                tagView1.setVisibility(VISIBLE);
                tagView1.setText(tags.get(0));

                // Each shown chip gets a light solid background rounded by dimen_2; tags past the
                // second are never shown, so a list of three shows only tags 0 and 1.
                ShapeUtils.newShapeBuilder()
                        .solidColor(ResUtils.getColor2(R.color.talvoro_color_FAF7F1))
                        .radius(ResUtils.getDimension2(R.dimen.dimen_2))
                        .into(tagView1);

                if (size >= 2) {
                    tagView2.setVisibility(VISIBLE);
                    tagView2.setText(tags.get(1));

                    ShapeUtils.newShapeBuilder()
                            .solidColor(ResUtils.getColor2(R.color.talvoro_color_FAF7F1))
                            .radius(ResUtils.getDimension2(R.dimen.dimen_2))
                            .into(tagView2);
                } else {
                    tagView2.setVisibility(INVISIBLE);
                }
            } else {
                tagView1.setVisibility(INVISIBLE);
                tagView2.setVisibility(INVISIBLE);
            }
        } else {
            tagView1.setVisibility(INVISIBLE);
            tagView2.setVisibility(INVISIBLE);
        }

        numView.setText(this.material.getNumber());
        unitView.setText(this.material.getUnit());

        // 推荐理由
        if (!TextUtils.isEmpty(this.material.getRecommendReasonTitle())) {
            // Title and content are joined into one string, and only the title's character range
            // is styled: for a title "Why: " of 5 characters, characters 0 to 4 become bold and
            // dark while the content keeps the TextView's own style.
            final String sourceText = this.material.getRecommendReasonTitle() +
                    this.material.getRecommendReasonContent();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceText);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold and the colour from spreading to text
            // inserted at either edge of the title range.
            spannableStringBuilder.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0,
                    this.material.getRecommendReasonTitle().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(ResUtils.getColor2(R.color.color_ff333333)),
                    0,
                    this.material.getRecommendReasonTitle().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            reasonView.setText(spannableStringBuilder);
        } else {
            // Without a reason title, the content is shown as plain text with no spans.
            reasonView.setText(this.material.getRecommendReasonContent());
        }
        // A reason route shows the reason icon and makes the reason background tappable; without
        // one, the icon collapses and the listener is removed, so a rebound card does not keep an
        // earlier route.
        if (!TextUtils.isEmpty(this.material.getRecommendReasonRouter())) {
            reasonIconView.setVisibility(View.VISIBLE);
            reasonBgView.setOnClickListener(new FloorItemClickListener(this.material, false) {
                @Override
                public void onFloorItemClicked(View v) {
                    // Tracks with the reason row's own spm and buried-point data, which are
                    // separate from the cover's, before navigating.
                    BuriedPointUtil.trackClick(FloorHotSecurityItemView.this.material.getRecommendReasonSpmResponse(),
                            FloorHotSecurityItemView.this.material.getRecommendReasonBuriedPointResponse());
                    Navigator.navigate(FloorHotSecurityItemView.this.material.getRecommendReasonRouter());
                }
            });
        } else {
            reasonIconView.setVisibility(GONE);
            reasonBgView.setOnClickListener(null);
        }

        // The reason background shape is applied on every bind, whether or not the row is
        // tappable.
        ShapeUtils.newShapeBuilder()
                .solidColor(ResUtils.getColor2(R.color.talvoro_color_FAFAFA))
                .radius(ResUtils.getDimension2(R.dimen.dimen_4))
                .into(reasonBgView);

        // 整个item
        if (!TextUtils.isEmpty(this.material.getRouter())) {
            // The whole card navigates to getRouter without tracking a click, unlike the cover and
            // the reason row.
            this.setOnClickListener(new FloorItemClickListener(this.material) {
                @Override
                public void onFloorItemClicked(View v) {
                    Navigator.navigate(FloorHotSecurityItemView.this.material.getRouter());
                }
            });
        }
    }
}
