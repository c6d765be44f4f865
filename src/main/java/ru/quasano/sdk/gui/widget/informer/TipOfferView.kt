/*
 * Deprecated TipDefaultView variant using the ym_TipViewOffer_Style default style attribute;
 * everything else, including layout and tinting, is inherited unchanged.
 */
package ru.quasano.sdk.gui.widget.informer

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R

@Deprecated("Use instead widget TipMarketingView from V2", ReplaceWith("TipMarketingView"))
open class TipOfferView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.ym_TipViewOffer_Style
) : TipDefaultView(context, attrs, defStyleAttr)
