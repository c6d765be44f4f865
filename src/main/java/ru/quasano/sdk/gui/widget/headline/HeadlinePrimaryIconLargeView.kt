package ru.quasano.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R

/**
 * Виджет элемента интерфейса
 */
open class HeadlinePrimaryIconLargeView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = R.attr.ym_HeadlinePrimaryIconLarge_Style
) : HeadlinePrimaryIconView(context, attr, defStyle)
