/*
 * Deprecated subclass of InformerPrimaryView whose only change is the default style attribute
 * ym_InformerViewPrimaryInverse_Style; it is open, so further variants can extend it.
 */
package ru.quasano.sdk.gui.widget.informer

import android.content.Context
import android.util.AttributeSet
import ru.quasano.sdk.gui.gui.R

@Deprecated(
    message = "Use",
    replaceWith = ReplaceWith("TipInverseView(context)")
)
open class InformerPrimaryInverseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_InformerViewPrimaryInverse_Style
) : ru.quasano.sdk.gui.widget.informer.InformerPrimaryView(context, attrs, defStyleAttr)
