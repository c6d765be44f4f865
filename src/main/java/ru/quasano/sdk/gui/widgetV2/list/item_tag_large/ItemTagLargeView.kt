/*
 * Builds a list row from the ym_gui_item_tag_l layout and drives its title, subtitle and tag text
 * views through properties that look each view up by id on every access. The constructor runs a
 * fixed sequence: it inflates the layout, calls the onViewInflated hook, then calls init. Init
 * applies the row size, padding and background and reads the ym_ListItem attributes through
 * obtainAttrs. Subclasses swap the layout or add child views by overriding these hooks, and child
 * views already exist by the time obtainAttrs runs.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_tag_large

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
import ru.quasano.sdk.gui.widget.text.TextCaption1View
import ru.quasano.sdk.gui.widget.text.TextCaption2View
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasSubTitle
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasTitle

/**
 * Title line limit used when neither the attribute nor a caller sets one.
 */
private const val TITLE_MAX_LINES_DEFAULT = 2

/**
 * Large item with a left image slot, a title, a subtitle and a tag on the right; a null subtitle
 * or tag hides its view.
 */
open class ItemTagLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HasTitle, HasSubTitle {

    /**
     * The lambdas give TextAppearanceProperty the text view each appearance resource id targets.
     */
    override var titleAppearance: Int by TextAppearanceProperty { findViewById<TextBodyView>(R.id.title) }
    override var subtitleAppearance: Int by TextAppearanceProperty { findViewById<TextCaption1View>(R.id.sub_title) }

    override var title: CharSequence?
        get() = findViewById<TextBodyView>(R.id.title).text
        set(value) {
            findViewById<TextBodyView>(R.id.title).text = value
        }

    override var subTitle: CharSequence?
        get() = findViewById<TextCaption1View>(R.id.sub_title).text
        set(value) {
            findViewById<TextCaption1View>(R.id.sub_title).setTextAndVisibility(value)
        }

    var tagText: CharSequence?
        get() = findViewById<TextCaption2View>(R.id.value).text
        set(value) {
            findViewById<TextCaption2View>(R.id.value).setTextAndVisibility(value)
        }

    var titleMaxLines: Int = TITLE_MAX_LINES_DEFAULT
        set(value) {
            field = value
            // Zero or a negative value means no limit: for example, 0 becomes Int.MAX_VALUE, while
            // 3 caps the title at three lines.
            findViewById<TextBodyView>(R.id.title).maxLines = if (value > 0) value else Int.MAX_VALUE
        }

    init {
        inflate()
        onViewInflated()
        init(attrs, defStyleAttr)
    }

    protected open fun inflate() {
        View.inflate(context, R.layout.ym_gui_item_tag_l, this)
    }

    protected open fun onViewInflated() {
    }

    /**
     * Overrides call super first, so the base attributes are applied before their own; the
     * TypedArray is recycled right after obtainAttrs, so it must not be kept.
     */
    protected open fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        minHeight = resources.getDimensionPixelSize(R.dimen.item_min_height_very_large)
        background = AppCompatResources.getDrawable(context, R.drawable.bg_selectable_item)
        val padding = resources.getDimensionPixelSize(R.dimen.ym_spaceM)
        setPadding(padding, padding, padding, padding)
        context.theme.obtainStyledAttributes(attrs, R.styleable.ym_ListItem, defStyleAttr, 0).apply {
            obtainAttrs(this)
            recycle()
        }
    }

    protected open fun obtainAttrs(a: TypedArray) {
        // A missing appearance attribute yields -1, which is passed to the setters unchanged.
        titleAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_TitleTextAppearance, -1)
        subtitleAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_SubtitleTextAppearance, -1)
        titleMaxLines = a.getInt(R.styleable.ym_ListItem_ym_title_maxLines, TITLE_MAX_LINES_DEFAULT)
        title = a.getText(R.styleable.ym_ListItem_ym_title)
        subTitle = a.getText(R.styleable.ym_ListItem_ym_subtitle)
        tagText = a.getText(R.styleable.ym_ListItem_ym_buttonText)
        isEnabled = a.getBoolean(R.styleable.ym_ListItem_ym_item_enabled, true)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabled rows dim their texts to 30% opacity; subclass overrides apply the same rule to
        // their extra views.
        val alpha = if (enabled) 1f else 0.3f
        findViewById<TextBodyView>(R.id.title).alpha = alpha
        findViewById<TextCaption1View>(R.id.sub_title).alpha = alpha
        findViewById<TextCaption2View>(R.id.value).alpha = alpha
    }
}
