/*
 * Card widget that shows one message, with an optional leading icon and an optional flat action
 * button, configured from the ym_InformerView theme attributes. The init block reads the styled
 * attributes once, builds the message view, applies the icon, creates the button only when
 * ym_show_action is true, sets the initial texts and then adds a horizontal row holding the
 * message and the button. Button clicks go through one fixed View listener that forwards to
 * whichever OnActionClickListener is set at click time. The progress methods drive the same
 * button, so without it the action, progress and listener calls have no visible effect.
 */
package ru.quasano.sdk.gui.widget.informer

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.getThemedColor
import ru.quasano.sdk.gui.utils.extensions.tint
import ru.quasano.sdk.gui.widget.BaseCardView
import ru.quasano.sdk.gui.widget.button.FlatButtonView

open class InformerActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_InformerViewAction_Style
) : BaseCardView(context, attrs, defStyleAttr) {

    /**
     * Assigned in init before the icon setter runs, because that setter writes compound drawables
     * onto this view.
     */
    private val messageView: AppCompatTextView
    /**
     * Stays null unless ym_show_action is true; every use goes through a safe call, so when it is
     * missing the action text and progress calls do nothing.
     */
    private var actionView: FlatButtonView? = null

    private var actionClickListener: OnActionClickListener? = null
    /**
     * Reads actionClickListener when a click arrives, so a listener set after construction still
     * receives clicks.
     */
    private val clickListener = View.OnClickListener {
        actionClickListener?.onActionClick()
    }

    var message: CharSequence
        get() = messageView.text ?: ""
        set(value) {
            messageView.text = value
        }

    var action: CharSequence?
        get() = actionView?.text
        set(value) {
            actionView?.text = value
        }

    var icon: Drawable?
        get() = null
        set(value) {
            // A null icon clears the compound drawable slot, so the icon padding does not shift
            // the text.
            // Compound drawables need bounds. A drawable with no intrinsic size gets 0 by 0
            // bounds, or -1 by -1 for a color drawable.
            value?.setBounds(0, 0, value.intrinsicWidth, value.intrinsicHeight)
            messageView.setCompoundDrawables(value, null, null, null)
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
            // The length filter also applies to setText, so a 200-character message keeps only its
            // first 140 characters.
            messageView = AppCompatTextView(context).apply {
                // message length is limited to MAX_LENGTH characters
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_LENGTH))
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
                compoundDrawablePadding =
                    getDimensionPixelSize(R.styleable.ym_InformerView_ym_informer_left_icon_padding, 0)
                // A resource id of 0 means the attribute is absent, so the view keeps its default
                // text appearance.
                getResourceId(R.styleable.ym_InformerView_ym_MessageTextAppearance, 0)
                    .takeIf { it != 0 }
                    ?.let { messageAppearanceId ->
                        TextViewCompat.setTextAppearance(this, messageAppearanceId)
                    }
            }

            // try to set left icon from attrs
            icon = getStyleableDrawable(context, R.styleable.ym_InformerView_ym_informer_left_icon)
                ?.also { drawable ->
                val leftIconShapeColor = getColor(
                    R.styleable.ym_InformerView_ym_informer_left_icon_shape_color,
                    Color.TRANSPARENT
                )
                // Transparent is also the default here, so an unset shape color leaves the
                // drawable untinted.
                if (leftIconShapeColor != Color.TRANSPARENT) {
                    drawable.tint(leftIconShapeColor)
                }
            }

            if (getBoolean(R.styleable.ym_InformerView_ym_show_action, false)) {
                actionView = FlatButtonView(context).also { view ->
                    view.setOnClickListener(clickListener)
                    view.setSchemeColor(context.getThemedColor(R.attr.colorAccent))
                }
            }

            getString(R.styleable.ym_InformerView_ym_informer_message)?.let { message = it }
            // Runs after actionView is created; otherwise the null-safe action setter would drop
            // the text from the attribute.
            getString(R.styleable.ym_InformerView_ym_informer_action_text)?.let { action = it }
            recycle()
        }

        // The row is built after the attribute array is recycled and includes the button only if
        // it was created above.
        addView(initContentView(context))
    }

    private fun initContentView(context: Context): LinearLayout {
        return LinearLayout(context).also { content ->
            content.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            content.orientation = LinearLayout.HORIZONTAL
            content.gravity = Gravity.END

            // Zero width with weight 1 lets the button keep its wrapped width while the message
            // takes all the rest of the row.
            content.addView(
                messageView,
                LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
            )
            actionView?.let { action ->
                content.addView(
                    action,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                )
            }
        }
    }

    fun setActionListener(actionClickListener: OnActionClickListener) {
        this.actionClickListener = actionClickListener
    }

    fun showProgress() {
        actionView?.showProgress(true)
    }

    fun hideProgress() {
        actionView?.showProgress(false)
    }

    interface OnActionClickListener {
        fun onActionClick()
    }
}
