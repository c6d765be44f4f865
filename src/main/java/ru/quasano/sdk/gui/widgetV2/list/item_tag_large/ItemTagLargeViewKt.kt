@file:JvmName("ItemTagLargeViewKt")

package ru.quasano.sdk.gui.widgetV2.list.item_tag_large

/**
 * Title lines shown when no other limit is given.
 */
private const val TITLE_MAX_LINES_DEFAULT = 2
