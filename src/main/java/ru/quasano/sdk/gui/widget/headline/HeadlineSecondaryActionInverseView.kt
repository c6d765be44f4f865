package ru.quasano.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R

/**
 * Класс view "Заголовок (секондари, тема inverse)".
 */
class HeadlineSecondaryActionInverseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_HeadlineSecondaryActionInverse_Style
) : HeadlineSecondaryActionView(context, attrs, defStyleAttr)
