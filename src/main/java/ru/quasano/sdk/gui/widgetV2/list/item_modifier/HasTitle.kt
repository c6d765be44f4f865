package ru.quasano.sdk.gui.widgetV2.list.item_modifier

/**
 * Заголовок
 */
interface HasTitle {
    /**
     * Заголовок элемента. Поддерживается [Spanned]
     */
    var title: CharSequence?
    /**
     * Стиль заголовка.
     */
    var titleAppearance: Int
}
