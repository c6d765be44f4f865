package ru.quasano.sdk.gui.widgetV2.list.item_modifier

import android.graphics.drawable.Drawable

/**
 * Текстовое значение слева
 */
interface HasLeftValue {
    /**
     * Текстовое значение, которое отображается кнопкой слева
     */
    var leftValue: CharSequence?
    /**
     * Значёк подсказки
     */
    var badge: Drawable?
}
