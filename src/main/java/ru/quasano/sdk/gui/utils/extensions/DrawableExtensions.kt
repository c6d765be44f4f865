/*
 * Tints a drawable and hands back the wrapped copy that carries the tint.
 */
@file:JvmName("DrawableExtensions")

package ru.quasano.sdk.gui.utils.extensions

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tint(@ColorInt color: Int): Drawable {
    // mutate() keeps the tint from reaching other drawables that share this one's state.
    val unwrappedDrawable = mutate()
    val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
    DrawableCompat.setTint(wrappedDrawable, color)
    // Callers must use this return value, because the tint is set on the wrapper.
    return wrappedDrawable
}

fun Drawable.tint(colorStateList: ColorStateList): Drawable {
    val unwrappedDrawable = mutate()
    val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
    DrawableCompat.setTintList(wrappedDrawable, colorStateList)
    return wrappedDrawable
}
