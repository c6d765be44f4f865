/*
 * Non-cancelable dialog fragment that shows a progress layout, taking its theme, layout and dim
 * setting from its arguments bundle. The companion's show and showNow build a new fragment only
 * when no ProgressFragment is found under TAG, and hide runs pending transactions before it looks
 * one up and dismisses it. onCreateDialog picks the window background by whether the default
 * layout is in use and sets or clears dimming, and onStart then stretches the window to fill the
 * screen.
 */
package ru.quasano.sdk.gui.view

import android.app.ActionBar
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentManager

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import ru.quasano.sdk.gui.base.BaseNoTitleDialogFragment
import ru.quasano.sdk.gui.gui.R

class ProgressFragment : BaseNoTitleDialogFragment() {

    private val defaultLayoutId = R.layout.fragment_progress_dialog
    private val layoutId : Int by lazy {
        // A layout id of 0, which show passes by default, falls back to the built-in progress
        // layout.
        arguments?.getInt(KEY_LAYOUT_ID, 0)?.takeIf { it != 0 } ?: defaultLayoutId
    }
    private val dimBehind : Boolean by lazy {
        arguments?.getBoolean(KEY_DIM_BEHIND) ?: false
    }

    init {
        isCancelable = false
    }

    override fun getThemeId(): Int {
        // This falls back to the base theme only when there are no arguments; a themeId of 0
        // stored by show is returned as 0.
        return arguments?.getInt(KEY_THEME_ID) ?: super.getThemeId()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                // The tinted background goes only with the built-in layout, and any custom layout
                // gets a transparent window.
                if (layoutId == defaultLayoutId) {
                    setBackgroundDrawableResource(R.color.color_tone)
                } else {
                    setBackgroundDrawableResource(android.R.color.transparent)
                }
                if (dimBehind) {
                    // The dim amount runs from 0 for no dimming to 1 for full, so 0.4 darkens what
                    // lies behind partly.
                    setDimAmount(0.4f)
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                } else {
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // This runs in onStart, once the dialog window exists, to size the window to the full
            // screen; a dialog with no window throws.
            window?.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
                    ?: throw NullPointerException()
        }
    }

    companion object {
        private val TAG = ProgressFragment::class.java.name
        private const val KEY_THEME_ID = "themeId"
        private const val KEY_LAYOUT_ID = "layoutId"
        private const val KEY_DIM_BEHIND = "dimBehind"

        @JvmStatic
        @JvmOverloads
        fun show(fragmentManager: FragmentManager, @StyleRes themeId: Int = 0, @LayoutRes layoutResId: Int = 0, dimBehind: Boolean = false) =
            show(fragmentManager, themeId, layoutResId, dimBehind) { it.show(fragmentManager, TAG) }

        private fun show(fragmentManager: FragmentManager, themeId: Int, layoutResId: Int, dimBehind: Boolean, block: (ProgressFragment) -> Unit) {
            // Calls made while a ProgressFragment is already found under TAG do nothing.
            if (fragmentManager.findFragmentByTag(TAG) !is ProgressFragment) {
                ProgressFragment().apply {
                    arguments = Bundle().apply {
                        putInt(KEY_THEME_ID, themeId)
                        putInt(KEY_LAYOUT_ID, layoutResId)
                        putBoolean(KEY_DIM_BEHIND, dimBehind)
                    }
                    block(this)
                }
            }
        }

        /**
         * showNow commits at once, so the fragment can be found by tag as soon as this returns.
         */
        fun showNow(fragmentManager: FragmentManager, @StyleRes themeId: Int = 0, @LayoutRes layoutResId: Int = 0, dimBehind: Boolean = false) =
                show(fragmentManager, themeId, layoutResId, dimBehind) { it.showNow(fragmentManager, TAG) }

        @JvmStatic
        fun hide(fragmentManager: FragmentManager) {
            // A show that is still pending is run first, so its fragment is found and dismissed.
            fragmentManager.executePendingTransactions()
            // dismissAllowingStateLoss lets hide run even after the host has saved its state.
            val fragment = fragmentManager.findFragmentByTag(TAG)
            (fragment as? ProgressFragment)?.dismissAllowingStateLoss()
        }
    }
}
