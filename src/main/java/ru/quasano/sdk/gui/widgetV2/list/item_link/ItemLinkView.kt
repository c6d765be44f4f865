/*
 * A base list row: a ConstraintLayout that inflates a title and a link text, then styles itself
 * from ym_ListItem attributes. Construction calls three hooks in a fixed order. inflate builds the
 * view tree, onViewInflated lets subclasses add their own children, and init applies layout
 * params, minimum height, background and then the attributes through obtainAttrs. Subclasses
 * extend the row by overriding these hooks and must call super.obtainAttrs so the base attributes
 * are still read.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_link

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

open class ItemLinkView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HasTitle {

    /**
     * Backed by the title view itself, so no copy of the text is kept here.
     */
    override var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    override var titleAppearance: Int by TextAppearanceProperty { titleView }

    /**
     * The setter goes through setTextAndVisibility. The getter returns whatever text the link view
     * currently holds.
     */
    var link: CharSequence?
        get() = linkView.text
        set(value) {
            linkView.setTextAndVisibility(value)
        }

    /**
     * Subclass property initializers have not run yet when these hooks are called, so overrides
     * must not rely on them. The subclasses here keep their views in lateinit fields assigned in
     * onViewInflated.
     */
    init {
        inflate()
        onViewInflated()
        init(attrs, defStyleAttr)
    }

    /**
     * Looked up by id on each access, so it is valid only after inflate has run.
     */
    private val titleView: TextBodyView
        get() = findViewById(R.id.title)

    private val linkView: TextBodyView
        get() = findViewById(R.id.link)

    /**
     * override method if u change layout
     */
    protected open fun inflate() {
        View.inflate(context, R.layout.ym_gui_item_link, this)
    }

    /**
     * always call [onViewInflated] after [inflate]
     */
    protected open fun onViewInflated() {}

    /**
     * always call [obtainAttrs] here
     */
    protected open fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        // The default is full width and content height. A parent that adds this view with explicit
        // params replaces these.
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        minHeight = resources.getDimensionPixelSize(R.dimen.item_min_height_normal)
        background = AppCompatResources.getDrawable(context, R.drawable.bg_selectable_item)

        // The TypedArray is recycled as soon as obtainAttrs returns. Overrides must read every
        // value they need inside obtainAttrs and must not keep the array.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ym_ListItem, defStyleAttr, 0)
                .apply {
                    obtainAttrs(this)
                }
                .recycle()
    }

    /**
     * always call super.obtainAttrs
     * in inherited class
     */
    protected open fun obtainAttrs(a: TypedArray) {
        // -1 is passed on when no title appearance is set.
        titleAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_TitleTextAppearance, -1)
        title = a.getText(R.styleable.ym_ListItem_ym_title)
        link = a.getText(R.styleable.ym_ListItem_ym_buttonText)
        // Items are enabled unless the attribute is false. Assigning isEnabled calls the
        // setEnabled override, including the ones in subclasses.
        isEnabled = a.getBoolean(R.styleable.ym_ListItem_ym_item_enabled, true)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        linkView.isEnabled = enabled
        // A disabled title is drawn at 30% opacity instead of being disabled itself.
        titleView.alpha = if (enabled) 1.0f else 0.3f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The link may take at most a third of the measured width, e.g. 1080 px gives a maxWidth
        // of 360 px. It is set before super.onMeasure, so this pass uses it, and only when it
        // changes, since setting it requests another layout.
        val maxLinkWidth = View.MeasureSpec.getSize(widthMeasureSpec) / 3
        if (linkView.maxWidth != maxLinkWidth) linkView.maxWidth = maxLinkWidth
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
