/*
 * Same bar as TopBarDefault, but its default style attribute is ym_AppBarInverse_Style, so the
 * theme can style it separately.
 */
package ru.quasano.sdk.gui.widget

import android.content.Context
import android.util.AttributeSet
import ru.quasano.sdk.gui.gui.R

class TopBarDefaultInverse @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ym_AppBarInverse_Style
) : TopBarDefault(context, attrs, defStyleAttr)
