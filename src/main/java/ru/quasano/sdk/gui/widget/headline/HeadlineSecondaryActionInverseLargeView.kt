package ru.quasano.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R

/**
 * Класс view "Заголовок (большой, secondary, тема inverse)".
 */
class HeadlineSecondaryActionInverseLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_HeadlineSecondaryActionInverseLarge_Style
) : HeadlineSecondaryActionView(context, attrs, defStyleAttr)
