/*
 * Lays out one list row as a custom ViewGroup: an optional left icon with a badge over it, a title
 * above a subtitle on the left, a value above a subvalue on the right, and a right icon or a
 * button at the end. Each delegated content property creates its child view on the first non-null
 * set, finds it again by id afterwards, and removes it when set to null. The init block reads the
 * styled attributes before it sets any content, because the icon and text delegates read those
 * fields when they run. onMeasure sizes the text by the space the icons and value column leave,
 * and onLayout places every child, remeasuring title and value when their columns would collide.
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.quasano.sdk.gui.drawable.ShapedDrawable
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.tint
import ru.quasano.sdk.gui.widget.button.TagButtonView
import ru.quasano.sdk.gui.widget.text.TextBodyView
import ru.quasano.sdk.gui.widget.text.TextCaption1View

@Deprecated("Use lists from V2")
open class ListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListItem_Style
) : ViewGroup(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Sentinel meaning "not set" for minWidth, maxWidth and the text appearance resource ids.
         */
        const val UNKNOWN = -1
    }

    /**
     * Both apply only when the parent passes an UNSPECIFIED width. maxWidth then caps the text
     * children with an AT_MOST spec, and minWidth raises the final measured width. Under EXACTLY
     * or AT_MOST specs both are ignored.
     */
    var minWidth: Int = UNKNOWN
    var maxWidth: Int = UNKNOWN

    /**
     * Pixel sizes read once in init. iconSize sets the left icon box and the top edge shared by
     * all three icon views.
     */
    private val iconSize: Int
    private val rightIconSize: Int
    private val badgeSize: Int
    private val badgeIndent: Int
    /**
     * Left inset of the text columns. When the style omits it, it defaults to paddingLeft as read
     * during construction.
     */
    private val textIndent: Int
    /**
     * Masks applied by cutBadgeIfNeeded to the left icon and its background: the WithBadge variant
     * while a badge is set, the plain one otherwise.
     */
    private val iconShape: Drawable?
    private val iconShapeWithBadge: Drawable?
    private val leftIconTintColor: Int
    /**
     * Tinted once in init with the style's background colour, then reshaped together with the left
     * icon on every icon or badge change.
     */
    private val leftIconBackground: Drawable?
    private val rightIconTintColor: Int

    /**
     * These appearance ids are applied only when the matching text view is created, so changing
     * them later does not restyle an existing view.
     */
    private var titleTextAppearance: Int = UNKNOWN
    /**
     * Public, but only a title view created after the change picks it up; an existing title view
     * keeps its maxLines and ellipsize.
     */
    var titleSingleLine: Boolean = true
    private var subtitleTextAppearance: Int = UNKNOWN
    private var valueTextAppearance: Int = UNKNOWN
    private var subvalueTextAppearance: Int = UNKNOWN

    /**
     * Looked up by id on every access, so each getter returns null while its property is null and
     * the view has been removed.
     */
    private val leftIconView: ImageView?
        get() = findViewById(R.id.left_icon)
    private val badgeIconView: ImageView?
        get() = findViewById(R.id.badge)
    private val rightIconView: ImageView?
        get() = findViewById(R.id.right_icon)
    private val buttonView: Button?
        get() = findViewById(R.id.button)
    private val titleView: TextView?
        get() = findViewById(R.id.title)
    private val subtitleView: TextView?
        get() = findViewById(R.id.subtitle)
    private val valueView: TextView?
        get() = findViewById(R.id.value)
    private val subvalueView: TextView?
        get() = findViewById(R.id.sub_value)

    /**
     * The callback ignores its arguments and rebuilds the left icon from the stored value. The
     * delegate assigns the new value before calling back, so resolveIconShape already sees it.
     */
    var leftIcon: Drawable? by ImageViewProperty(R.id.left_icon) { _, _ ->
        resolveIconShape()
    }
    /**
     * Setting the badge also reruns resolveIconShape. Clearing it removes the badge view, and the
     * left icon falls back from iconShapeWithBadge to iconShape.
     */
    var badge: Drawable? by ImageViewProperty(R.id.badge) { _, _ ->
        resolveIconShape()
    }

    var rightIcon: Drawable?
            by ImageViewProperty(R.id.right_icon) { _, _ -> resolveRightIcon() }
    /**
     * The button is created non-clickable, so it does not take clicks for itself. In measure and
     * layout its width stands in for a missing value or subvalue.
     */
    var button: CharSequence?
            by ButtonViewProperty(R.id.button) { context -> TagButtonView(context).apply { isClickable = false } }

    /**
     * The text delegates receive lambdas rather than values because the appearance fields are only
     * assigned in init, after these delegates are constructed. The lambdas are read at view
     * creation time.
     */
    var title: CharSequence? by TitleViewProperty(R.id.title, { titleTextAppearance }, { titleSingleLine })
    var subtitle: CharSequence? by SubtitleViewProperty(R.id.subtitle, { subtitleTextAppearance })
    var value: CharSequence? by ValueViewProperty(R.id.value, { valueTextAppearance })
    var subvalue: CharSequence? by SubvalueViewProperty(R.id.sub_value, { subvalueTextAppearance })

    /**
     * obtainStyledAttributes falls back to defStyleAttr, R.attr.ym_ListItem_Style by default, for
     * any attribute not given in attrs.
     */
    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ym_ListItem, defStyleAttr, 0)
        titleTextAppearance = typedArray.getResourceId(
            R.styleable.ym_ListItem_ym_TitleTextAppearance, UNKNOWN
        )
        subtitleTextAppearance = typedArray.getResourceId(
            R.styleable.ym_ListItem_ym_SubtitleTextAppearance, UNKNOWN
        )
        valueTextAppearance = typedArray.getResourceId(
            R.styleable.ym_ListItem_ym_ValueTextAppearance, UNKNOWN
        )
        subvalueTextAppearance = typedArray.getResourceId(
            R.styleable.ym_ListItem_ym_SubvalueTextAppearance, UNKNOWN
        )
        titleSingleLine = typedArray.getBoolean(
            R.styleable.ym_ListItem_ym_isTitleSingleLine, true
        )
        iconSize = typedArray.getDimensionPixelSize(
            R.styleable.ym_ListItem_ym_iconSize, 0
        )
        rightIconSize = typedArray.getDimensionPixelSize(
            R.styleable.ym_ListItem_ym_rightIconSize, 0
        )
        badgeSize = typedArray.getDimensionPixelSize(
            R.styleable.ym_ListItem_ym_badgeSize, 0
        )
        badgeIndent = typedArray.getDimensionPixelSize(
            R.styleable.ym_ListItem_ym_badgeIndent, 0
        )
        textIndent = typedArray.getDimensionPixelSize(
            R.styleable.ym_ListItem_ym_textIndent, paddingLeft
        )
        iconShape = typedArray.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_iconShape)
        iconShapeWithBadge = typedArray.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_iconShapeWithBadge)

        leftIconTintColor = typedArray.getColor(R.styleable.ym_ListItem_ym_leftIconTintColor, 0)
        val leftIconBackgroundTintColor = typedArray.getColor(R.styleable.ym_ListItem_ym_leftIconBackgroundColor,
            0)
        leftIconBackground = typedArray.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_leftIconBackground)
            ?.apply { tint(leftIconBackgroundTintColor) }

        rightIconTintColor = typedArray.getColor(R.styleable.ym_ListItem_ym_rightIconTintColor, 0)
        // Content is set only after every styled field above is assigned. Setting an icon runs the
        // tint and shape code, and setting text creates views with the appearances. An absent
        // attribute yields null, which leaves that child uncreated.
        leftIcon = typedArray.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_leftIcon)
        badge = typedArray.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        rightIcon = typedArray.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_rightIcon)
        title = typedArray.getString(R.styleable.ym_ListItem_ym_title)
        subtitle = typedArray.getString(R.styleable.ym_ListItem_ym_subtitle)
        value = typedArray.getString(R.styleable.ym_ListItem_ym_value)
        subvalue = typedArray.getString(R.styleable.ym_ListItem_ym_subvalue)
        button = typedArray.getString(R.styleable.ym_ListItem_ym_buttonText)

        typedArray.recycle()

        // Lets children draw into the padding area instead of being clipped at it.
        clipToPadding = false
    }

    fun setTitle(@StringRes titleRes: Int) {
        title = resources.getText(titleRes)
    }

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * The listener goes on the value view that exists now. If value is null nothing happens, and a
     * value view recreated after value was set to null does not carry the listener.
     */
    fun setOnValueClickAction(function: () -> Unit) {
        findViewById<TextView>(R.id.value)?.setOnClickListener { function() }
    }

    /**
     * Children are measured in dependency order: first icons at exact sizes, then value, button
     * and subvalue, then title and subtitle in the space left. Example: textIndent 16,
     * paddingRight 16, no left icon, a 24 px right icon, value 50, title 100, subtitle 80, and no
     * subvalue or button. That gives rightIconWidth 40, valueWidth 66, subvalueWidth 0, and width
     * 16 + 40 + max(80 + 0, 100 + 66) + 16 = 238.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        findViewById<ImageView>(R.id.left_icon)?.let { measureIconView(it, iconSize) }
        findViewById<ImageView>(R.id.badge)?.let {
            measureIconView(it, badgeSize)
        }
        findViewById<ImageView>(R.id.right_icon)?.let { measureIconView(it, getRightIconSize()) }
        // Zero when there is no right icon view; otherwise its measured width plus paddingRight as
        // a gap.
        val rightIconWidth = findViewById<ImageView>(R.id.right_icon)?.let { it.measuredWidth + paddingRight } ?: 0

        val isHorizontallyUnspecified = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        val horizontalMeasureSpec = if (maxWidth != UNKNOWN && isHorizontallyUnspecified) {
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
        } else {
            widthMeasureSpec
        }

        measureTextView(
            findViewById(R.id.value),
            horizontalMeasureSpec, heightMeasureSpec,
            textIndent + rightIconWidth + paddingRight
        )

        // The button is measured with no reserved space, against the full width spec.
        measureTextView(findViewById(R.id.button), horizontalMeasureSpec, heightMeasureSpec, 0)
        val buttonWidth = findViewById<Button>(R.id.button)?.let { it.measuredWidth + paddingRight }
        // The value column width falls back to the button's width plus paddingRight, then to 0.
        // This way a button takes the value slot in the title's budget.
        val valueWidth = findViewById<TextView>(R.id.value)?.let { it.measuredWidth + paddingRight } ?: buttonWidth ?: 0

        measureTextView(
            findViewById(R.id.sub_value),
            horizontalMeasureSpec, heightMeasureSpec,
            textIndent + rightIconWidth + paddingRight
        )
        val subvalueWidth = findViewById<TextView>(R.id.sub_value)?.let { it.measuredWidth + paddingRight }
            ?: buttonWidth ?: 0

        // The title's reserved space counts the left icon (only through the leftIcon property),
        // the right icon and the value column. A long title is therefore capped at what remains
        // instead of pushing the value out.
        measureTextView(
            findViewById(R.id.title),
            horizontalMeasureSpec, heightMeasureSpec,
            textIndent + (leftIcon?.let { iconSize + paddingRight } ?: 0) + rightIconWidth + valueWidth + paddingRight
        )
        val titleWidth = findViewById<TextView>(R.id.title)?.measuredWidth ?: 0
        // The subtitle row reserves the wider of the value and subvalue columns.
        measureTextView(
            findViewById(R.id.subtitle),
            horizontalMeasureSpec, heightMeasureSpec,
            textIndent + (leftIcon?.let { iconSize + paddingRight } ?: 0) + rightIconWidth + paddingRight + max(
                valueWidth,
                subvalueWidth
            )
        )
        val subtitleWidth = findViewById<TextView>(R.id.subtitle)?.measuredWidth ?: 0
        // The row is as wide as its wider text line (title plus value, or subtitle plus subvalue),
        // plus the indent, the icons and the right padding.
        val measuredWidth = textIndent + rightIconWidth + (leftIcon?.let { iconSize + paddingRight } ?: 0) +
                max(subtitleWidth + subvalueWidth, titleWidth + valueWidth) + paddingRight

        // The height fits the taller of the icon and the two stacked text rows inside the vertical
        // padding, and never goes below minimumHeight.
        val measuredHeight = max(
            paddingTop + paddingBottom + max(iconSize, getTextMeasuredHeight()),
            minimumHeight
        )

        val resolvedMeasuredWidth = if (minWidth != UNKNOWN && isHorizontallyUnspecified) {
            max(minWidth, measuredWidth)
        } else {
            measuredWidth
        }
        setMeasuredDimension(
            resolveSize(resolvedMeasuredWidth, widthMeasureSpec),
            resolveSize(measuredHeight, heightMeasureSpec)
        )
    }

    /**
     * A right icon size of 0 in the style means the right icon uses the left icon size.
     */
    private fun getRightIconSize(): Int = if (rightIconSize != 0) rightIconSize else iconSize

    // lower text row (subtitle / subvalue) plus upper text row (title / value)
    private fun getTextMeasuredHeight() =
        max(
            findViewById<TextView>(R.id.subtitle)?.measuredHeight ?: 0,
            findViewById<TextView>(R.id.sub_value)?.measuredHeight ?: 0
        ) +
        max(
            findViewById<TextView>(R.id.title)?.measuredHeight ?: 0,
            findViewById<TextView>(R.id.value)?.measuredHeight ?: 0
        )

    /**
     * Children always get WRAP_CONTENT. getChildMeasureSpec therefore turns an EXACTLY or AT_MOST
     * parent width into AT_MOST of the width minus horizontalPadding, clamped at 0, and an
     * UNSPECIFIED width into UNSPECIFIED. A null view is skipped.
     */
    private fun measureTextView(
        view: View?,
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        horizontalPadding: Int = textIndent + paddingRight + (findViewById<ImageView>(R.id.right_icon)?.measuredWidth
            ?: 0)
    ) {
        view?.let {
            val verticalPadding = paddingTop + paddingBottom
            val childWidthMeasureSpec = getChildMeasureSpec(
                widthMeasureSpec,
                // we should consider the padding and icon size to measure the text view correctly
                horizontalPadding,
                LayoutParams.WRAP_CONTENT
            )
            val childHeightMeasureSpec = getChildMeasureSpec(
                heightMeasureSpec,
                verticalPadding,
                LayoutParams.WRAP_CONTENT
            )
            it.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        }
    }

    /**
     * Forces the icon view to a square of the given size in both directions, regardless of the
     * parent's specs.
     */
    private fun measureIconView(view: View, size: Int) {
        view.measure(
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Positions are in this view's own coordinates, so r - l is the right edge and b - t the
     * height.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val height = b - t
        // All three icon views share this top, centred for iconSize. A right icon of a different
        // size still starts here.
        val iconTop = (height - iconSize) / 2

        leftIconView?.let {
            it.layout(left, iconTop, left + iconSize, iconTop + iconSize)
        }
        badgeIconView?.let {
            // The badge sits badgeIndent in from the left icon's top-left corner, over the icon's
            // box.
            it.layout(left + badgeIndent, iconTop + badgeIndent, left + badgeIndent + badgeSize, iconTop + badgeIndent + badgeSize)
        }

        buttonView?.let {
            // The right edge is inset by the button's own paddingRight, not this view's.
            val buttonRight = r - l - it.paddingRight
            val buttonLeft = buttonRight - it.measuredWidth
            val buttonTop = (height - it.measuredHeight) / 2
            val buttonBottom = buttonTop + it.measuredHeight
            it.layout(buttonLeft, buttonTop, buttonRight, buttonBottom)
        }

        val right = r - l - paddingRight
        rightIconView?.let {
            // The right icon's width is getRightIconSize(), but its bottom still ends at iconTop +
            // iconSize.
            val rightIconLeft = right - getRightIconSize()
            val rightIconBottom = iconTop + iconSize
            it.layout(rightIconLeft, iconTop, right, rightIconBottom)
        }

        // Text starts at textIndent. It moves right by paddingLeft + iconSize only when leftIcon
        // holds a drawable.
        val textLeft = textIndent + (leftIcon?.let { paddingLeft + iconSize } ?: 0)
        // The right edge shared by the value and subvalue columns, to the left of the right icon.
        val valueRight = right - (rightIconView?.let { it.measuredWidth + paddingRight } ?: 0)
        // Initial right edges come from the widths onMeasure gave. They are cut back below if they
        // would cross into the value columns.
        var titleRight = (titleView?.measuredWidth ?: 0) + textLeft
        var subtitleRight = (subtitleView?.measuredWidth ?: 0) + textLeft
        // The left edges of those columns; with no value view, the button's width is used instead.
        var valueLeft = valueRight - (valueView?.measuredWidth ?: buttonView?.measuredWidth ?: 0)
        var subvalueLeft = valueRight - (subvalueView?.measuredWidth ?: buttonView?.measuredWidth ?: 0)

        // Half of the space between the text start and the value column; it becomes the title's
        // share when a value wider than the other half would overlap it.
        val minGap = (valueRight - textLeft) / 2
        val minTextRight = textLeft + minGap

        // A left edge of exactly 0 is left as is. The value columns are narrowed first, so the
        // clipping below leaves the titles that half; both texts were measured beside the whole
        // value, so they are measured again for their share.
        val heightSpec = MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY)
        // Example: valueRight 300, textLeft 16, paddingLeft and paddingRight 16 give minTextRight
        // 158. A value 200 wide gives valueLeft 100, which is under min(titleRight, 158) once the
        // title reaches past 100. So valueLeft becomes 166, the title is remeasured to at most 142
        // and the value to at most 134. A value starting at 200 is left alone.
        if (valueLeft == 0) {
            valueLeft = 0
        } else if (valueLeft < min(titleRight, minTextRight)) {
            // make sure title has visible space
            valueLeft = minTextRight + (paddingRight / 2)
            measureTextView(titleView, MeasureSpec.makeMeasureSpec(valueLeft - (paddingLeft / 2) - textLeft, MeasureSpec.EXACTLY), heightSpec, 0)
            measureTextView(valueView, MeasureSpec.makeMeasureSpec(valueRight - valueLeft, MeasureSpec.EXACTLY), heightSpec, 0)
            titleRight = (titleView?.measuredWidth ?: 0) + textLeft
        }
        if (subvalueLeft == 0) {
            subvalueLeft = 0
        } else if (subvalueLeft < min(subtitleRight, minTextRight)) {
            // make sure subtitle has visible space
            subvalueLeft = minTextRight + (paddingRight / 2)
            measureTextView(subtitleView, MeasureSpec.makeMeasureSpec(subvalueLeft - (paddingLeft / 2) - textLeft, MeasureSpec.EXACTLY), heightSpec, 0)
            measureTextView(subvalueView, MeasureSpec.makeMeasureSpec(valueRight - subvalueLeft, MeasureSpec.EXACTLY), heightSpec, 0)
            subtitleRight = (subtitleView?.measuredWidth ?: 0) + textLeft
        }

        // A title that still overlaps the value has its layout bounds cut to end half of
        // paddingLeft before the value column.
        if (titleRight > valueLeft) {
            titleRight = valueLeft - (paddingLeft / 2)
        }
        // The subtitle is checked against the value column first, and only then against the
        // subvalue column.
        if (subtitleRight > valueLeft) {
            subtitleRight = valueLeft - (paddingLeft / 2)
        } else if (subtitleRight > subvalueLeft) {
            subtitleRight = subvalueLeft - (paddingLeft / 2)
        }

        // The value and subvalue are centred as a pair by their own heights, independent of the
        // left text rows.
        val valueTop = ((b - t) -
                (valueView?.measuredHeight ?: 0) -
                (subvalueView?.measuredHeight ?: 0)) / 2
        val subvalueTop = valueTop +
                (valueView?.measuredHeight ?: 0)
        // The left rows are centred by getTextMeasuredHeight, building upward from the subtitle's
        // bottom edge. Example: height 72, title 24, subtitle 16, value 24 and subvalue 16 give
        // subtitleY 56, subtitleTop 40, titleTop 16, valueTop 16 and subvalueTop 40.
        val subtitleY = (b - t) - (b - t - getTextMeasuredHeight()) / 2
        val subtitleTop = subtitleY - (subtitleView?.measuredHeight ?: 0)
        val titleTop = subtitleTop - (titleView?.measuredHeight ?: 0)

        titleView?.layout(textLeft, titleTop, titleRight, subtitleTop)
        subtitleView?.layout(textLeft, subtitleTop, subtitleRight, subtitleY)

        valueView?.layout(valueLeft, valueTop, valueRight, subvalueTop)
        // The subvalue's bottom is shared with the subtitle's at subtitleY, rather than taken from
        // its own height.
        subvalueView?.layout(subvalueLeft, subvalueTop, valueRight, subtitleY)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateState()
    }

    /**
     * Runs on every drawable state change, so toggling isEnabled fades the whole row to 30%
     * opacity and back.
     */
    private fun updateState() {
        alpha = if (isEnabled) {
            1.0f
        } else {
            0.3f
        }
    }

    /**
     * Uses what tint returns when leftIconTintColor is non-zero, otherwise the drawable as stored.
     * The icon and its background then get the same mask, and the badge view gets the stored
     * badge.
     */
    private fun resolveIconShape() {
        val leftIcon = leftIcon
            ?.takeIf { leftIconTintColor != 0 }?.let {
                it.tint(leftIconTintColor)
            } ?: leftIcon

        findViewById<ImageView>(R.id.left_icon)?.run {
            setImageDrawable(leftIcon.cutBadgeIfNeeded())
            background = leftIconBackground.cutBadgeIfNeeded()
        }

        findViewById<ImageView>(R.id.badge)?.let {
            it.setImageDrawable(badge)
        }
    }

    /**
     * The badge mask applies only when both a badge and iconShapeWithBadge exist. With a badge but
     * no badge mask, the drawable is returned unshaped, as it is for a null receiver.
     */
    private fun Drawable?.cutBadgeIfNeeded() = if (
        badge != null &&
        iconShapeWithBadge != null &&
        this != null
    ) {
        // The block sizes the shape drawable to the full width and height it is given before
        // drawing it.
        ShapedDrawable(this) {
            iconShapeWithBadge.setBounds(0, 0, it.width, it.height)
            iconShapeWithBadge.draw(it)
        }
    } else if (badge == null &&
        iconShape != null &&
        this != null
    ) {
        ShapedDrawable(this) {
            iconShape.setBounds(0, 0, it.width, it.height)
            iconShape.draw(it)
        }
    } else {
        this
    }

    /**
     * Follows the same tint rule as the left icon, but with no mask or background.
     */
    private fun resolveRightIcon() {
        val rightIcon = rightIcon
            ?.takeIf { rightIconTintColor != 0 }?.let {
                it.tint(rightIconTintColor)
            } ?: rightIcon

        findViewById<ImageView>(R.id.right_icon)?.let {
            it.setImageDrawable(rightIcon)
        }
    }

    /**
     * Holds the property's value itself, and the child view mirrors it. onUpdateView runs after
     * every set, including null, where it receives the removed view.
     */
    private open class PropertyWithBackedView<T, V : View>(
        private var currentValue: T?,
        val viewId: Int,
        val onCreateView: (Context) -> V,
        val onUpdateView: (V, T?) -> Unit
    ) : ReadWriteProperty<ListItemView, T?> {
        override fun getValue(thisRef: ListItemView, property: KProperty<*>): T? {
            return currentValue
        }

        /**
         * The value is stored before the view work, so callbacks that read the property see the
         * new value.
         */
        override fun setValue(thisRef: ListItemView, property: KProperty<*>, value: T?) {
            currentValue = value

            // Null removes the child found by id and still calls onUpdateView on the detached
            // view, for example clearing its text.
            if (value == null) {
                thisRef.findViewById<V?>(viewId)?.let {
                    thisRef.removeView(it)
                    onUpdateView(it, currentValue)
                }
            } else {
                // The first non-null value creates the child, assigns viewId and adds it with
                // WRAP_CONTENT params at the end of the child list. Later values reuse it.
                var child = thisRef.findViewById<V?>(viewId)
                if (child == null) {
                    child = onCreateView(thisRef.context)
                    child.id = viewId
                    thisRef.addView(child, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
                onUpdateView(child, currentValue)
            }
        }
    }

    /**
     * Styles each new text view once at creation: the text appearance from the lambda, and for
     * single-line, one line with an end ellipsis. After that, setText carries every update.
     */
    private open class TextViewProperty(
        viewId: Int,
        createView: (Context) -> TextView = { AppCompatTextView(it) },
        textAppearance: () -> Int,
        isSingleLine: () -> Boolean
    ) : PropertyWithBackedView<CharSequence, TextView>(
        null,
        viewId,
        { context ->
            createView(context).also {
                TextViewCompat.setTextAppearance(it, textAppearance())
                if (isSingleLine()) {
                    it.maxLines = 1
                    it.ellipsize = TextUtils.TruncateAt.END
                }
            }
        },
        TextView::setText
    )

    /**
     * Titles use TextBodyView and follow titleSingleLine. Subtitle, value and subvalue below are
     * always single-line, using caption or body views.
     */
    private class TitleViewProperty(
        viewId: Int,
        textAppearance: () -> Int,
        isTitleSingleLine: () -> Boolean
    ) : TextViewProperty(viewId, { TextBodyView(it) }, textAppearance, isTitleSingleLine)

    private class SubtitleViewProperty(
        viewId: Int,
        textAppearance: () -> Int
    ) : TextViewProperty(viewId, { TextCaption1View(it) }, textAppearance, { true })

    private class ValueViewProperty(
        viewId: Int,
        textAppearance: () -> Int
    ) : TextViewProperty(viewId, { TextBodyView(it) }, textAppearance, { true })

    private class SubvalueViewProperty(
        viewId: Int,
        textAppearance: () -> Int
    ) : TextViewProperty(viewId, { TextCaption1View(it) }, textAppearance, { true })

    /**
     * The default update just sets the drawable; the icon properties above each pass their own
     * callback. New icon views use CENTER_INSIDE, so drawables are scaled down to fit but never
     * up.
     */
    private class ImageViewProperty(
        viewId: Int,
        onUpdate: (ImageView, Drawable?) -> Unit = { iv, d ->
            iv.setImageDrawable(d)
        }
    ) : PropertyWithBackedView<Drawable, ImageView>(
        null,
        viewId,
        { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_INSIDE } },
        onUpdate
    )

    /**
     * The default factory makes a plain TagButtonView; the button property passes one that also
     * disables clicks.
     */
    private class ButtonViewProperty(
        viewId: Int,
        createView: (Context) -> Button = { TagButtonView(it) }
    ) : PropertyWithBackedView<CharSequence, Button>(null, viewId, { context -> createView(context) }, Button::setText)
}
