package ru.quasano.sdk.gui.widgetV2.list.item_link_large

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconVectorFadeView

/**
 * Элемент списка с графическим значением слева от заголовка и кнопкой-стрелкой, изображение рисуется с полупрозрачностью
 *
 */
class ItemVectorFadeLinkLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemImageLinkLargeView(context, attrs, defStyleAttr) {
    /**
     * Called while the parent is still being set up, so this override must not read fields of this
     * class.
     */
    override fun createImageView() = IconVectorFadeView(context)
}
