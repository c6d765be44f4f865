/*
 * Watches nested scrolls inside a CoordinatorLayout and passes a callback true while the scrolling
 * content is offset from its top, or false once it is back at zero.
 */
package ru.quasano.sdk.gui.widget

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ScrollingView
import com.google.android.material.appbar.AppBarLayout

class TopBarBehavior(val listener: (isScrolled: Boolean) -> Unit) : CoordinatorLayout.Behavior<AppBarLayout>() {
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts every nested scroll, whatever its axis or type, so onNestedScroll is reached for
        // all of them.
        return true
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        (target as? ScrollingView)?.let {
            // Fires on each scroll step, not only when the answer changes; a target that is not a
            // ScrollingView is ignored.
            listener.invoke(it.computeVerticalScrollOffset() != 0)
        }
    }

}
