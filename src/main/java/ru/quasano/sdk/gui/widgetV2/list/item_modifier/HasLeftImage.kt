package ru.quasano.sdk.gui.widgetV2.list.item_modifier

import android.graphics.drawable.Drawable

/**
 * Изображение слева
 */
interface HasLeftImage {
    /**
     * Значёк изображения
     */
    var leftImage: Drawable?
    /**
     * Значёк подсказки
     */
    var badge: Drawable?
}
