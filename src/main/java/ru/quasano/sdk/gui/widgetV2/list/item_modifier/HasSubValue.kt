package ru.quasano.sdk.gui.widgetV2.list.item_modifier

/**
 * Вторичное значение или текст под основным
 */
interface HasSubValue {
    /**
     * Вторичное значение. Отображается под основным значением
     */
    var subValue: CharSequence?
    /**
     * Стиль вторичного значения.
     */
    var subvalueAppearance: Int
}
