package ru.quasano.sdk.gui.widget.button

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.button.MaterialButton

import ru.quasano.sdk.gui.gui.R

/**
 * Text button of a secondary action that turns the offer down.
 */
class FlatButtonDisableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.borderlessButtonStyle
) : MaterialButton(context, attrs, defStyleAttr)
