/*
 * Form row that shows a caption title over a value text and an arrow icon, inflated from
 * view_form_select. The arrow is visible only while the row is enabled and has a click listener.
 * Init inflates the layout first because every setter and override below finds child views by id.
 * It then takes title, value and enabled state from the ym_ListItem attributes.
 */
package ru.quasano.sdk.gui.widget.form

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getDimensionPixelOffset
import ru.quasano.sdk.gui.utils.extensions.getThemedColor
import ru.quasano.sdk.gui.utils.extensions.setVisible
import ru.quasano.sdk.gui.widget.text.TextBodyView
import ru.quasano.sdk.gui.widget.text.TextCaption1View

/**
 * Виджет элемента формы ввода
 */
open class FormSelectView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle) {

    /**
     * The backing field only mirrors the last assignment, and reads come from the
     * TextCaption1View.
     */
    var title: CharSequence? = null
        get() = findViewById<TextCaption1View>(R.id.title).text
        set(value) {
            field = value
            findViewById<TextCaption1View>(R.id.title).text = value
        }

    var value: CharSequence? = null
        get() = findViewById<TextBodyView>(R.id.value).text
        set(value) {
            field = value
            findViewById<TextBodyView>(R.id.value).text = value
        }

    var iconTintColor = context.getThemedColor(R.attr.colorLink)
        set(value) {
            field = value
            // A single-colour list gives the arrow the same tint in every state.
            ImageViewCompat.setImageTintList(findViewById<AppCompatImageView>(R.id.arrow), ColorStateList.valueOf(value))
        }

    init {
        inflate(context, R.layout.view_form_select, this)
        minHeight = getDimensionPixelOffset(R.dimen.item_min_height_very_large)
        background = AppCompatResources.getDrawable(context, R.drawable.bg_selectable_item)
        val typedArray = context.theme.obtainStyledAttributes(attr, R.styleable.ym_ListItem, defStyle, 0)
        title = typedArray.getString(R.styleable.ym_ListItem_ym_title)
        value = typedArray.getString(R.styleable.ym_ListItem_ym_value)
        // This defaults to true when the attribute is absent; no click listener exists yet during
        // init, so the arrow starts hidden.
        typedArray.getBoolean(R.styleable.ym_ListItem_ym_item_enabled, true).also { enabled ->
            isEnabled = enabled
        }
        typedArray.recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // This method and setOnClickListener both test the same two conditions, so call order does
        // not matter: enabling the row and then setting a listener shows the arrow, and a later
        // setOnClickListener(null) hides it.
        findViewById<AppCompatImageView>(R.id.arrow).setVisible(enabled && hasOnClickListeners())
        findViewById<TextBodyView>(R.id.value).isEnabled = enabled
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        findViewById<AppCompatImageView>(R.id.arrow).setVisible(l != null && isEnabled)

    }
}
