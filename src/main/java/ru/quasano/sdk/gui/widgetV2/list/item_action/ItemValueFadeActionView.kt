/*
 * Uses IconValueFadeView as the left value view, so the inherited leftValue, badge, notifyBadge
 * and enabled handling all act on that type.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_action

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconValueFadeView

class ItemValueFadeActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemValueActionView(context, attrs, defStyleAttr) {

  override fun createValueView(): IconValueFadeView {
    return IconValueFadeView(context)
  }
}
