package ru.quasano.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R

/**
 * Класс view "Заголовок с иконкой (большой, secondary)".
 */
open class HeadlineSecondaryIconLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_HeadlineSecondaryIconLarge_Style
) : HeadlineSecondaryIconView(context, attrs, defStyleAttr)
