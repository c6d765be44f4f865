/*
 * Changes HeadlinePrimaryIconView only in the layout it inflates, which must still provide
 * R.id.title and R.id.icon for the base constructor to look up.
 */
package ru.quasano.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ru.quasano.sdk.gui.gui.R

/**
 * Класс view "Заголовок с иконкой (secondary)".
 */
open class HeadlineSecondaryIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_HeadlineSecondaryIcon_Style
) : HeadlinePrimaryIconView(context, attrs, defStyleAttr) {

    /**
     * Called from the HeadlinePrimaryIconView constructor, before any property of this class is
     * set.
     */
    override fun inflateView() {
        View.inflate(context, R.layout.ym_gui_headline_secondary_icon, this);
    }
}
