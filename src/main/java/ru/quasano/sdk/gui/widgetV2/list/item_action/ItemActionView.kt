/*
 * Builds a list row from an inflated layout whose title, text appearance and enabled state come
 * from the ym_ListItem attributes. The constructor runs inflate, onViewInflated and init in that
 * order, so subclasses can change the layout or add children before attributes are read. The arrow
 * needs both an enabled row and a click listener. setEnabled and setOnClickListener each recheck
 * that pair, so either call order ends in the same state.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_action

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.setVisible
import ru.quasano.sdk.gui.utils.properties.TextAppearanceProperty
import ru.quasano.sdk.gui.widget.text.TextBodyView
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasTitle

/**
 * Item with a left image slot and a title; its action arrow shows while it is enabled and has a
 * click listener.
 */
open class ItemActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HasTitle {

    /**
     * The delegate gets a lambda that finds the title by id, not a view reference.
     */
    override var titleAppearance: Int by TextAppearanceProperty { findViewById<TextBodyView>(R.id.title) }

    override var title: CharSequence?
        get() = findViewById<TextBodyView>(R.id.title).text
        set(value) {
            findViewById<TextBodyView>(R.id.title).text = value
        }

    /**
     * Inflation must come first, because obtainAttrs writes into child views found by id.
     */
    init {
        inflate()
        onViewInflated()
        init(attrs, defStyleAttr)
    }

    protected open fun inflate() {
        View.inflate(context, R.layout.ym_gui_item_action, this)
    }

    protected open fun onViewInflated() {
    }

    protected open fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        minHeight = resources.getDimensionPixelSize(R.dimen.item_min_height_normal)
        background = AppCompatResources.getDrawable(context, R.drawable.bg_selectable_item)
        context.theme.obtainStyledAttributes(attrs, R.styleable.ym_ListItem, defStyleAttr, 0).apply {
            obtainAttrs(this)
            recycle()
        }
    }

    /**
     * A missing appearance gives -1 and a missing title gives null. Enabled defaults to true, and
     * the isEnabled assignment runs setEnabled, which hides the arrow because no listener exists
     * yet.
     */
    protected open fun obtainAttrs(a: TypedArray) {
        titleAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_TitleTextAppearance, -1)
        title = a.getText(R.styleable.ym_ListItem_ym_title)
        isEnabled = a.getBoolean(R.styleable.ym_ListItem_ym_item_enabled, true)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<AppCompatImageView>(R.id.action).setVisible(hasOnClickListeners() && enabled)
        findViewById<TextBodyView>(R.id.title).alpha = if (enabled) 1f else 0.3f
    }

    /**
     * super makes the view clickable for a non-null listener; this line also clears clickability
     * for null.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        findViewById<AppCompatImageView>(R.id.action).setVisible(isEnabled && listener != null)
        isClickable = listener != null
    }
}
