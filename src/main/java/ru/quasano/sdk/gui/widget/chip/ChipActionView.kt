package ru.quasano.sdk.gui.widget.chip

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.chip.Chip

import ru.quasano.sdk.gui.gui.R

/**
 * Виджет элемента интерфейса
 */
class ChipActionView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = R.attr.ym_ChipActionView_Style
) : Chip(context, attr, defStyle)
