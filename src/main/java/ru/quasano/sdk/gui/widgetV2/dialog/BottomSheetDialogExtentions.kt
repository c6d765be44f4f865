/*
 * Sizes a bottom sheet fragment's sheet to a share of the screen height below the status bar,
 * setting both the sheet view's height and the behavior's peek height so it opens at that size;
 * nothing happens before the dialog exists.
 */
package ru.quasano.sdk.gui.widgetV2.dialog

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStatusBarHeight

fun BottomSheetDialogFragment.getBehavior(): BottomSheetBehavior<FrameLayout> =
    (dialog as BottomSheetDialog).behavior

fun BottomSheetDialogFragment.setFullScreenHeight() =
    setPercentScreenHeight(100)

fun BottomSheetDialogFragment.setPercentScreenHeight(screenPercent: Int) {
    val percent = screenPercent.coerceIn(0, 100)
    dialog
        ?.let {
            val heightPixels = Resources.getSystem().displayMetrics.heightPixels
            // For example, a 2400 px screen, 80 px status bar and 50 percent give (2400 - 80) * 50
            // / 100 = 1160 px, with integer division truncating.
            val maxHeight = (heightPixels - it.context.getStatusBarHeight()) * percent / 100
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                it.layoutParams.height = maxHeight
                getBehavior().peekHeight = maxHeight
            }
        }
}
