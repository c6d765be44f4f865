/*
 * Nested scroll view that serves as scrolling content inside a CoordinatorLayout, placed below an
 * AppBarLayout through the scrolling-view behavior. Window insets are handed to the shared
 * dispatchWindowInsets extension. Touch scrolling can be switched off with isScrollable.
 */
package ru.quasano.sdk.gui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowInsets
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import ru.quasano.sdk.gui.utils.extensions.dispatchWindowInsets

/**
 * This [androidx.core.widget.NestedScrollView] is a main content scroll view.
 */
class ContentScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttrStyle: Int = 0
) : NestedScrollView(context, attrs, defAttrStyle), CoordinatorLayout.AttachedBehavior {

    /**
     * When false, onTouchEvent ignores the event and returns false. Scrolling from code is not
     * affected.
     */
    var isScrollable = true

    override fun getBehavior(): AppBarLayout.ScrollingViewBehavior {
        // Returns a new behavior on each call. The coordinator uses it to lay this view out under
        // the app bar.
        return AppBarLayout.ScrollingViewBehavior()
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        return dispatchWindowInsets(insets)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (isScrollable) super.onTouchEvent(ev) else isScrollable
    }
}
