/*
 * Avatar preset that differs from AvatarView only in its default theme attribute,
 * ym_AvatarActiveLView_Style, which supplies icon size and shape.
 */
package ru.quasano.sdk.gui.widget.avatar

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R

class AvatarActiveLView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_AvatarActiveLView_Style
) : AvatarView(context, attrs, defStyleAttr)
