/*
 * Builds a state screen with an icon, title, subtitle and an optional action button, and fills
 * them from ym_State style attributes when the view is created. Each text property is delegated to
 * a view looked up by id on every access, so the layout from inflate() must already be attached
 * when the init block runs. The action button is shown only while action is non-null, and clicks
 * are forwarded to whatever actionListener holds at the moment of the click.
 */
package ru.quasano.sdk.gui.widget.state_screen

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

import androidx.annotation.StyleRes

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.hide
import ru.quasano.sdk.gui.utils.extensions.show
import ru.quasano.sdk.gui.utils.properties.TextAppearanceProperty
import ru.quasano.sdk.gui.utils.properties.TextValueProperty
import ru.quasano.sdk.gui.widget.button.FlatButtonView
import ru.quasano.sdk.gui.widget.text.TextBodyView
import ru.quasano.sdk.gui.widget.text.TextCaption1View
import ru.quasano.sdk.gui.widgetV2.image.AbstractIconImageView

open class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_StateEmpty_Style
) : AbstractStateView(context, attrs, defStyleAttr) {

    /**
     * Style resource applied to the title view; the property writes through to the view instead of
     * keeping its own copy.
     */
    @get:StyleRes
    var titleAppearance: Int by TextAppearanceProperty { findViewById<TextBodyView>(R.id.title) }
    var title: CharSequence? by TextValueProperty { findViewById<TextBodyView>(R.id.title) }

    @get:StyleRes
    var subtitleAppearance: Int by TextAppearanceProperty { findViewById<TextCaption1View>(R.id.subtitle) }
    var subtitle: CharSequence? by TextValueProperty { findViewById<TextCaption1View>(R.id.subtitle) }

    override fun getIconView() = findViewById<AbstractIconImageView>(R.id.icon)

    /**
     * Setting null hides the button and keeps its old text, while any non-null value, including an
     * empty string, shows it with that text.
     */
    var action: CharSequence? = null
        set(value) {
            field = value
            val view = findViewById<FlatButtonView>(R.id.action)
            if (value != null) {
                view.show()
                view.text = value
            } else {
                view.hide()
            }
        }

    /**
     * A missing attribute makes getString return null, so an unset ym_state_action leaves the
     * button hidden.
     */
    init {
        context
            .theme
            .obtainStyledAttributes(attrs, R.styleable.ym_State, defStyleAttr, 0)
            .apply(::obtainAttrs)
            .recycle()
    }

    override fun inflate() {
        View.inflate(context, R.layout.ym_gui_empty_state_view, this)
    }

    private fun obtainAttrs(a: TypedArray) {
        with(a) {
            icon = getStyleableDrawable(context, R.styleable.ym_State_ym_state_icon)
            // -1 is passed on when the attribute is unset, and TextAppearanceProperty decides what
            // that means.
            titleAppearance = getResourceId(R.styleable.ym_State_ym_StateTitleAppearance, -1)
            title = getString(R.styleable.ym_State_ym_state_title)
            subtitleAppearance = getResourceId(R.styleable.ym_State_ym_StateSubtitleAppearance, -1)
            subtitle = getString(R.styleable.ym_State_ym_state_subtitle)
            action = getString(R.styleable.ym_State_ym_state_action)
        }
    }

    /**
     * The listener is read when the click happens, so assigning actionListener after creation
     * still takes effect.
     */
    override fun onViewInflated() {
        super.onViewInflated()
        findViewById<FlatButtonView>(R.id.action)
            .setOnClickListener {
                actionListener?.invoke()
            }
    }

    /**
     * ColorStateList.valueOf gives every state the same color, so pressed and disabled look like
     * the normal state for both the icon tint and the text.
     */
    fun setActionTextColor(color: Int) {
        with(findViewById<FlatButtonView>(R.id.action)) {
            iconStateColor = ColorStateList.valueOf(color)
            setTextColor(color)
        }
    }

    var actionListener: (() -> Unit)? = null
}
