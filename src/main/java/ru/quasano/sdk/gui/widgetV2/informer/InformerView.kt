/*
 * Builds a card informer that inflates a layout with an icon, a message label and an action label,
 * then configures them from styled attributes and later through properties. Each property setter
 * stores its value and looks up its child view by id, so the layout must be inflated before any
 * setter runs. The icon and the action label are shown or hidden depending on whether their value
 * is null. The enabled state is passed down to all three children.
 */
package ru.quasano.sdk.gui.widgetV2.informer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.hide
import ru.quasano.sdk.gui.utils.extensions.show
import ru.quasano.sdk.gui.utils.extensions.tint
import ru.quasano.sdk.gui.utils.properties.TextAppearanceProperty
import ru.quasano.sdk.gui.widget.BaseCardView
import ru.quasano.sdk.gui.widget.text.TextBodyView

/**
 * This is the standard informer with icon, message and action labels
 */
open class InformerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_Informer_Style
) : BaseCardView(context, attrs, defStyleAttr) {

    var leftIcon: Drawable? = null
        set(value) {
            field = value
            // A null drawable hides the icon view without clearing it, so the previous image stays
            // set on the hidden view.
            with(findViewById<AppCompatImageView>(R.id.icon)) {
                if (value != null) {
                    show()
                    // Uses whatever leftIconTint holds at this moment. During init that is still
                    // null, and the leftIconTint setter applies the real tint afterwards.
                    leftIconTint?.let { value.tint(it) }
                    setImageDrawable(value)
                } else {
                    hide()
                }
            }
        }
    var leftIconTint: ColorStateList? = null
        set(value) {
            field = value
            // Tints the drawable object that is already displayed, so setImageDrawable does not
            // need to be called again. Setting null leaves any earlier tint on the drawable.
            value?.let { leftIcon?.tint(it) }
        }
    var messageAppearance: Int by TextAppearanceProperty { findViewById<TextBodyView>(R.id.message) }

    var message: CharSequence? = null
        set(value) {
            field = value
            with(findViewById<TextBodyView>(R.id.message)) {
                text = value
            }
        }

    var actionAppearance: Int by TextAppearanceProperty { findViewById<TextBodyView>(R.id.action) }

    var action: CharSequence? = null
        set(value) {
            field = value
            with(findViewById<TextBodyView>(R.id.action)) {
                // A null action hides the label but leaves its previous text in place.
                if (value != null) {
                    show()
                    text = value
                } else {
                    hide()
                }
            }
        }
    var actionClickListener: OnClickListener? = null
        set(value) {
            field = value
            with(findViewById<TextBodyView>(R.id.action)) {
                setOnClickListener(value)
            }
        }

    init {
        // Must come before the setters below, because each one calls findViewById on the inflated
        // children.
        inflate()
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ym_InformerView,
            defStyleAttr, 0
        )

        // init left icon
        this.leftIcon =
            a.getStyleableDrawable(context, R.styleable.ym_InformerView_ym_informer_left_icon)
        // Assigned after leftIcon so the stored drawable exists and gets tinted here.
        leftIconTint = a.getColorStateList(
            R.styleable.ym_InformerView_ym_informer_left_icon_shape_color
        )

        // init message
        this.message = a.getString(R.styleable.ym_InformerView_ym_informer_message)
        messageAppearance = a.getResourceId(R.styleable.ym_InformerView_ym_MessageTextAppearance, -1)
        val messageLabel = findViewById<TextBodyView>(R.id.message)
        // Defaults to Int.MAX_VALUE, so the message has no line limit unless the style sets one.
        messageLabel.maxLines =
            a.getInt(R.styleable.ym_InformerView_ym_informer_message_max_lines, Int.MAX_VALUE)

        // init action
        this.action = a.getString(R.styleable.ym_InformerView_ym_informer_action_text)
        actionAppearance =
            a.getResourceId(R.styleable.ym_InformerView_ym_informer_action_appearance, -1)

        // Goes through the overridden setEnabled, so the children get the same state. Defaults to
        // enabled.
        isEnabled = a.getBoolean(R.styleable.ym_InformerView_ym_informer_enabled, true)
        a.recycle()
    }

    /**
     * Overrides must inflate views with ids icon, message and action of the types the setters and
     * setEnabled look up.
     */
    protected open fun inflate() {
        View.inflate(context, R.layout.ym_gui_informer_view, this)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val imageView: AppCompatImageView = findViewById(R.id.icon)
        imageView.isEnabled = enabled
        val messageLabel: TextBodyView = findViewById(R.id.message)
        messageLabel.isEnabled = enabled
        val actionLabel: TextBodyView = findViewById(R.id.action)
        actionLabel.isEnabled = enabled
    }
}
