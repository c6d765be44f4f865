/*
 * Extension helpers on View that measure its bounds on screen or in its window, switch it between
 * VISIBLE and GONE, wrap its background in a ripple, pad its top for system window insets, fade a
 * hidden view in and read dimension offsets. The visible property and the show, hide and fade
 * helpers all go through setVisible and isVisible, so INVISIBLE counts as not visible and hide
 * turns it into GONE.
 */
@file:JvmName("ViewExtensions")

package ru.quasano.sdk.gui.utils.extensions

import android.content.res.ColorStateList
import android.graphics.RectF
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewTreeObserver

import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import ru.quasano.sdk.gui.gui.R

/**
 * Bounds are the screen position plus the measured size: a view at (10, 50) measured 100x40 gives
 * (10, 50, 110, 90); before measuring, the size is 0 and the rect is empty.
 */
fun View.calculateRectOnScreen(): RectF {
    val locationArray = IntArray(2)
    getLocationOnScreen(locationArray)
    val x = locationArray[0]
    val y = locationArray[1]
    return RectF(x.toFloat(), y.toFloat(), (x + measuredWidth).toFloat(), (y + measuredHeight).toFloat())
}

/**
 * Same as calculateRectOnScreen but relative to the view's window, which differs from screen
 * coordinates when the window does not start at the screen origin.
 */
fun View.calculateRectInWindow(): RectF {
    val locationArray = IntArray(2)
    getLocationInWindow(locationArray)
    val x = locationArray[0]
    val y = locationArray[1]
    return RectF(x.toFloat(), y.toFloat(), (x + measuredWidth).toFloat(), (y + measuredHeight).toFloat())
}

fun View.removeOnGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    viewTreeObserver.removeOnGlobalLayoutListener(listener)
}

fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * The Java setter is renamed because setVisible(Boolean) above already compiles to the same JVM
 * signature.
 */
@set:JvmName("setVisibleProperty")
var View.visible: Boolean
    get() = isVisible()
    set(value) = setVisible(value)

fun View.show() {
    setVisible(true)
}

fun View.hide() {
    setVisible(false)
}

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

fun View.isGone(): Boolean {
    return this.visibility == View.GONE
}

fun View.applyRippleEffect(rippleColor: Int? = null) {
    if (supportLollipop()) {
        val colorRipple = rippleColor ?: ContextCompat.getColor(context, R.color.color_ripple_inverse)
        // The existing background becomes the ripple's content, so it is still drawn under the
        // ripple.
        background = RippleDrawable(ColorStateList.valueOf(colorRipple), background, null)
    }
}

fun View.initOnApplyWindowInsetsListener() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        if (insets.hasSystemWindowInsets()) {
            // Only the top inset becomes padding, and any padding set before on the other sides is
            // reset to 0.
            v.setPadding(0, insets.systemWindowInsetTop, 0, 0)
        }
        insets.consumeSystemWindowInsets()
    }
}

fun View.showWithFadeIn() {
    // A view that is already VISIBLE is left as it is, whatever its alpha.
    if (!isVisible()) {
        alpha = 0f
        clearAnimation()

        // The view becomes VISIBLE at alpha 0 before the fade starts, so the fade itself shows it.
        visibility = View.VISIBLE
        // The fade lasts the platform's short animation time, in milliseconds.
        animate()
                .alpha(1f)
                .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .start()
    }
}

fun View.getDimensionPixelOffset(@DimenRes res: Int): Int {
    return context.resources.getDimensionPixelOffset(res)
}
