/*
 * Large tag item built from the ym_gui_item_tag_progress layout, which must contain a
 * HorizontalProgressBar with id progress alongside the base views. The progress value is read from
 * the standard android progress attribute after the base attributes are applied.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_tag_large

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.widget.progress.HorizontalProgressBar

class ItemTagProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemTagLargeView(context, attrs, defStyleAttr) {

    var progress: Int
        get() = findViewById<HorizontalProgressBar>(R.id.progress).progress
        set(value) {
            findViewById<HorizontalProgressBar>(R.id.progress).progress = value
        }

    override fun inflate() {
        View.inflate(context, R.layout.ym_gui_item_tag_progress, this)
    }

    override fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        super.init(attrs, defStyleAttr)

        // Only android:progress is requested, so index 0 of the array refers to it; an absent
        // attribute gives 0.
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.progress))
        progress = array.getInt(0, 0)
        array.recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val progressView = findViewById<HorizontalProgressBar>(R.id.progress)
        // Uses the same 0.3 dimming as the base texts.
        progressView.alpha = if (enabled) 1f else 0.3f
    }
}
