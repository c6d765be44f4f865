/*
 * Shows a popup dialog built from a Parcelable PopupContent passed in the fragment arguments.
 * show() stores the content under a fixed key, and onViewCreated reads it back to fill the title,
 * image, description, optional list and buttons of the PopupView made in onCreateView. Button taps
 * and cancellation go to an optional DialogListener, and hide and close taps also dismiss the
 * dialog. Because popupView is lateinit, contentValue, showProgress, hideProgress and
 * setDialogCancelable work only after onCreateView has run.
 */
package ru.quasano.sdk.gui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import ru.quasano.sdk.gui.base.BaseNoTitleDialogFragment
import ru.quasano.sdk.gui.utils.extensions.hide
import ru.quasano.sdk.gui.utils.extensions.setVisible
import ru.quasano.sdk.gui.utils.extensions.show

/**
 * show and getIfShown share this tag, so a lookup finds a popup only if it was added through show.
 */
private const val TAG = "PopupDialogFragment"

class PopupDialogFragment : BaseNoTitleDialogFragment() {

    private lateinit var popupView: PopupView

    private var popupContent: PopupContent? = null
    private var listener: DialogListener? = null

    /**
     * A null value hides the description view, and a non-null value shows it and sets its text.
     * Reading returns the view's current text even when the view is hidden.
     */
    var contentValue: CharSequence?
        get() {
            return popupView.textContentView.text
        }
        set(value) {
            val view = popupView.textContentView
            if (value != null) {
                view.show()
                view.text = value
            } else {
                view.hide()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        popupView = PopupView(requireContext())
        return popupView
    }

    override fun onStart() {
        super.onStart()
        // transparent window background, and no cancelling on outside touch
        dialog?.apply {
            // Stops taps outside the popup from cancelling it. A back press can still cancel when
            // the dialog is cancelable, and that path reaches onCancel.
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun attachListener(listener: DialogListener) {
        this.listener = listener
    }

    fun detachListener() {
        this.listener = null
    }

    fun showProgress() {
        popupView.actionView.showProgress(true)
    }

    fun hideProgress() {
        popupView.actionView.showProgress(false)
    }

    fun setDialogCancelable(isCancelable: Boolean) {
        this.isCancelable = isCancelable
        popupView.closeView.setVisible(isCancelable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the argument is missing or is not a PopupContent, this is null: the image and
        // description are hidden, the title is cleared, and both the action and hide buttons are
        // hidden.
        popupContent = arguments?.getParcelable(CONTENT_KEY) as? PopupContent
        val img = popupView.imageView
        popupContent?.image?.also {
            img.setImageResource(it)
        } ?: img.hide()

        contentValue = popupContent?.description

        // A local val lets the when below smart-cast to each PopupContent subtype, which the
        // mutable property cannot.
        val popupContent = popupContent
        popupView.titleView.text = popupContent?.title
        when (popupContent) {
            is PopupContent.ListContent -> {
                popupView.listContentView.show()
                popupView.setListContentItems(popupContent.content)
            }
            is PopupContent.TitleListContent -> {
                popupView.listContentView.show()
                popupView.setTitleListContentItems(popupContent.content)
            }
            else -> {
                // no op
            }
        }
        initButtons()
    }

    /**
     * A cancel, such as a back press, is reported as a close click, the same as tapping the close
     * view.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCloseClick()
    }

    private fun initButtons() {
        popupView.actionView.apply {
            // Unlike hide and close, an action tap only notifies the listener and leaves the
            // dialog open.
            setVisible(popupContent?.actionText != null)
            popupContent?.actionText?.also {
                setText(it)
                setOnClickListener { listener?.onActionClick() }
            }
        }
        popupView.hideView.apply {
            setVisible(popupContent?.hideText != null)
            popupContent?.hideText?.also {
                setText(it)
                setOnClickListener {
                    listener?.onHideClick()
                    dismiss()
                }
            }
        }
        popupView.closeView.setOnClickListener {
            listener?.onCloseClick()
            dismiss()
        }
    }

    /**
     * Every callback has an empty default, so a caller overrides only the ones it needs.
     */
    abstract class DialogListener {
        open fun onActionClick() { /* no op */ }

        open fun onCloseClick() { /* no op */ }

        open fun onHideClick() { /* no op */ }
    }

    companion object {

        private const val CONTENT_KEY = "content"

        /**
         * Lets callers write PopupDialogFragment[manager] to get the shown popup or null.
         */
        operator fun get(manager: FragmentManager): PopupDialogFragment? =
            getIfShown(manager)

        fun show(manager: FragmentManager, content: PopupContent): PopupDialogFragment {
            // If a popup with the tag already exists, it is returned unchanged and the new content
            // is ignored.
            var fragment = getIfShown(manager)
            if (fragment == null) {
                fragment = PopupDialogFragment()
                val args = Bundle()
                args.putParcelable(CONTENT_KEY, content)
                fragment.arguments = args
                fragment.show(manager, TAG)
                // Runs the add at once, so an immediate second show call finds this fragment by
                // tag instead of adding a duplicate.
                manager.executePendingTransactions()
            }
            return fragment
        }

        fun getIfShown(manager: FragmentManager): PopupDialogFragment? =
            manager.findFragmentByTag(TAG) as PopupDialogFragment?
    }
}
