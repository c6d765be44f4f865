package ru.quasano.sdk.gui.base

import android.os.Bundle

import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment

/**
 * [DialogFragment] whose dialog has no title; subclasses choose its theme by [getThemeId].
 */
abstract class BaseNoTitleDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called here in onCreate.
        setStyle(STYLE_NO_TITLE, getThemeId())
    }

    /**
     * The theme of the dialog; 0 keeps the dialog theme of the host's theme.
     */
    @StyleRes
    open fun getThemeId(): Int = 0
}
