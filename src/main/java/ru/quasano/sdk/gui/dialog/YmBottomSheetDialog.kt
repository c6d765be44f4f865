/*
 * Shows a bottom sheet with an optional title and a list of tappable rows, built from a Parcelable
 * DialogContent stored in the fragment arguments. getDialog either reuses a fragment already
 * registered under TAG or creates one carrying the content, and show adds it synchronously.
 * onAttach resolves the listener, onCreateDialog inflates and fills the layout, and each row click
 * reports its itemId and then dismisses. Every dismissal, whether by click or otherwise, ends in
 * handleDialogClose.
 */
package ru.quasano.sdk.gui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.android.parcel.Parcelize

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.hide
import ru.quasano.sdk.gui.utils.extensions.show
import ru.quasano.sdk.gui.widget.list.ListItemActionView
import ru.quasano.sdk.gui.widget.list.ListItemObjectImageView
import ru.quasano.sdk.gui.widget.list.ListItemView

@Suppress("DEPRECATION")
@Deprecated(
    message = "Use YmBottomSheetDialog from v2 directory",
    replaceWith = ReplaceWith(
        expression = "YmBottomSheetDialog",
        imports = ["ru.quasano.sdk.widgetV2.dialog"]
    )
)
class YmBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Set in onAttach before any dialog is built, then used by row clicks and onDismiss, so the
     * host must implement DialogListener.
     */
    private lateinit var listener: DialogListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked before parentFragment, so when both implement the interface the
        // context wins; when neither does, attaching throws IllegalArgumentException.
        listener = when {
            context is DialogListener -> context
            parentFragment is DialogListener -> parentFragment as DialogListener
            else -> throw IllegalArgumentException("$context must implement DialogListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog)
        bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.background = null
        }
        // With no arguments, or no content under CONTENT_TAG, the inflated layout is shown
        // unfilled.
        arguments?.getParcelable<DialogContent>(CONTENT_TAG)?.let { content ->
            bottomSheetDialog.fillContent(content)
        }
        return bottomSheetDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.handleDialogClose()
    }

    /**
     * Returns early when the fragment is already added or its dialog is already showing, so
     * repeated calls don't add a second instance.
     */
    fun show(fragmentManager: FragmentManager) {
        if (this.isAdded) return
        if (dialog != null && dialog?.isShowing == true) return
        this.showNow(fragmentManager, TAG)
    }

    /**
     * Rows are appended to items_container in list order; an empty items list leaves the container
     * empty.
     */
    private fun Dialog.fillContent(content: DialogContent) {
        val title = findViewById<TextView>(R.id.title)
        val itemsContainer = findViewById<ViewGroup>(R.id.items_container)

        content.title?.let { title.show(); title.text = it } ?: title.hide()
        for (item in content.items) {
            itemsContainer.addView(createItemView(item))
        }
    }

    private fun createItemView(item: DialogItem): View {
        // Local extension so both row types are bound identically; a click reports itemId before
        // dismissing, and that dismissal then reaches handleDialogClose through onDismiss.
        fun ListItemView.bindDataTo() {
            isEnabled = item.enable
            item.icon?.let { leftIcon = AppCompatResources.getDrawable(context, it) }
            setTitle(item.title)
            subtitle = item.subtitle
            value = item.value
            setOnClickListener {
                listener.itemClick(item.itemId)
                dismiss()
            }
        }
        return when {
            item.brand -> ListItemObjectImageView(requireContext()).apply { bindDataTo() }
            else -> ListItemActionView(requireContext()).apply { bindDataTo() }
        }
    }

    interface DialogListener {
        /**
         * Empty default, so implementers need only supply itemClick.
         */
        fun handleDialogClose() {}
        fun itemClick(itemId: String)
    }

    @Parcelize
    class DialogContent(
        var title: String? = null,
        var items: List<DialogItem> = emptyList()
    ) : Parcelable

    @Parcelize
    data class DialogItem(
        val brand: Boolean = false,
        val icon: Int? = null,
        val title: String,
        val subtitle: String? = null,
        val value: String? = null,
        val enable: Boolean = true,
        val itemId: String
    ) : Parcelable

    companion object {
        private val TAG = YmBottomSheetDialog::class.java.simpleName
        private val CONTENT_TAG = DialogContent::class.java.simpleName

        fun getDialog(manager: FragmentManager, content: DialogContent): YmBottomSheetDialog {
            // A fragment already found under TAG is returned unchanged, and the content passed to
            // this call is ignored.
            return manager.findFragmentByTag(TAG) as? YmBottomSheetDialog ?: YmBottomSheetDialog().also { dialog ->
                val args = Bundle()
                args.putParcelable(CONTENT_TAG, content)
                dialog.arguments = args
            }
        }
    }
}
