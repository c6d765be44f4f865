/*
 * Builds a two-level app bar: a CollapsingToolbarLayout, themed from the style's
 * collapsing-toolbar attribute, holds a pinned tinted toolbar and carries the large title. Its
 * height is the collapsing_toolbar_height dimension plus the status bar when fitsSystemWindows is
 * set. Its scroll flags let it scroll away down to the toolbar and snap. The title property goes
 * to the collapsing layout rather than the toolbar, and it is written to and read back from
 * SavedState across instance-state cycles.
 */
package ru.quasano.sdk.gui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStatusBarHeight

open class TopBarLarge @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ym_AppBar_Style
) : AppBarLayout(context, attrs) {

    var title: CharSequence?
        get() = collapsingToolbarLayout.title
        set(v) { collapsingToolbarLayout.title = v }

    val collapsingToolbarLayout: CollapsingToolbarLayout
    val toolbar: ToolbarWithTint

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ym_AppBar, defStyleAttr, 0)
        val styleId = a.getResourceId(R.styleable.ym_AppBar_ym_CollapsingToolbarLayout_Style, 0)

        // Wrapping the context overlays styleId on the theme, so only the collapsing layout picks
        // up that style; the toolbar below is built with the plain context.
        collapsingToolbarLayout = CollapsingToolbarLayout(ContextThemeWrapper(context, styleId)).apply {
            setExpandedTitleTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
            setCollapsedTitleTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))

            // Inside apply, fitsSystemWindows would refer to the collapsing layout, so the outer
            // bar is named explicitly.
            val statusBarHeight = if (this@TopBarLarge.fitsSystemWindows) {
                context.getStatusBarHeight()
            } else {
                0
            }

            val titleHeight = context.resources.getDimensionPixelSize(R.dimen.collapsing_toolbar_height)
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                titleHeight + statusBarHeight
            ).apply {
                // Scroll moves it with the content, exit-until-collapsed stops it at its collapsed
                // height with the pinned toolbar still showing, and snap settles it fully expanded
                // or collapsed when scrolling ends.
                scrollFlags = LayoutParams.SCROLL_FLAG_SCROLL or LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or LayoutParams.SCROLL_FLAG_SNAP
            }
        }

        val tv = TypedValue()
        val actionBarSize = if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else {
            0
        }
        val toolbarColor = a.getColor(R.styleable.ym_AppBar_ym_ToolbarControlsColor, Color.WHITE)

        toolbar = ToolbarWithTint(context).apply {
            setTintColor(toolbarColor)
            layoutParams = CollapsingToolbarLayout.LayoutParams(
                CollapsingToolbarLayout.LayoutParams.MATCH_PARENT,
                actionBarSize
            ).apply {
                // Pinning keeps the toolbar fixed at the top while the collapsing layout shrinks
                // around it.
                collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
            }
        }

        collapsingToolbarLayout.apply {
            background = a.getDrawable(R.styleable.ym_AppBar_ym_background)
            // The collapsed scrim comes from the same styled background as the expanded state, so
            // the bar keeps that background in both states.
            contentScrim = a.getDrawable(R.styleable.ym_AppBar_ym_background)
            addView(toolbar)
        }
        // Recycled only after both getDrawable reads, since a recycled TypedArray must not be
        // read.
        a.recycle()

        addView(collapsingToolbarLayout)
    }

    override fun onSaveInstanceState(): Parcelable {
        // Throws if the parent returns no state, because SavedState needs a non-null super state.
        return SavedState(super.onSaveInstanceState() ?: error("superState must not be null")).apply {
            title = this@TopBarLarge.title
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the SavedState built in onSaveInstanceState; any other Parcelable fails the
        // cast. The title is applied after the parent state is restored.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        title = savedState.title
    }

    class SavedState : View.BaseSavedState {

        var title: CharSequence? = null

        constructor(superState: Parcelable) : super(superState)

        private constructor(parcel: Parcel) : super(parcel) {
            title = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // The title is stored as a plain string, so text styling spans are lost; a null title
            // is written and read back as null.
            dest.writeString(title?.toString())
        }

        /**
         * Named CREATOR so that Android finds it as the Parcelable creator when it rebuilds the
         * state.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel) = SavedState(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
        }
    }
}
