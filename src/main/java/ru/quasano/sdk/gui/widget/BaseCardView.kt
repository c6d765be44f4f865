/*
 * Base card view that, when supportLollipop is false, pulls its margins in by amounts derived from
 * maxCardElevation. The amounts are computed once in init, subtracted from MarginLayoutParams on
 * the first attach that has such params, and then zeroed so later attaches leave the margins
 * alone.
 */
package ru.quasano.sdk.gui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import ru.quasano.sdk.gui.utils.extensions.supportLollipop
import kotlin.math.cos

/**
 * Vertical factor. Elevation 4 gives 6 plus COS_DIFF, which is about 6.29 and truncates to 6.
 */
private const val VERTICAL_MULTIPLY = 1.5

/**
 * cos takes radians, so 45 degrees is converted first.
 */
private val COS_DIFF = 1.0 - cos(Math.toRadians(45.0))

abstract class BaseCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var horizontalExtraMargin: Int = 0
    private var verticalExtraMargin: Int = 0

    init {
        if (!supportLollipop()) {
            // toInt truncates. Elevation 4.0 gives 4.29, which becomes 4.
            horizontalExtraMargin = (maxCardElevation + COS_DIFF).toInt()
            verticalExtraMargin = (maxCardElevation * VERTICAL_MULTIPLY + COS_DIFF).toInt()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (horizontalExtraMargin != 0 || verticalExtraMargin != 0) {
            // Params without margins leave the extras pending for a later attach.
            val layoutParams: ViewGroup.MarginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
                ?: return
            val left = layoutParams.leftMargin - horizontalExtraMargin
            val right = layoutParams.rightMargin - horizontalExtraMargin
            layoutParams.setMargins(left,
                layoutParams.topMargin - verticalExtraMargin, right,
                layoutParams.bottomMargin - verticalExtraMargin
            )
            // Zeroing makes the adjustment happen once, even if the view is detached and
            // reattached.
            horizontalExtraMargin = 0
            verticalExtraMargin = 0
        }
    }

}
