/*
 * Avatar preset that differs from AvatarView only in its default theme attribute,
 * ym_AvatarActiveDefaultView_Style, which supplies icon size and shape.
 */
package ru.quasano.sdk.gui.widget.avatar

import android.content.Context
import android.util.AttributeSet

import ru.quasano.sdk.gui.gui.R

class AvatarActiveDefaultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_AvatarActiveDefaultView_Style
) : AvatarView(context, attrs, defStyleAttr)
