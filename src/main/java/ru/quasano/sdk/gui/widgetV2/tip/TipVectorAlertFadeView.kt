/*
 * Tip view that shows its icon in an IconVectorAlertFadeView; when no style attribute is passed,
 * ym_TipVectorAlertFadeView_Style is the default.
 */
package ru.quasano.sdk.gui.widgetV2.tip

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.quasano.sdk.gui.widgetV2.image.IconVectorAlertFadeView

/**
 * Реализация TipView с отображением ошибки
 */
class TipVectorAlertFadeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_TipVectorAlertFadeView_Style
) : TipImageView(context, attrs, defStyleAttr) {

    /**
     * Factory hook from TipImageView; returning a fresh view here is the only thing that sets the
     * icon type.
     */
    override fun createImageView(): AbstractIconImageView {
        return IconVectorAlertFadeView(context)
    }
}
