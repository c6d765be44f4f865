/*
 * Builds a list row with a title, a subtitle and a link text on one ConstraintLayout inflated from
 * ym_gui_item_link_l. Construction is a fixed sequence: inflate the layout, run the onViewInflated
 * hook, then apply row sizing, background and padding and read the ym_ListItem styleable in
 * obtainAttrs. Subclasses override these protected steps to add their own children and attributes.
 * Every property reads and writes the child views directly through findViewById, so the views are
 * the only state apart from titleMaxLines.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_link_large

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
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasSubTitle
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasTitle

/**
 * Used both as the initial titleMaxLines and as the fallback when ym_title_maxLines is not set.
 */
private const val TITLE_MAX_LINES_DEFAULT = 2

/**
 * Элемент списка с большой линкой.
 * Заголовок + под-заголовок.
 */
open class ItemLinkLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HasTitle, HasSubTitle {

    override var titleAppearance: Int by TextAppearanceProperty { findViewById<TextBodyView>(R.id.title) }

    override var subtitleAppearance: Int by TextAppearanceProperty { findViewById<TextCaption1View>(R.id.sub_title) }

    var titleMaxLines: Int = TITLE_MAX_LINES_DEFAULT
        set(value) {
            field = value
            // Zero or a negative value lifts the limit: for example, 0 gives Integer.MAX_VALUE
            // lines, while 3 caps the title at three.
            findViewById<TextBodyView>(R.id.title).maxLines =
                if (value <= 0) Integer.MAX_VALUE else value
        }

    init {
        inflate()
        onViewInflated()
        init(attrs, defStyleAttr)
    }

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

    var link: CharSequence?
        get() = findViewById<TextBodyView>(R.id.link).text
        set(value) {
            findViewById<TextBodyView>(R.id.link).setTextAndVisibility(value)
        }

    protected open fun inflate() {
        View.inflate(context, R.layout.ym_gui_item_link_l, this)
    }

    protected open fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        minHeight = resources.getDimensionPixelSize(R.dimen.item_min_height_very_large)
        background = AppCompatResources.getDrawable(
            context,
            R.drawable.bg_selectable_item
        )
        val spaceM = resources.getDimensionPixelSize(R.dimen.ym_spaceM)
        setPadding(spaceM, spaceM, spaceM, spaceM)

        // defStyleAttr lets a theme attribute supply defaults, and the TypedArray is recycled only
        // after obtainAttrs and every subclass override have read it.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ym_ListItem,
            defStyleAttr,
            0
        ).apply {
            obtainAttrs(this)
            recycle()
        }
    }

    protected open fun onViewInflated() {
    }

    protected open fun obtainAttrs(a: TypedArray) {
        // With no attribute set, -1 is handed to TextAppearanceProperty.
        titleAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_TitleTextAppearance, -1)
        subtitleAppearance =
            a.getResourceId(R.styleable.ym_ListItem_ym_SubtitleTextAppearance, -1)
        titleMaxLines =
            a.getInt(R.styleable.ym_ListItem_ym_title_maxLines, TITLE_MAX_LINES_DEFAULT)
        title = a.getText(R.styleable.ym_ListItem_ym_title)
        subTitle = a.getText(R.styleable.ym_ListItem_ym_subtitle)
        link = a.getText(R.styleable.ym_ListItem_ym_buttonText)
        // Rows are enabled unless ym_item_enabled says otherwise, and this goes through the
        // overridden setEnabled.
        isEnabled = a.getBoolean(R.styleable.ym_ListItem_ym_item_enabled, true)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        findViewById<TextBodyView>(R.id.link).isEnabled = enabled

        // Disabled rows dim the title and subtitle to 30% opacity, while the link is disabled
        // instead of dimmed.
        val alpha = if (enabled) 1f else 0.3f
        findViewById<TextBodyView>(R.id.title).alpha = alpha
        findViewById<TextCaption1View>(R.id.sub_title).alpha = alpha
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The link may take at most a third of the offered width, so 900 px gives 300 px; it is
        // set after measuring, so it applies from the next measure pass.
        findViewById<TextBodyView>(R.id.link).maxWidth = MeasureSpec.getSize(widthMeasureSpec) / 3
    }
}
