/*
 * Bottom navigation view that takes its default style from the theme attribute
 * ym_BottomNavigationView_Style whenever no style attribute is passed, as in XML inflation.
 */
package ru.quasano.sdk.gui.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.bottomnavigation.BottomNavigationView

import ru.quasano.sdk.gui.gui.R

class YmBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_BottomNavigationView_Style
) : BottomNavigationView(context, attrs, defStyleAttr)
