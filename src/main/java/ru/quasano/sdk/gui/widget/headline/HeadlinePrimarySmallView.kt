package ru.quasano.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R

/**
 * Класс view "Заголовок (маленький, primary)".
 */
open class HeadlinePrimarySmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_HeadlinePrimarySmall_Style
) : HeadlinePrimaryView(context, attrs, defStyleAttr)
