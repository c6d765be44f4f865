/*
 * Builds a placeholder row shown while a list item loads: a ghost-tinted round icon followed by a
 * rounded-rectangle bar, side by side. The icon size comes from ym_iconSize, resolved from attrs
 * and defStyleAttr, and the typed array is recycled before the children are added.
 */
package ru.quasano.sdk.gui.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.tint

/**
 * Horizontal [LinearLayout] viewGroup for loading stub for [ListItemView].
 */
class ListItemLoadingStub @JvmOverloads constructor(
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
        val iconView = ImageView(context)
        // If getDrawable returns null, the safe call skips tinting and the icon shows no image.
        iconView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_round_mask)
                ?.also { it.tint(ResourcesCompat.getColor(iconView.resources, R.color.color_ghost, context.theme)) })
        val strut = ImageView(context)
        strut.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.horizontal_rectangle_rounded))

        // With no ym_iconSize in the resolved style, the size is 0 and the icon takes up no space.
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
