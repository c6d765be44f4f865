package ru.quasano.sdk.gui.widgetV2.informer

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R

/**
 * Informer that uses the alert style by default
 */
class InformerAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_InformerAlert_Style
) : InformerView(context, attrs, defStyleAttr)
