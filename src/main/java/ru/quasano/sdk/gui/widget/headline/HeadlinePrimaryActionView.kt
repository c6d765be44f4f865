/*
 * Header row with a title and an optional clickable action text. Subclasses choose a default style
 * attribute and may override inflateView to use another layout, which needs views with the ids
 * title and action. Init inflates the layout and caches both views, then applies the ym_HeadLine
 * attributes: min height, text appearances, texts and title max lines. Last it attaches the click
 * forwarder.
 */
package ru.quasano.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.hide
import ru.quasano.sdk.gui.utils.extensions.show

/**
 * Виджет элемента интерфейса
 */
open class HeadlinePrimaryActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.ym_HeadlinePrimaryAction_Style
) : ConstraintLayout(context, attrs, defStyle) {

    private val titleView: AppCompatTextView
    val actionView: AppCompatTextView

    var title: CharSequence
        get() = titleView.text
        set(value) {
            titleView.text = value
        }
    /**
     * A null value hides the action view and leaves its old text in place; a non-null value shows
     * it with that text.
     */
    var action: CharSequence? = null
        get() = actionView.text
        set(value) {
            field = value
            actionView.apply {
                value?.let {
                    show()
                    text = it
                } ?: hide()
            }
        }
    /**
     * Changing this id stops findViewById(R.id.action) from finding the view, so code must go
     * through the cached actionView.
     */
    var actionViewId
        get() = actionView.id
        set(value) {
            actionView.id = value
        }

    private var actionViewListener: OnActionClickListener? = null

    /**
     * The listener is read when the click happens, so setActionListener works after construction;
     * until it is called, clicks do nothing.
     */
    private val clickListener = OnClickListener { actionViewListener?.onActionClick() }

    final override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
    }

    init {
        inflateView()
        titleView = findViewById(R.id.title)
        actionView = findViewById(R.id.action)
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ym_HeadLine, defStyle, 0)

        val heightDimensionPixelSize: Int =
            typedArray.getDimensionPixelSize(R.styleable.ym_HeadLine_ym_HeadlineHeight, 0)
        // A missing or zero attribute leaves minHeight as it is.
        if (heightDimensionPixelSize > 0) {
            minHeight = heightDimensionPixelSize
        }

        val headlineAppearance = typedArray.getResourceId(R.styleable.ym_HeadLine_ym_HeadlineAppearance, 0)
        if (headlineAppearance != 0) {
            TextViewCompat.setTextAppearance(titleView, headlineAppearance)
        }
        typedArray.getString(R.styleable.ym_HeadLine_ym_headline)?.also { title = it }

        val actionAppearance = typedArray.getResourceId(R.styleable.ym_HeadLine_ym_ActionAppearance, 0)
        if (actionAppearance != 0) {
            TextViewCompat.setTextAppearance(actionView, actionAppearance)
        }
        // Unlike the headline, a missing ym_action passes null here and so hides the action view.
        typedArray.getString(R.styleable.ym_HeadLine_ym_action).also { action = it }

        val maxLineCount: Int = typedArray.getInteger(R.styleable.ym_HeadLine_ym_HeadlineTitleMaxLines, Int.MAX_VALUE)
        titleView.maxLines = maxLineCount
        typedArray.recycle()
        actionView.setOnClickListener(clickListener)
    }

    /**
     * An override runs inside this constructor, before the subclass's own properties are
     * initialised.
     */
    protected open fun inflateView() {
        inflate(context, R.layout.ym_gui_headline_primary_action, this)
    }

    fun setActionListener(actionClickListener: OnActionClickListener) {
        actionViewListener = actionClickListener
    }

    interface OnActionClickListener {
        fun onActionClick()
    }
}
