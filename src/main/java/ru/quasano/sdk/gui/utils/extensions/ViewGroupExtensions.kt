/*
 * Helpers on ViewGroup: hand the same window insets to each direct child, only on API 20 and up,
 * and test whether a view is a direct child.
 */
package ru.quasano.sdk.gui.utils.extensions

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

fun ViewGroup.dispatchWindowInsets(insets: WindowInsets): WindowInsets {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        for (index in 0 until childCount) {
            getChildAt(index).dispatchApplyWindowInsets(insets)
        }
    }
    return insets
}

fun ViewGroup.hasChild(child: View): Boolean {
    return indexOfChild(child) != -1
}
