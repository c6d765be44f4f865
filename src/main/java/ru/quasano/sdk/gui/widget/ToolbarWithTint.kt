/*
 * Toolbar that gives the title, the subtitle and the navigation and overflow icons one colour.
 * setTintColor stores the colour, sets both text colours, then reassigns both icons so that they
 * pass again through the overridden setters. Those setters tint any icon once a colour is stored.
 */
package ru.quasano.sdk.gui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.Toolbar

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.tint

/**
 * Toolbar whose title, subtitle and icons take one tint colour.
 */
open class ToolbarWithTint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    private var tintColor: Int? = null

    fun setTintColor(color: Int) {
        tintColor = color
        setTitleTextColor(color)
        setSubtitleTextColor(color)
        // The self-assignment reruns setNavigationIcon, so the current icon takes the new colour.
        navigationIcon = navigationIcon
        overflowIcon = overflowIcon
    }

    override fun setNavigationIcon(icon: Drawable?) {
        super.setNavigationIcon(tinted(icon))
    }

    override fun setOverflowIcon(icon: Drawable?) {
        super.setOverflowIcon(tinted(icon))
    }

    private fun tinted(icon: Drawable?): Drawable? {
        val color = tintColor ?: return icon
        return icon?.tint(color)
    }
}
