package ru.quasano.sdk.gui.widget.chip

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.chip.Chip

import ru.quasano.sdk.gui.gui.R

/**
 * Виджет элемента интерфейса
 */
class ChipChoiceView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = R.attr.ym_ChipChoiceView_Style
) : Chip(context, attr, defStyle)
