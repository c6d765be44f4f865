/*
 * ViewPager whose swiping is off by default. Both touch hooks return false unless swipeEnabled is
 * set, and window insets go through the dispatchWindowInsets extension.
 */
package ru.quasano.sdk.gui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowInsets
import androidx.viewpager.widget.ViewPager
import ru.quasano.sdk.gui.utils.extensions.dispatchWindowInsets

open class DisableableSwipeViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ViewPager(context, attrs) {

    var swipeEnabled = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // && short-circuits, so while swiping is disabled the pager's own handling never runs.
        return swipeEnabled && super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Not intercepting leaves touch gestures to the pages' children.
        return swipeEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        return dispatchWindowInsets(insets)
    }
}
