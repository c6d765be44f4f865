/*
 * Show and dismiss callbacks, each given an optional tag; both default to doing nothing.
 */
package ru.quasano.sdk.gui.widgetV2.dialog

public interface DialogVisibleListener {

    public fun onShow(tag: String?) {}

    public fun onDismiss(tag: String?) {}
}
