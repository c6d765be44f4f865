/*
 * A vertical LinearLayout list item with a caption-styled title view and a body-styled value view,
 * both inflated from a layout. The text properties and appearance properties do not cache
 * anything: each access looks up the child view by id. Construction must inflate first and then
 * read the styled attributes, because every property write reaches into those children. Disabling
 * the item dims only the two text views.
 */
package ru.quasano.sdk.gui.widgetV2.list

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.properties.TextAppearanceProperty
import ru.quasano.sdk.gui.widget.text.TextBodyView
import ru.quasano.sdk.gui.widget.text.TextCaption1View
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasTitle
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasValue

class ItemVerticalDataView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.ym_ListItemVerticalData_Style
) : LinearLayout(context, attrs, defStyleAttr), HasTitle, HasValue {

    /**
     * The lookup lambda gives the delegate the title view; init assigns this value from the style.
     */
    @get:StyleRes
    override var titleAppearance: Int by TextAppearanceProperty { findViewById<TextCaption1View>(R.id.title) }

    @get:StyleRes
    override var valueAppearance: Int by TextAppearanceProperty { findViewById<TextBodyView>(R.id.value) }

    /**
     * The layout is inflated before init because the title, value and appearance writes in init
     * look up these children by id and would fail if the children did not exist yet.
     */
    init {
        inflate(context, R.layout.ym_gui_item_vertical_data, this)
        init(attrs, defStyleAttr)
    }

    override var title: CharSequence?
        get() = findViewById<TextCaption1View>(R.id.title).run { text }
        set(value) = findViewById<TextCaption1View>(R.id.title).run { text = value }

    override var value: CharSequence?
        get() = findViewById<TextBodyView>(R.id.value).run { text }
        set(value) = findViewById<TextBodyView>(R.id.value).run { text = value }

    /**
     * This sets fixed full-width layout params, equal spacing on all four sides and a selectable
     * background, then applies the attribute values.
     */
    fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.ym_spaceM)
        setPadding(padding, padding, padding, padding)
        background = AppCompatResources.getDrawable(context, R.drawable.bg_selectable_item)

        // Attributes come from the XML and from the default style attribute. The default style
        // resource is 0, and -1 is passed on when no text appearance is given.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ym_ListItem, defStyleAttr, 0).let {
            try {
                titleAppearance = it.getResourceId(R.styleable.ym_ListItem_ym_TitleTextAppearance, -1)
                valueAppearance = it.getResourceId(R.styleable.ym_ListItem_ym_ValueTextAppearance, -1)
                title = it.getText(R.styleable.ym_ListItem_ym_title)
                value = it.getText(R.styleable.ym_ListItem_ym_value)
                // Assigning isEnabled goes through the setEnabled override, so a disabled item is
                // dimmed from the start. The item is enabled when the attribute is missing.
                isEnabled = it.getBoolean(R.styleable.ym_ListItem_ym_item_enabled, true)
            } finally {
                // The finally block recycles the TypedArray even if one of the property writes
                // throws.
                it.recycle()
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Disabled text is drawn at 30% opacity. The background and padding stay the same.
        val alpha = if (enabled) 1f else 0.3f
        findViewById<TextCaption1View>(R.id.title).alpha = alpha
        findViewById<TextBodyView>(R.id.value).alpha = alpha
    }
}
