/*
 * Informer action card that differs from its parent only by defaulting to the
 * ym_InformerViewAlert_Style theme attribute.
 */
package ru.quasano.sdk.gui.widget.informer

import android.content.Context
import android.util.AttributeSet
import ru.quasano.sdk.gui.gui.R

class InformerAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_InformerViewAlert_Style
) : InformerActionView(context, attrs, defStyleAttr)
