/*
 * Image bonus row that uses an IconVectorView as its left image. It keeps the inherited badge and
 * enabled handling.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_bonus

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconVectorView

class ItemVectorBonusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ItemImageBonusView(context, attrs, defStyleAttr) {

    override fun createImageView(): IconVectorView = IconVectorView(context)

}
