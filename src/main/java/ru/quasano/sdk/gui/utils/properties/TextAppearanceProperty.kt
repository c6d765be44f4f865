/*
 * Property delegate that keeps a text appearance style resource and applies it to the TextView
 * returned by the lambda on each write. Reads return the stored value, or -1 before any write,
 * without asking the view.
 */
package ru.quasano.sdk.gui.utils.properties

import android.widget.TextView

import androidx.core.widget.TextViewCompat

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class TextAppearanceProperty(val textView: () -> TextView) : ReadWriteProperty<Any, Int> {

    private var currentValue = -1

    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        return currentValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        currentValue = value
        textView().apply {
            TextViewCompat.setTextAppearance(this, value)
        }
    }
}
