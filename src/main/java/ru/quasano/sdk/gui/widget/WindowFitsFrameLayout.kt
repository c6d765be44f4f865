/*
 * A FrameLayout that passes the window insets it receives to the dispatchWindowInsets extension
 * and returns that result in place of the platform's default handling.
 */
package ru.quasano.sdk.gui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout
import ru.quasano.sdk.gui.utils.extensions.dispatchWindowInsets

/**
 * reference [dispatchWindowInsets]
 */
class WindowFitsFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets? {
        return dispatchWindowInsets(insets)
    }

}
