/*
 * Tip view that shows a text value in a view placed inside the icon_container frame.
 * onViewInflated builds that view through the overridable createImageView and adds it to the
 * frame, and leftValue and setEnabled then forward to it. Because leftValueView is lateinit,
 * obtainAttrs, leftValue and setEnabled work only after onViewInflated has run; earlier access
 * throws.
 */
package ru.quasano.sdk.gui.widgetV2.tip

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.AttrRes

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.setVisible
import ru.quasano.sdk.gui.widgetV2.image.IconValueView

/**
 * Компонент Tip, который может отображать иконку со значением и текстом.
 */
@SuppressLint("StringFormatInvalid")
open class TipValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_TipValueView_Style
) : AbstractTipView(context, attrs, defStyleAttr) {

    private lateinit var leftValueView: IconValueView

    /**
     * Текстовое значение, которое отображается в левой части - в первой выделенной ячейке
     */
    var leftValue: CharSequence?
        get() = leftValueView.value
        set(value) {
            // A null value hides the whole container, so no left cell is shown; any non-null value
            // makes it visible.
            val iconContainer: FrameLayout = findViewById(R.id.icon_container)
            iconContainer.setVisible(value != null)
            leftValueView.value = value
        }

    override fun onViewInflated() {
        super.onViewInflated()
        leftValueView = createImageView()
        val iconContainer: FrameLayout = findViewById(R.id.icon_container)
        iconContainer.addView(leftValueView)
    }


    override fun obtainAttrs(a: TypedArray) {
        // A missing attribute yields null, which hides the container; the value is set before the
        // base class reads its own attributes.
        leftValue = a.getString(R.styleable.ym_TipView_ym_tip_left_value)
        super.obtainAttrs(a)
    }

    /**
     * Must return a new view each call, since onViewInflated adds it to a parent.
     */
    protected open fun createImageView() = IconValueView(context)


    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        leftValueView.isEnabled = enabled
    }


}
