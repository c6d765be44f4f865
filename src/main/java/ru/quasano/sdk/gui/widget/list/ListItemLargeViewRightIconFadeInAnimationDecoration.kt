/*
 * On construction, makes the right icon start invisible and animates its alpha to fully opaque
 * over 100 milliseconds.
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import ru.quasano.sdk.gui.gui.R

@Deprecated("")
open class ListItemLargeViewRightIconFadeInAnimationDecoration @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : ListItemLargeView(context, attrs, defStyleAttr) {

    init {
        val iconView = findViewById<View>(R.id.right_icon)
        // Zeroing alpha first gives the fade a fixed starting point.
        iconView.alpha = 0f
        iconView.animate().alpha(1f).setDuration(100).start()
    }
}
