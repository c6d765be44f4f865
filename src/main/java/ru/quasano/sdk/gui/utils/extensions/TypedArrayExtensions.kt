/*
 * Loads a drawable referenced from a styled attribute array.
 */
@file:JvmName("TypedArrayExtensions")

package ru.quasano.sdk.gui.utils.extensions

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

fun TypedArray.getStyleableDrawable(context: Context, index: Int): Drawable? {
    // -1 marks an absent attribute, which yields null instead of a lookup.
    return getResourceId(index, -1)
        .takeUnless { it == -1 }
        ?.let { AppCompatResources.getDrawable(context, it) }
}
