package ru.quasano.sdk.gui.utils.extensions

import android.widget.TextView

/**
 * Shows the text, or hides the view (GONE) when the text is null or empty.
 */
fun TextView.setTextAndVisibility(text: CharSequence?) {
    this.text = text
    // A blank but non-empty text such as " " still shows the view.
    setVisible(!text.isNullOrEmpty())
}
