/*
 * Informer action card that differs from its parent only by defaulting to the
 * ym_InformerViewDefault_Style theme attribute.
 */
package ru.quasano.sdk.gui.widget.informer

import android.content.Context
import android.util.AttributeSet
import ru.quasano.sdk.gui.gui.R

class InformerDefaultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_InformerViewDefault_Style
) : InformerActionView(context, attrs, defStyleAttr)
