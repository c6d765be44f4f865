/*
 * Builds a horizontal loading placeholder for a list item: a tinted icon shape followed by a
 * rounded bar, both in the ghost color. The bar is a GradientDrawable built in code. Its setSize
 * call gives it an intrinsic size, so WRAP_CONTENT measures it to the loading width and height
 * dimensions.
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.tint

/**
 * Horizontal [LinearLayout] viewGroup for loading stub for [ListItemView].
 */
open class ListItemLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_ListItem_Style
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ym_ListItem,
            defStyleAttr,
            0
        )

        // Resolved once and used both as the icon tint and as the bar fill.
        val contentColor = ContextCompat.getColor(context, R.color.color_ghost)

        val iconView = ImageView(context)
        iconView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.list_item_icon_shape)
                ?.apply { tint(contentColor) })
        val strut = ImageView(context)
        strut.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // getDimension keeps any fractional pixel radius, since cornerRadius takes a float.
            cornerRadius = context.resources.getDimension(R.dimen.ym_radius_default)
            setColor(contentColor)
            setSize(context.resources.getDimensionPixelSize(R.dimen.list_item_loading_width),
                context.resources.getDimensionPixelSize(R.dimen.list_item_loading_height))

        })

        // Defaults to 0 when the style sets no ym_iconSize, which collapses the icon. It is read
        // before recycle, after which the array must not be used.
        val iconSize =
            typedArray.getDimensionPixelSize(R.styleable.ym_ListItem_ym_iconSize, 0)
        typedArray.recycle()

        orientation = HORIZONTAL
        addView(iconView, LayoutParams(iconSize, iconSize).apply {
            marginEnd = resources.getDimensionPixelSize(R.dimen.ym_spaceS)
        })
        addView(strut, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
