package ru.quasano.sdk.gui.widgetV2.list.item_modifier

/**
 * Вторичный заголовок
 */
interface HasSubTitle {
    /**
     * Вторичный заголовок. Отображается под основным заголовком. Поддерживается [Spanned]
     */
    var subTitle: CharSequence?
    /**
     * Стиль вторичного заголовка.
     */
    var subtitleAppearance: Int
}
