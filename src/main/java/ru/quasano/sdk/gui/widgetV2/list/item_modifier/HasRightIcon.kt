/*
 * Contract for list items with a right-hand icon drawable and its tint.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_modifier

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

interface HasRightIcon {

    var icon: Drawable?

    var rightIconTint: ColorStateList?
}
