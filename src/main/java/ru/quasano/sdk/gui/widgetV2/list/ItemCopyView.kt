/*
 * A list row that inflates ym_gui_item_copy, shows a title next to a value button, and hides the
 * button when the value is empty. Construction inflates the layout before reading the styled
 * attributes, because every property setter looks up its child view by id. Click listeners,
 * long-click listeners and the enabled state set on the row are passed on to the value button, so
 * the row and the button act together.
 */
package ru.quasano.sdk.gui.widgetV2.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import ru.quasano.sdk.gui.gui.R
import androidx.core.view.isVisible
import ru.quasano.sdk.gui.utils.properties.TextAppearanceProperty
import ru.quasano.sdk.gui.widget.button.FlatButtonView
import ru.quasano.sdk.gui.widget.text.TextBodyView
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasTitle

/**
 * List item with a title and a value button, the value button is hidden when the value is empty
 */
public class ItemCopyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListItemCopy_Style
) : ConstraintLayout(context, attrs, defStyleAttr),
    HasTitle {

    /**
     * The lambda finds the title child by id, and that child exists only after inflate() has added
     * the layout.
     */
    override var titleAppearance: Int by TextAppearanceProperty { findViewById<TextBodyView>(R.id.title) }

    override var title: CharSequence?
        get() = findViewById<TextBodyView>(R.id.title).text
        set(value) {
            findViewById<TextBodyView>(R.id.title).text = value
        }

    public var value: CharSequence?
        get() = findViewById<FlatButtonView>(R.id.value).text
        set(value) {
            // Null or "" hides the button and collapses it to GONE, while a value such as "42"
            // shows it again.
            findViewById<FlatButtonView>(R.id.value).isVisible = !value.isNullOrEmpty()
            findViewById<FlatButtonView>(R.id.value).text = value
        }

    init {
        // Must run before init(), because the setters called there use findViewById on the
        // children that this inflates.
        inflate()
        init(attrs, defStyleAttr)
    }

    private fun inflate() {
        View.inflate(context, R.layout.ym_gui_item_copy, this)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        // Sets full width and content height as defaults; a parent that adds the view with
        // explicit params replaces them.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        background = AppCompatResources.getDrawable(context, R.drawable.bg_selectable_item)

        // No default style resource is passed, so values come from the XML attributes or from the
        // theme style that defStyleAttr points to.
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ym_ListItem,
            defStyleAttr,
            0
        )

        // -1 is what gets passed when the attribute is absent.
        titleAppearance = array.getResourceId(R.styleable.ym_ListItem_ym_TitleTextAppearance, -1)

        title = array.getText(R.styleable.ym_ListItem_ym_title)
        // Goes through the value setter, so an absent attribute leaves the button hidden.
        value = array.getText(R.styleable.ym_ListItem_ym_value)

        // Defaults to enabled and runs the overridden setEnabled, which also changes the child
        // views.
        isEnabled = array.getBoolean(R.styleable.ym_ListItem_ym_item_enabled, true)

        array.recycle()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The value button handles its own clicks, so it gets the same listener; passing null
        // clears it on both.
        findViewById<FlatButtonView>(R.id.value).setOnClickListener(l)
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        super.setOnLongClickListener(l)
        findViewById<FlatButtonView>(R.id.value).setOnLongClickListener(l)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        findViewById<FlatButtonView>(R.id.value).isEnabled = enabled
        // The title drops to 30% opacity while the row is disabled.
        findViewById<TextBodyView>(R.id.title).alpha = if (enabled) 1.0f else 0.3f
    }
}
