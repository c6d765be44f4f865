package ru.quasano.sdk.gui.widgetV2.list.item_modifier

/**
 * Значение (обычно справа)
 */
interface HasValue {
    /**
     * Значение
     */
    var value: CharSequence?
    /**
     * Стиль отображения значения
     */
    var valueAppearance: Int
}
