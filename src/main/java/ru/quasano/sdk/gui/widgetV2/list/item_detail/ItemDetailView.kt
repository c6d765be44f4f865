/*
 * Builds a list row with a title and a right-hand value from an inflated layout. Both are fed by
 * ym_ListItem attributes and exposed as properties that read and write the child views directly.
 * The constructor inflates, runs the onViewInflated hook, then init, so both text views exist
 * before any setter touches them. The value setter goes through setTextAndVisibility while the
 * title is assigned plainly, and disabling fades both texts to 0.3 alpha.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_detail

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.setTextAndVisibility
import ru.quasano.sdk.gui.utils.properties.TextAppearanceProperty
import ru.quasano.sdk.gui.widget.text.TextBodyView
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasTitle
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasValue

/**
 * Item with a left image slot, a title and its detail value on the right; a null value hides it.
 */
open class ItemDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HasTitle, HasValue {

    override var titleAppearance: Int by TextAppearanceProperty { findViewById<TextBodyView>(R.id.title) }
    override var valueAppearance: Int by TextAppearanceProperty { findViewById<TextBodyView>(R.id.value) }

    override var title: CharSequence?
        get() = findViewById<TextBodyView>(R.id.title).text
        set(value) {
            findViewById<TextBodyView>(R.id.title).text = value
        }

    /**
     * Inside the setter, value is the new text, shadowing this property.
     */
    override var value: CharSequence?
        get() = findViewById<TextBodyView>(R.id.value).text
        set(value) {
            findViewById<TextBodyView>(R.id.value).setTextAndVisibility(value)
        }

    /**
     * These calls run inside the constructor, before any subclass property initialisers, so
     * overridden hooks must not rely on subclass fields being set yet.
     */
    init {
        inflate()
        onViewInflated()
        init(attrs, defStyleAttr)
    }

    protected open fun inflate() {
        View.inflate(context, R.layout.ym_gui_item_detail, this)
    }

    protected open fun onViewInflated() {
    }

    protected open fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        // A parent that adds the view with its own layout params replaces the ones set here.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        minHeight = resources.getDimensionPixelSize(R.dimen.item_min_height_normal)
        background = AppCompatResources.getDrawable(context, R.drawable.bg_selectable_item)
        context.theme.obtainStyledAttributes(attrs, R.styleable.ym_ListItem, defStyleAttr, 0).apply {
            obtainAttrs(this)
            recycle()
        }
    }

    /**
     * Appearances are applied before texts. A missing appearance gives -1 and a missing value text
     * gives null.
     */
    protected open fun obtainAttrs(a: TypedArray) {
        titleAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_TitleTextAppearance, -1)
        valueAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_ValueTextAppearance, -1)
        title = a.getText(R.styleable.ym_ListItem_ym_title)
        value = a.getText(R.styleable.ym_ListItem_ym_value)
        isEnabled = a.getBoolean(R.styleable.ym_ListItem_ym_item_enabled, true)
    }

    /**
     * Only the two text views fade; no other child is changed.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val alpha = if (enabled) 1f else 0.3f
        findViewById<TextBodyView>(R.id.title).alpha = alpha
        findViewById<TextBodyView>(R.id.value).alpha = alpha
    }
}
