/*
 * Gives an ImageView a round mask background and theme-based tints for the image and the
 * background.
 */
@file:JvmName("ImageViewExtensions")

package ru.quasano.sdk.gui.utils.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import ru.quasano.sdk.gui.gui.R

fun ImageView.setStyledDrawable(context: Context, drawable: Drawable?) {
    setImageDrawable(drawable)
    // The mask is set as the background, so any earlier background is replaced.
    background = AppCompatResources.getDrawable(context, R.drawable.ic_round_mask)
    // The image and background tint lists need Lollipop, so older versions keep the untinted
    // drawable and mask.
    if (supportLollipop()) {
        imageTintList = ColorStateList.valueOf(context.getThemedColor(R.attr.colorFadeTint))
        backgroundTintList = ColorStateList.valueOf(context.getThemedColor(R.attr.colorGhostTint))
    }
}

/**
 * Loads the resource through AppCompat and then styles it like a Drawable.
 */
fun ImageView.setStyledDrawable(context: Context, @DrawableRes resId: Int) {
    setStyledDrawable(context, AppCompatResources.getDrawable(context, resId))
}
