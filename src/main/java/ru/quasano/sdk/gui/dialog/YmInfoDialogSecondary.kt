/*
 * Info dialog variant with the secondary layout; getOrCreate returns the shown instance only if it
 * is this type, so a shown dialog of another type leads to a fresh instance with new arguments.
 */
package ru.quasano.sdk.gui.dialog

import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager

import ru.quasano.sdk.gui.gui.R

class YmInfoDialogSecondary : YmBaseInfoDialog() {

    @LayoutRes
    override fun layoutRes(): Int = R.layout.info_dialog_secondary

    companion object {
        fun getOrCreate(
            manager: FragmentManager,
            title: String,
            message: String,
            action: String
        ): YmInfoDialogSecondary {
            return getIfShown(manager) as? YmInfoDialogSecondary
                ?: YmInfoDialogSecondary().also {
                    it.arguments = createParamsBundle(title, message, action)
                }
        }
    }

}
