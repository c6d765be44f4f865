/*
 * Shows a bottom-sheet info dialog whose title, message and action-button text come from an
 * arguments Bundle built by createParamsBundle. Subclasses supply only the layout. onCreateDialog
 * inflates that layout and wires its views, so showProgress and hideProgress work only after the
 * dialog has been created. show and getIfShown use the same TAG, which lets callers find an open
 * instance in a FragmentManager.
 */
package ru.quasano.sdk.gui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.widget.button.PrimaryButtonView

abstract class YmBaseInfoDialog : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "YmInfoDialog"
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_ACTION = "action"

        fun createParamsBundle(title: String, message: String, action: String): Bundle {
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_MESSAGE, message)
            args.putString(KEY_ACTION, action)
            return args
        }

        fun getIfShown(manager: FragmentManager): YmBaseInfoDialog? {
            // The cast is nullable, so null is returned when nothing is registered under TAG; a
            // fragment of another type under TAG would throw ClassCastException.
            return manager.findFragmentByTag(TAG) as YmBaseInfoDialog?
        }
    }

    private lateinit var actionButton: PrimaryButtonView
    @LayoutRes
    abstract fun layoutRes(): Int

    var actionClickListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext()).apply {
            setContentView(layoutRes())
            // Remove the bottom sheet background
            findViewById<View>(R.id.design_bottom_sheet)?.background = null
            // Taps outside the sheet do not dismiss it, while the close view does.
            setCanceledOnTouchOutside(false)
        }
        // The views are wired before onCreateDialog returns, so actionButton is already set when
        // the dialog is shown.
        initContent(dialog)
        return dialog
    }

    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
    }

    fun showProgress() {
        // This throws UninitializedPropertyAccessException if it is called before onCreateDialog,
        // or if the layout lacks an action view.
        actionButton.showProgress(true)
    }

    fun hideProgress()  {
        actionButton.showProgress(false)
    }

    private fun initContent(dialog: Dialog) {
        dialog
            .findViewById<View>(R.id.close)
            ?.setOnClickListener { dialog.dismiss() }

        dialog
            .findViewById<TextView>(R.id.title)
            .text = arguments?.getString(KEY_TITLE)

        dialog
            .findViewById<TextView>(R.id.message)
            .text = arguments?.getString(KEY_MESSAGE)

        dialog
            .findViewById<PrimaryButtonView>(R.id.action)
            ?.apply {
                actionButton = this
                // If the arguments or the key are missing, the text is set to null.
                text = arguments?.getString(KEY_ACTION)
                setOnClickListener {
                    // The listener is read when the button is clicked, so it can be set or
                    // replaced after the dialog is shown.
                    actionClickListener?.invoke()
                }
            }
    }

}
