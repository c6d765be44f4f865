/*
 * Avatar preset bound to ym_AvatarDefaultView_Style, the same default AvatarView uses, so both
 * resolve identical icon size and shape.
 */
package ru.quasano.sdk.gui.widget.avatar

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R

class AvatarDefaultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_AvatarDefaultView_Style
) : AvatarView(context, attrs, defStyleAttr)
