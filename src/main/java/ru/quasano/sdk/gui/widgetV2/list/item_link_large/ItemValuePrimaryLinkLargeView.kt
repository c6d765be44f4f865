package ru.quasano.sdk.gui.widgetV2.list.item_link_large

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconValuePrimaryView

/**
 * Элемент списка с текстовым и графическим значением слева от заголовка и кнопкой-стрелкой, значение имеет основной цвет темы
 */
class ItemValuePrimaryLinkLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemValueLinkLargeView(context, attrs, defStyleAttr) {
    /**
     * Called from onViewInflated while the parent is still being set up, so it must not depend on
     * this subclass's own fields.
     */
    override fun createValueView() = IconValuePrimaryView(context)
}
