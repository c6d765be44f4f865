package ru.quasano.sdk.gui.widgetV2.list.item_link_large

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconVectorPrimaryView

/**
 * Элемент списка с графическим значением слева от заголовка и кнопкой-стрелкой. Изображение имеет основной цвет темы.
 */
class ItemVectorPrimaryLinkLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemImageLinkLargeView(context, attrs, defStyleAttr) {
    /**
     * Called during parent setup, so it must not rely on this class's own fields being
     * initialised.
     */
    override fun createImageView() = IconVectorPrimaryView(context)
}
