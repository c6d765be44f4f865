/*
 * Image icon clipped to a circle. It reuses the base image view, switches it to centre crop
 * without padding and clips it to an oval outline.
 */
package ru.quasano.sdk.gui.widgetV2.image

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

import ru.quasano.sdk.gui.gui.R

/**
 * Shows its image as given, cut to a circle.
 */
open class IconImageRoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListVectorView_Style
) : IconImageView(context, attrs, defStyleAttr) {

    override fun createImageView(): ImageView = super.createImageView().apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setPadding(0, 0, 0, 0)
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The oval follows the view's current width and height, so a non-square view is
                // clipped to an ellipse.
                outline.setOval(0, 0, view.width, view.height)
            }
        }
    }
}
