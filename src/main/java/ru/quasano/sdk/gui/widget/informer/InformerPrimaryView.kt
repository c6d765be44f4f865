/*
 * Deprecated card that shows a left icon with an optional tinted shape background, a two-line
 * message and a right icon in one vertically centered row. Init reads the ym_InformerView
 * attributes in order: tint colors, the message view, the initial message and drawables, then
 * sizes, padding, margins and left icon visibility while building the row, and it recycles the
 * array last. The public properties write straight into the child views, and the icon setters
 * reuse the colors captured in init, so icons set later get the same tints.
 */
package ru.quasano.sdk.gui.widget.informer

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.applyRippleEffect
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.setVisible
import ru.quasano.sdk.gui.utils.extensions.tint
import ru.quasano.sdk.gui.widget.BaseCardView
import ru.quasano.sdk.gui.widget.text.TextBodyView

@Deprecated(
    message = "Use ",
    replaceWith = ReplaceWith("TipDefaultView(context)")
)
open class InformerPrimaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_InformerViewPrimary_Style
) : BaseCardView(context, attrs, defStyleAttr) {

    private val leftIconView: AppCompatImageView = AppCompatImageView(context).apply {
        id = R.id.image
    }
    private val messageView: AppCompatTextView
    private val rightIconView: AppCompatImageView = AppCompatImageView(context)
    /**
     * Read from attributes at the top of init, before any drawable setter runs, so icons given as
     * attributes and icons set later use the same color.
     */
    private var leftIconShapeColor = Color.TRANSPARENT
    private var rightIconColor = Color.TRANSPARENT

    var message: CharSequence
        get() = messageView.text
        set(value) {
            messageView.text = value
        }

    var rightIcon: Drawable?
        get() = rightIconView.drawable
        set(value) {
            // Tints with rightIconColor and stores the result; when that attribute was not set,
            // Color.TRANSPARENT is still passed to tint.
            rightIconView.setImageDrawable(value?.tint(rightIconColor))
        }

    var leftIcon: Drawable?
        get() = leftIconView.drawable
        set(value) {
            // The icon color always comes from the color_type_inverse resource, whatever the
            // attributes say.
            leftIconView.setImageDrawable(value?.tint(ContextCompat.getColor(context, R.color.color_type_inverse)))
        }

    var leftIconShape: Drawable?
        get() = leftIconView.background
        set(value) {
            leftIconView.background = value?.tint(leftIconShapeColor)
        }

    var leftIconVisibility: Boolean
        get() = leftIconView.visibility == View.VISIBLE
        set(value) {
            leftIconView.setVisible(value)
        }

    /**
     * Final because init calls addView while a subclass is still being constructed; an override
     * would run before that subclass's own fields are initialized.
     */
    final override fun addView(child: View?) {
        super.addView(child)
    }

    init {
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.ym_InformerView, defStyleAttr, 0)) {
            rightIconColor = getColor(R.styleable.ym_InformerView_ym_informer_right_icon_color, Color.TRANSPARENT)
            leftIconShapeColor = getColor(R.styleable.ym_InformerView_ym_informer_left_icon_shape_color, Color.TRANSPARENT)

            messageView = TextBodyView(context).apply {
                // Exactly two lines, so the card height is the same for short and long messages,
                // and longer text ends in an ellipsis.
                setLines(2)
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
                getResourceId(R.styleable.ym_InformerView_ym_MessageTextAppearance, 0)
                    .takeIf { it != 0 }
                    ?.let { messageTextAppearanceId ->
                        TextViewCompat.setTextAppearance(this, messageTextAppearanceId)
                    }
            }
            getString(R.styleable.ym_InformerView_ym_informer_message)?.let { message = it }
            // These run after the colors are read, so drawables from attributes get the configured
            // tints; a missing attribute leaves that view empty.
            getStyleableDrawable(context, R.styleable.ym_InformerView_ym_informer_right_icon)?.let { rightIcon = it }
            getStyleableDrawable(context, R.styleable.ym_InformerView_ym_informer_left_icon)?.let { leftIcon = it }
            getStyleableDrawable(context, R.styleable.ym_InformerView_ym_informer_left_icon_shape)?.let { leftIconShape = it }

            addView(
                LinearLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL

                    // getDimension gives pixels as a float and toInt truncates, so 10.7px becomes
                    // 10; a missing size gives a 0 by 0 left icon.
                    val leftIconSize = getDimension(R.styleable.ym_InformerView_ym_informer_left_icon_size, 0f).toInt()
                    val leftIconPadding = getDimension(R.styleable.ym_InformerView_ym_informer_left_icon_padding, 0f).toInt()

                    // Inside this apply block, addView is the row's own method, not the card's
                    // final override.
                    addView(
                        leftIconView,
                        LinearLayout.LayoutParams(leftIconSize, leftIconSize)
                    )
                    leftIconView.setPadding(leftIconPadding, leftIconPadding, leftIconPadding, leftIconPadding)

                    val messageMargins = getDimension(R.styleable.ym_InformerView_ym_informer_message_margin, 0f).toInt()

                    // Defaults to true, so the left icon shows unless the attribute turns it off.
                    leftIconVisibility = getBoolean(R.styleable.ym_InformerView_ym_informer_left_icon_visible, true)

                    // Weight 1 gives the row's spare width to the message, which pushes the right
                    // icon to the end edge.
                    addView(
                        messageView,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f
                        ).apply {
                            marginStart = messageMargins
                            marginEnd = messageMargins
                        }
                    )

                    addView(
                        rightIconView,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ).apply {
                            gravity= Gravity.CENTER_VERTICAL
                        }
                    )
                    // Qualified with the card's label because a plain this here is the row; the
                    // ripple goes on the card itself.
                    this@InformerPrimaryView.applyRippleEffect()
                }
            )
            recycle()
        }
    }
}
