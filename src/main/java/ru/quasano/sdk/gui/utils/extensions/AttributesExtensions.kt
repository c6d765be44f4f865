/*
 * Reads a view's layout width from raw XML attributes.
 */
package ru.quasano.sdk.gui.utils.extensions

import android.util.AttributeSet

const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"

/**
 * Null when the attribute is absent; otherwise the string is parsed to an Int.
 */
fun AttributeSet.getLayoutWidth(): Int? = getAttributeValue(ANDROID_NAMESPACE, "layout_width")?.toInt()
