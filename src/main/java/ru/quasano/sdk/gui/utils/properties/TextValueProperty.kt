/*
 * Property delegate that keeps a CharSequence and mirrors it into the TextView returned by the
 * lambda on each write. A non-null value shows the view and sets its text, while null hides it as
 * GONE and leaves the old text in place. Reads return the stored value, not the view's text.
 */
package ru.quasano.sdk.gui.utils.properties

import android.widget.TextView

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import ru.quasano.sdk.gui.utils.extensions.hide
import ru.quasano.sdk.gui.utils.extensions.show

class TextValueProperty(val textView: () -> TextView) : ReadWriteProperty<Any, CharSequence?> {

    private var text: CharSequence? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): CharSequence? {
        return text
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: CharSequence?) {
        text = value
        textView().apply {
            if (value != null) {
                show()
                // Inside apply, text resolves to the TextView's text, not to this delegate's
                // field.
                text = value
            } else {
                hide()
            }
        }
    }
}
