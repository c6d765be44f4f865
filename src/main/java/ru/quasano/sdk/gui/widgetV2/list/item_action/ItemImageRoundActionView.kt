/*
 * The same action item as ItemImageActionView, except that its left icon is an IconImageRoundView
 * returned by the overridden factory.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_action

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconImageRoundView

class ItemImageRoundActionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemImageActionView(context, attrs, defStyleAttr) {

    /**
     * The narrower return type is allowed, and the base class still stores the result as
     * AbstractIconImageView.
     */
    override fun createImageView(): IconImageRoundView {
        return IconImageRoundView(context)
    }
}
