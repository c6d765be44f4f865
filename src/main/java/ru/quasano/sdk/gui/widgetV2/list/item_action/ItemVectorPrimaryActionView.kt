/*
 * Supplies an IconVectorPrimaryView as the image slot by overriding createImageView; all other
 * behaviour comes from ItemImageActionView, which decides when it is called.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_action

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconVectorPrimaryView

class ItemVectorPrimaryActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemImageActionView(context, attrs, defStyleAttr) {

  override fun createImageView(): IconVectorPrimaryView {
    return IconVectorPrimaryView(context)
  }
}
