/*
 * Changes HeadlinePrimaryActionView only by overriding inflateView to inflate the secondary action
 * layout into this view, and inherits everything else.
 */
package ru.quasano.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ru.quasano.sdk.gui.gui.R

/**
 * Класс view "Заголовок (секондари)".
 */
open class HeadlineSecondaryActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_HeadlineSecondaryAction_Style
) : HeadlinePrimaryActionView(context, attrs, defStyleAttr) {

    override fun inflateView() {
        View.inflate(context, R.layout.ym_gui_headline_secondary_action, this);
    }
}
