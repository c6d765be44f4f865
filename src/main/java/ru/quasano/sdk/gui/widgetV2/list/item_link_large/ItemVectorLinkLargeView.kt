package ru.quasano.sdk.gui.widgetV2.list.item_link_large

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconVectorView

/**
 * Элемент списка с графическим значением слева от заголовка и кнопкой-стрелкой
 *
 */
class ItemVectorLinkLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemImageLinkLargeView(context, attrs, defStyleAttr) {
    /**
     * Runs during parent initialisation; keep it free of reads from this subclass's fields.
     */
    override fun createImageView() = IconVectorView(context)
}
