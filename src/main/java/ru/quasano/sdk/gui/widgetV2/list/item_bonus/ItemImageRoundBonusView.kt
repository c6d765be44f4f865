/*
 * Image bonus row whose left image is an IconImageRoundView, supplied through the createImageView
 * hook when the layout is inflated.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_bonus

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconImageRoundView

class ItemImageRoundBonusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ItemImageBonusView(context, attrs, defStyleAttr) {

    override fun createImageView(): IconImageRoundView = IconImageRoundView(context)

}
