/*
 * Shows a card of 3 to 5 reward items in a horizontal list that does not scroll, with titles above
 * it and a bottom bar below. The card stays hidden unless the data asks for it. The layout_type
 * attribute picks style 1 or 2. The style decides which view takes clicks and which background and
 * margins applyLayout sets when the view is attached. setData fills the titles with highlighted
 * numbers, spreads the items across the screen width and hands the list to WalkGoldAdapter. Taps
 * anywhere, including on the list, call the ClickButtonListener with the last non-null data passed
 * to setData.
 */
package com.health.view.walkgold

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.health.R
import com.health.bean.WalkGoldBean
import com.cylevo.util.DensityUtil
import com.cylevo.util.DensityUtil2
import com.ixreza.agent.android.harvest.crash.CrashTrail

class WalkGoldView @SuppressLint("ClickableViewAccessibility") @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
     */
    companion object {
        private const val LAYOUT_TYPE = "LAYOUT_TYPE"
        private const val INSTANCE_STATUS = "INSTANCE_STATUS"
    }

    private var adapter: WalkGoldAdapter? = null

    /**
     * Kept so updateItemSpacing can remove the previous decoration before adding a new one;
     * otherwise the offsets of each call would add up.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    private var clickListener: ClickButtonListener? = null

    /**
     * Last non-null bean given to setData, and the argument passed to the listener on every click.
     */
    private var data: WalkGoldBean? = null

    /**
     * Only 1 and 2 have any effect. It is read from XML in init with a default of 1, and any other
     * value gets neither click handling nor layout changes.
     */
    private var layoutType = -1

    // Layout params whose margins already had the background padding taken off.
    private var adjustedParams: ViewGroup.LayoutParams? = null

    private val bodyLayout: ConstraintLayout

    private val recyclerView: RecyclerView

    private val lineBottom: View

    private val tvLeft: TextView

    private val tvRight: TextView

    private val bottomLeftContent: TextView

    private val bottomRightContent: TextView

    private val bottomContent: ConstraintLayout

    private val contentLayout: ConstraintLayout

    init {
        // Inflates into this FrameLayout itself, so the findViewById calls below search that
        // inflated tree.
        LayoutInflater.from(context).inflate(R.layout.health_group_walk_gold, this)
        bottomContent = findViewById(R.id.viewBottomBody)
        bodyLayout = findViewById(R.id.bodyView)
        tvLeft = findViewById(R.id.tvLeftTitle)
        tvRight = findViewById(R.id.tvRightTitle)
        recyclerView = findViewById(R.id.recyclerView)
        lineBottom = findViewById(R.id.lineBottom)
        bottomLeftContent = findViewById(R.id.tvBottomLeft)
        bottomRightContent = findViewById(R.id.tvBottomRight)
        contentLayout = findViewById(R.id.viewContent)
        // When attrs is null (built from code), the default of 1 applies.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WalkGoldView)
        layoutType = typedArray.getInt(R.styleable.WalkGoldView_layout_type, 1)
        typedArray.recycle()
        setupRecyclerView()
        // Starts hidden; only setData with valid data makes it visible.
        visibility = GONE
        // Style 1 listens on the inner content card only, while style 2 makes the whole view
        // clickable.
        if (layoutType == 1) {
            contentLayout.setOnClickListener {
                CrashTrail.getInstance().onClickEventEnter(it, WalkGoldView::class.java)
                clickListener?.onButtonClick(data)
            }
        } else if (layoutType == 2) {
            setOnClickListener {
                CrashTrail.getInstance().onClickEventEnter(it, WalkGoldView::class.java)
                clickListener?.onButtonClick(data)
            }
        }
        // 手指抬起时把点击事件转交给外层
        recyclerView.setOnTouchListener(OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // This runs on every ACTION_UP that reaches the list, whether or not the finger
                // moved, and performClick calls the listener set above.
                if (layoutType == 1) {
                    contentLayout.performClick()
                } else if (layoutType == 2) {
                    performClick()
                }
            }
            // Returning false leaves the event unconsumed, so the RecyclerView still handles it as
            // usual.
            false
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, when the parent has already set layoutParams, which style 2 reads;
        // adjustedParams keeps a repeat attach from shrinking margins twice.
        applyLayout()
    }

    private fun applyLayout() {
        when (layoutType) {
            1 -> {
                // 15dp inner margin, e.g. 45px at 3x density.
                val margin = DensityUtil2.dp2px(context, 15)
                val drawable = ContextCompat.getDrawable(context, R.drawable.health_sport_award_class_room_bg)
                val rect = Rect()
                // getPadding fills rect with the background's own padding. The titles then take
                // the same left and right inset.
                drawable!!.run {
                    getPadding(rect)
                    contentLayout.setBackgroundDrawable(this)
                }
                ConstraintSet().apply {
                    clone(bodyLayout)
                    setMargin(tvLeft.id, ConstraintSet.LEFT, rect.left)
                    setMargin(tvRight.id, ConstraintSet.RIGHT, rect.right)
                    // For example, at 3x density 11dp is 33px, and a 9px top padding leaves a 24px
                    // margin. A padding larger than 33px would make the margin negative.
                    setMargin(contentLayout.id, ConstraintSet.TOP, DensityUtil2.dp2px(context, 11) - rect.top)
                    applyTo(bodyLayout)
                }
                ConstraintSet().apply {
                    clone(contentLayout)
                    setMargin(recyclerView.id, ConstraintSet.TOP, margin)
                    setMargin(recyclerView.id, ConstraintSet.LEFT, margin)
                    setMargin(recyclerView.id, ConstraintSet.RIGHT, margin)
                    setMargin(lineBottom.id, ConstraintSet.TOP, DensityUtil2.dp2px(context, 12))
                    applyTo(contentLayout)
                }
                ConstraintSet().apply {
                    clone(bottomContent)
                    // The height is written to the existing layoutParams here and again in also
                    // after applyTo; both writes use 44dp.
                    bottomContent.layoutParams.height = DensityUtil2.dp2px(context, 44)
                    setMargin(bottomLeftContent.id, ConstraintSet.LEFT, margin)
                    setMargin(bottomRightContent.id, ConstraintSet.RIGHT, margin)
                    applyTo(bottomContent)
                }.also {
                    bottomContent.layoutParams?.height = DensityUtil2.dp2px(context, 44)
                }
            }
            2 -> {
                // Style 2 puts the card background on bodyLayout instead of contentLayout.
                val drawable = ContextCompat.getDrawable(context, R.drawable.sleep_card_bg)
                val rect = Rect()
                drawable!!.run {
                    getPadding(rect)
                    bodyLayout.setBackgroundDrawable(this)
                }
                val params = layoutParams
                // takeIf skips params already adjusted, so only new layoutParams from the parent
                // get the padding taken off.
                params?.takeIf { it !== adjustedParams }?.run {
                    // Requires the parent to supply MarginLayoutParams; any other type throws
                    // ClassCastException here.
                    val mp = params as ViewGroup.MarginLayoutParams
                    var leftMargin = mp.leftMargin
                    var topMargin = mp.topMargin
                    var rightMargin = mp.rightMargin
                    var bottomMargin = mp.bottomMargin
                    // Only non-zero margins are reduced. For example, a leftMargin of 45px with
                    // rect.left 12px becomes 33px, while a zero margin stays zero.
                    mp.setMargins(
                        if (leftMargin != 0) (leftMargin - rect.left) else leftMargin,
                        if (topMargin != 0) (topMargin - rect.top) else topMargin,
                        if (rightMargin != 0) (rightMargin - rect.right) else rightMargin,
                        if (bottomMargin != 0) (bottomMargin - rect.bottom) else bottomMargin
                    )
                    // Assigning layoutParams requests a new layout with the changed margins.
                    layoutParams = mp
                    // Compared by identity in takeIf above.
                    adjustedParams = mp
                }
                val marginX = DensityUtil2.dp2px(context, 15)
                ConstraintSet().apply {
                    clone(bodyLayout)
                    setMargin(tvLeft.id, ConstraintSet.LEFT, marginX)
                    setMargin(tvLeft.id, ConstraintSet.TOP, DensityUtil2.dp2px(context, 16))
                    setMargin(tvRight.id, ConstraintSet.RIGHT, marginX)
                    // Unlike style 1, the top margin is not reduced by the background padding.
                    setMargin(contentLayout.id, ConstraintSet.TOP, DensityUtil2.dp2px(context, 11))
                    applyTo(bodyLayout)
                }
                ConstraintSet().apply {
                    clone(contentLayout)
                    setMargin(recyclerView.id, ConstraintSet.LEFT, marginX)
                    setMargin(recyclerView.id, ConstraintSet.RIGHT, marginX)
                    setMargin(lineBottom.id, ConstraintSet.TOP, DensityUtil2.dp2px(context, 17))
                    applyTo(contentLayout)
                }
                ConstraintSet().apply {
                    clone(bottomContent)
                    // Style 2 uses a 50dp bottom bar instead of 44dp.
                    bottomContent.layoutParams?.height = DensityUtil2.dp2px(context, 50)
                    setMargin(bottomLeftContent.id, ConstraintSet.LEFT, marginX)
                    setMargin(bottomRightContent.id, ConstraintSet.RIGHT, marginX)
                    applyTo(bottomContent)
                }
            }
            else -> {
            }
        }
    }

    private fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)
        // Reports that it cannot scroll horizontally, so the items stay in place and must fit the
        // width that updateItemSpacing divides.
        val canScrollHorizontallyLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        canScrollHorizontallyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        recyclerView.layoutManager = canScrollHorizontallyLayoutManager
        adapter = WalkGoldAdapter()
        recyclerView.adapter = adapter
    }

    /**
     * Any early exit hides the card. Only data with showFlag TRUE and a list of 3 to 5 items
     * reaches the return that keeps it visible.
     */
    fun setData(data: WalkGoldBean?) {
        if (data != null) {
            this.data = data
            // showFlag must equal Boolean.TRUE; null or false hides the card.
            if (data.showFlag != java.lang.Boolean.TRUE) {
                visibility = GONE
                return
            }
            val list = data.list
            if (list != null) {
                val size = list.size
                // For example, lists of 2 or 6 items hide the card.
                if (3 <= size && 5 >= size) {
                    visibility = VISIBLE
                    tvLeft.text = context.getString(R.string.health_walk_gold_title)
                    tvRight.text =
                        highlightText(context.getString(R.string.health_walk_gold_right_title, data.finishNum), data.finishNum)
                    // The bottom-left hint depends only on the last item. INVISIBLE keeps its
                    // space in the bar.
                    val item = list.last()
                    if (item != null && item.isInProgress) {
                        bottomLeftContent.visibility = VISIBLE
                        bottomLeftContent.text = highlightText(
                            context.getString(R.string.health_walk_gold_bottom_left_title, data.needNum), data.needNum
                        )
                    } else {
                        bottomLeftContent.visibility = INVISIBLE
                    }
                    bottomRightContent.text = context.getString(R.string.health_walk_gold_right_button)
                    // Spacing is rebuilt from the item count before the adapter gets the new list.
                    updateItemSpacing(list.size)
                    adapter?.let {
                        it.setNewData(list)
                        // This return is the only exit that leaves the card visible.
                        return
                    }
                } else {
                    visibility = GONE
                    return
                }
            }
        }
        // Reached for null data, a null list, or a null adapter.
        visibility = GONE
    }

    /**
     * Colors the last occurrence of highlightText in content. For example, content "12 of 12" with
     * "12" colors indices 6 to 8. Null content gives an empty string, and a null or empty
     * highlight returns plain text.
     */
    private fun highlightText(content: String?, highlightText: String?): SpannableString {
        if (content != null) {
            val spannable = SpannableString(content)
            if (highlightText != null) {
                if (TextUtils.isEmpty(highlightText)) {
                    return spannable
                }
                if (content.contains(highlightText)) {
                    val start = content.lastIndexOf(highlightText)
                    val end = start + highlightText.length
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary))
                    // INCLUSIVE_EXCLUSIVE: text inserted at the start of the span takes the color,
                    // text inserted at the end does not.
                    spannable.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            return spannable
        }
        return SpannableString("")
    }


    /**
     * Gap = (screen width − 60dp − n·55dp) / (n − 1). For example, a 1080px screen at 3x gives
     * 900px available, 5 items take 825px, and the gap is 75/4 = 18px with integer division.
     */
    private fun updateItemSpacing(itemsPerPage: Int) {
        val availableWidth = DensityUtil.getScreenSize(context)[0] - DensityUtil2.dp2px(context, 60)
        if (itemsPerPage != 0) {
            // Removing the old decoration first stops offsets from stacking across setData calls.
            itemDecoration?.let {
                recyclerView.removeItemDecoration(it)
            }
            val spacing = when {
                itemsPerPage == 1 -> 0 // 如果只有一个项，间距为0
                else -> {
                    // 计算间距
                    val itemWidth = DensityUtil2.dp2px(context, 55)
                    (availableWidth - (itemsPerPage * itemWidth)) / (itemsPerPage - 1)
                }
            }
            var itemSpace = spacing
            // When the items don't fit (gap zero or negative), a fixed 10dp gap is used instead.
            if (itemSpace <= 0 && itemsPerPage != 1) {
                itemSpace = DensityUtil2.dp2px(context, 10)
            }
            itemDecoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // A view being removed can report NO_POSITION (-1). It then gets itemSpace,
                    // unless itemCount is 0, where -1 also matches the last-item test.
                    val position = parent.getChildAdapterPosition(view)
                    val adapter = parent.adapter
                    val itemCount = adapter?.itemCount ?: 0
                    //最后一个item右边间隔为0
                    outRect.set(0, 0, if (position == itemCount - 1) 0 else itemSpace, 0)
                }
            }
            itemDecoration?.let {
                recyclerView.addItemDecoration(it)
            }
        }
    }


    /**
     * Replaces any earlier listener. The click handlers read it at click time, so it can be set
     * before or after setData.
     */
    fun setOnClickButtonListener(listener: ClickButtonListener) {
        this.clickListener = listener
    }


    /**
     * Packs the superclass state and layoutType into a Bundle under the companion keys.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable(INSTANCE_STATUS, super.onSaveInstanceState())
        bundle.putInt(LAYOUT_TYPE, layoutType)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // Defaults to 0 if the key is missing. The click handlers were already wired in init
            // from the XML value, so a restored type changes only applyLayout on the next attach.
            layoutType = state.getInt(LAYOUT_TYPE)
            super.onRestoreInstanceState(state.getParcelable(INSTANCE_STATUS))
            return
        }
    }
}
