/*
 * Provides a card-based tip that shows a single message text view, inflated from the ym_tip
 * layout. Construction runs a fixed order: inflate, then onViewInflated, where subclasses add
 * their child views, then init. init reads the ym_TipView attributes through obtainAttrs and a
 * maxLines value from the TextInputView styleable. Background, message, text appearance and
 * enabled state are all kept on the card or on the message view looked up by R.id.message.
 */
package ru.quasano.sdk.gui.widgetV2.tip

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.applyRippleEffect
import ru.quasano.sdk.gui.widget.BaseCardView
import ru.quasano.sdk.gui.widget.text.TextBodyView

/**
 * Tip abstract view
 */
abstract class AbstractTipView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    /**
     * The setter applies the new card color together with the default ripple color. obtainAttrs
     * sets the colors directly, so this field keeps its default after styled attributes are read.
     */
    var background: Int = ContextCompat.getColor(context, R.color.color_card)
        /**
         * View already has getBackground returning a Drawable. Renaming the JVM getter prevents
         * this Int property from clashing with it.
         */
        @JvmName("getBackground_2")
        get
        set(@ColorInt value) {
            field = value
            backgroundColor(field, ContextCompat.getColor(context, R.color.color_ripple))
        }

    /**
     * This keeps the last style that was applied, so the getter can report it; it is never read
     * back from the view.
     */
    private var messageAppearanceId: Int = R.style.Text_Body_Medium

    /**
     * the message text.
     */
    var message: CharSequence?
        get() = findViewById<TextBodyView>(R.id.message).text
        set(value) {
            findViewById<TextBodyView>(R.id.message).text = value
        }

    var messageAppearance: Int
        @StyleRes
        get() = messageAppearanceId
        set(@StyleRes resId) {
            // A zero resource id is ignored and leaves the current appearance in place.
            // obtainAttrs passes zero when the attribute is absent.
            if (resId != 0) {
                messageAppearanceId = resId
                findViewById<TextBodyView>(R.id.message).also { view ->
                    TextViewCompat.setTextAppearance(view, resId)
                }
            }
        }

    /**
     * This runs inside the base constructor, so subclass overrides called from here see subclass
     * properties that have initializers still unset.
     */
    init {
        inflate()
        onViewInflated()
        init(attrs, defStyleAttr)
    }

    @CallSuper
    protected open fun inflate() {
        View.inflate(context, R.layout.ym_tip, this)
    }

    @CallSuper
    protected open fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        // styles
        var a = context.theme.obtainStyledAttributes(attrs, R.styleable.ym_TipView, defStyleAttr, 0)
        // The first typed array is handed to overridable obtainAttrs and recycled right after, so
        // overrides must not keep it.
        obtainAttrs(a)
        a.recycle()
        a = context.theme.obtainStyledAttributes(attrs, R.styleable.TextInputView, defStyleAttr, 0)
        findViewById<TextBodyView>(R.id.message).apply {
            // With no maxLines attribute this falls back to Int.MAX_VALUE, which leaves the
            // message effectively unlimited.
            maxLines = a.getInt(R.styleable.TextInputView_android_maxLines, Int.MAX_VALUE)
        }
        a.recycle()
    }

    /**
     * Reads custom attributes from [a]
     */
    @CallSuper
    protected open fun obtainAttrs(a: TypedArray) {
        // Each color falls back to its resource default, color_card for the background and
        // color_ripple for the ripple, when the attribute is missing.
        backgroundColor(a.getColor(R.styleable.ym_TipView_ym_tip_background_color, ContextCompat.getColor(context, R.color.color_card)),
            a.getColor(R.styleable.ym_TipView_ym_tip_background_ripple_color, ContextCompat.getColor(context, R.color.color_ripple)))
        messageAppearance = a.getResourceId(R.styleable.ym_TipView_ym_tip_message_text_appearance, 0)
        message = a.getString(R.styleable.ym_TipView_ym_tip_message)
        // Enabled defaults to true. Assigning isEnabled goes through setEnabled, so subclass
        // overrides also update their child views here.
        isEnabled = a.getBoolean(R.styleable.ym_TipView_ym_tip_enabled, true)
    }

    @CallSuper
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<TextBodyView>(R.id.message).isEnabled = enabled
    }

    private fun backgroundColor(@ColorInt bg: Int, @ColorInt ripple: Int) {
        // The fill and the ripple are applied together, so any change of background color also
        // resets the ripple.
        setCardBackgroundColor(bg)
        applyRippleEffect(ripple)
    }

    /**
     * Called after inflate view and before [obtainAttrs]
     */
    @CallSuper
    protected open fun onViewInflated() {
        // implementation in children
    }

}
