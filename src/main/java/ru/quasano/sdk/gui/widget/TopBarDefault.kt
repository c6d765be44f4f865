/*
 * Builds a single-row app bar. The constructor reads the ym_AppBar styled attributes, sizes a
 * tinted toolbar to the action bar height plus the status bar when fitsSystemWindows is set, and
 * adds it as a child. The bar supplies its own TopBarBehavior, whose scroll callback sets
 * isElevated. refreshDrawableState then rebuilds the drawable state with ym_state_elevated present
 * or negated, so the state list animator loaded from the style can react to it. The title property
 * forwards to the toolbar.
 */
package ru.quasano.sdk.gui.widget

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStatusBarHeight

open class TopBarDefault @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ym_AppBar_Style
) : AppBarLayout(context, attrs), CoordinatorLayout.AttachedBehavior {

    var title: CharSequence?
        get() = toolbar.title
        set(v) { toolbar.title = v }

    val toolbar: ToolbarWithTint
    private var isElevated: Boolean = false

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ym_AppBar, defStyleAttr, 0)

        val tv = TypedValue()
        // If the theme has no actionBarSize, the height falls back to zero, and the toolbar is
        // then only as tall as the status bar part.
        val actionBarSize = if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else {
            0
        }

        // fitsSystemWindows is read once here, so later changes do not resize the toolbar. With it
        // set, a 56 px action bar and a 24 px status bar give an 80 px toolbar.
        val statusBar = if (fitsSystemWindows) {
            context.getStatusBarHeight()
        } else {
            0
        }

        val toolbarLp = LayoutParams(LayoutParams.MATCH_PARENT, actionBarSize + statusBar).apply {
            scrollFlags = LayoutParams.SCROLL_FLAG_SNAP
        }

        val tintColor = a.getColor(R.styleable.ym_AppBar_ym_ToolbarControlsColor, Color.WHITE)
        val tintBackground = a.getDrawable(R.styleable.ym_AppBar_ym_background)

        toolbar = ToolbarWithTint(context).apply {
            id = R.id.toolbar
            setTintColor(tintColor)
            background = tintBackground
        }

        val resId = a.getResourceId(R.styleable.ym_AppBar_ym_CollapsingToolbarLayout_Style, 0)
        // Takes the collapsed title text appearance from the collapsing-toolbar style, the same
        // style TopBarLarge applies to its CollapsingToolbarLayout. If the attribute is missing,
        // the toolbar keeps its default title appearance.
        if (ContextThemeWrapper(context, resId).theme?.resolveAttribute(R.attr.collapsedTitleTextAppearance, tv, true) == true) {
            toolbar.setTitleTextAppearance(context, tv.data)
        }

        addView(toolbar, toolbarLp)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // State list animators exist only from API 21, so older devices skip this and never
            // react to the elevated state.
            stateListAnimator = AnimatorInflater.loadStateListAnimator(context, a.getResourceId(R.styleable.ym_AppBar_ym_stateListAnimator, 0))
        }

        a.recycle()
    }

    private fun setElevated(value: Boolean) {
        isElevated = value
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // A negative attribute id marks the state as explicitly off, so selectors can match either
        // case.
        val extraDrawableState = intArrayOf(if (isElevated) R.attr.ym_state_elevated else -R.attr.ym_state_elevated)
        // extraSpace is raised by the number of added states so the merge has room for them.
        return mergeDrawableStates(super.onCreateDrawableState(extraSpace + extraDrawableState.size), extraDrawableState)
    }

    override fun getBehavior(): TopBarBehavior {
        // Each call creates a new behavior bound to this view's setElevated.
        return TopBarBehavior { isScrolled: Boolean -> setElevated(isScrolled) }
    }
}
