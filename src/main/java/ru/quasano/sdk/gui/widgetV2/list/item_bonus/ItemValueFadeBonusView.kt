/*
 * Value bonus row whose left value is drawn by an IconValueFadeView, swapped in through the
 * createValueView hook when the layout is inflated.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_bonus

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.widgetV2.image.IconValueFadeView

class ItemValueFadeBonusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ItemValueBonusView(context, attrs, defStyleAttr) {

    override fun createValueView(): IconValueFadeView = IconValueFadeView(context)

}
