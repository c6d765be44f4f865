/*
 * Builds a card that shows a left icon, a two-line message and a right icon in one horizontal row.
 * The constructor reads the ym_InformerView attributes, creates the three child views, pushes the
 * styled values through the public properties and nests the row as the card's only content. Icon
 * setters tint at the moment of assignment, so the tint colours are fixed before any icon is set.
 * Before Lollipop, shadow compensation computed in the constructor is subtracted from the layout
 * margins when the view is attached.
 */
package ru.quasano.sdk.gui.widget.informer

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.applyRippleEffect
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.setVisible
import ru.quasano.sdk.gui.utils.extensions.supportLollipop
import ru.quasano.sdk.gui.utils.extensions.tint
import ru.quasano.sdk.gui.widget.text.TextBodyView

@Deprecated("Use instead widget TipVectorPrimaryView from V2", ReplaceWith("TipVectorPrimaryView"))
open class TipDefaultView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.ym_TipViewDefault_Style
) : CardView(context, attrs, defStyleAttr) {
    /**
     * Created in init and never replaced, so the properties below can read and write them
     * directly.
     */
    private val leftIconView: AppCompatImageView
    private val messageView: AppCompatTextView
    private val rightIconView: AppCompatImageView

    /**
     * Only read when leftIconShape is assigned; it is set once in init, so an already applied
     * background keeps the colour it had.
     */
    private var leftIconShapeColor: Int = 0
    var rightIconColor: Int = 0
        set(value) {
            field = value
            // Re-assigning the current drawable runs the setter again, so it is tinted with the
            // new colour; the setter touches rightIconView, which is why init creates that view
            // before reading the colour.
            rightIcon = rightIcon
        }

    /**
     * Pixel offsets that are non-zero only before Lollipop; onAttachedToWindow consumes them and
     * resets them to 0.
     */
    private var horizontalExtraMargin = 0
    private var verticalExtraMargin = 0

    /**
     * Not stored: the getter reports true only when the view is VISIBLE.
     */
    var leftIconVisibility: Boolean
        get() {
            return leftIconView.visibility == View.VISIBLE
        }
        set(visibility) {
            leftIconView.setVisible(visibility)
        }

    init {
        // Uses defStyleAttr with no default style resource; the array is recycled only after every
        // read below.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ym_InformerView, defStyleAttr, 0)

        leftIconView = AppCompatImageView(context).apply {
            id = R.id.image
        }
        // Fixed to two lines ending in an ellipsis; the text appearance is applied only when the
        // attribute holds a non-zero resource id.
        messageView = TextBodyView(context).apply {
            setLines(2)
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            array.getResourceId(R.styleable.ym_InformerView_ym_MessageTextAppearance, 0).takeIf { it != 0 }?.let { textAppearance ->
                TextViewCompat.setTextAppearance(this, textAppearance)
            }
        }
        rightIconView = AppCompatImageView(context)

        // Both colours must be read before the icons are applied below, because the icon
        // setters tint with them. A missing attribute gives 0.
        leftIconShapeColor = array.getColor(R.styleable.ym_InformerView_ym_informer_left_icon_shape_color, 0)
        rightIconColor = array.getColor(R.styleable.ym_InformerView_ym_informer_right_icon_color, 0)

        // Each value is applied only when the attribute is present, so missing attributes leave
        // the child view unchanged.
        array.getString(R.styleable.ym_InformerView_ym_informer_message)?.let { message = it }
        array.getStyleableDrawable(context, R.styleable.ym_InformerView_ym_informer_right_icon)?.let { rightIcon = it }
        array.getStyleableDrawable(context, R.styleable.ym_InformerView_ym_informer_left_icon)?.let { leftIcon = it }
        array.getStyleableDrawable(context, R.styleable.ym_InformerView_ym_informer_left_icon_shape)?.let { leftIconShape = it }

        val contentView = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        // Dimensions are read as float pixels and truncated; a missing size gives 0, so the left
        // icon gets a 0×0 slot.
        val iconSize = array.getDimension(R.styleable.ym_InformerView_ym_informer_left_icon_size, 0f).toInt()
        val iconPadding = array.getDimension(R.styleable.ym_InformerView_ym_informer_left_icon_padding, 0f).toInt()
        val messageMargin = array.getDimension(R.styleable.ym_InformerView_ym_informer_message_margin, 0f).toInt()

        contentView.addView(leftIconView, LinearLayout.LayoutParams(iconSize, iconSize))
        // The padding sits inside the fixed square, so the drawable is drawn smaller than
        // iconSize.
        leftIconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        leftIconVisibility = array.getBoolean(R.styleable.ym_InformerView_ym_informer_left_icon_visible, true)
        // Weight 1 lets the message take all width left between the two icons.
        contentView.addView(messageView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1f).apply {
            marginStart = messageMargin
            marginEnd = messageMargin
        })
        contentView.addView(rightIconView, LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        })

        applyRippleEffect(array.getColor(R.styleable.ym_InformerView_ym_informer_ripple_color, 0))

        // Goes through the final addView below, so a subclass cannot intercept this call made
        // during construction.
        addView(contentView)
        array.recycle()

        // Before Lollipop the card reserves space for its shadow; compensate with negative margins once attached
        if (!supportLollipop()) {
            // Example: maxCardElevation 4 px gives horizontal (4 + 0.293).toInt() = 4 and vertical
            // (6 + 0.293).toInt() = 6.
            horizontalExtraMargin = (maxCardElevation + COS_DIFF).toInt()
            verticalExtraMargin = (maxCardElevation * VERTICAL_MULTIPLY + COS_DIFF).toInt()
        }
    }

    var message: CharSequence
        get() {
            return messageView.text
        }
        set(message) {
            messageView.text = message
        }

    var fontColor: Int
        get() {
            return messageView.currentTextColor
        }
        set(fontColor) {
            messageView.setTextColor(fontColor)
        }

    var rightIcon: Drawable?
        get() {
            return rightIconView.drawable
        }
        set(drawable) {
            // The tint is taken at assignment time; null clears the icon.
            rightIconView.setImageDrawable(drawable?.tint(rightIconColor))
        }

    var leftIcon: Drawable?
        get() {
            return leftIconView.drawable
        }
        set(drawable) {
            // The left icon is always tinted with color_type_inverse, whatever the attributes say.
            leftIconView.setImageDrawable(drawable?.tint(ContextCompat.getColor(context, R.color.color_type_inverse)))
        }

    var leftIconShape: Drawable?
        get() {
            return leftIconView.background
        }
        set(drawable) {
            leftIconView.background = drawable?.tint(leftIconShapeColor)
        }

    /**
     * Unlike leftIconVisibility this keeps its own field, so the getter returns the last value
     * set, not the view's state.
     */
    var rightIconVisibility: Boolean = true
        set(visibility) {
            field = visibility
            rightIconView.setVisible(visibility)
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs only while offsets remain and the parent uses MarginLayoutParams; otherwise the
        // offsets stay and are tried again on the next attach.
        if (horizontalExtraMargin != 0 || verticalExtraMargin != 0) {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(
                        leftMargin - horizontalExtraMargin,
                        topMargin - verticalExtraMargin,
                        rightMargin - horizontalExtraMargin,
                        bottomMargin - verticalExtraMargin
                )
                // Zeroing the offsets keeps a detach and reattach from shrinking the margins a
                // second time.
                horizontalExtraMargin = 0
                verticalExtraMargin = 0
            }
        }
    }

    final override fun addView(child: View?) {
        super.addView(child)
    }
}
