/*
 * Makes a swipe-to-refresh container start a pull-down refresh only when no scrollable descendant
 * under the touch can scroll up, and leave horizontal drags over horizontally scrollable
 * descendants to them. A hierarchy listener, installed recursively on nested ViewGroups, keeps
 * scrollableViews matched to the ScrollView, RecyclerView and ViewPager instances in the tree.
 * Every intercepted event passes through a gesture detector. onDown stores a copy of the down
 * event, which canChildScrollUp hit-tests against those views. onScroll clears the copy and
 * reports whether a descendant under the first touch can take the drag; if one can, interception
 * is refused.
 */
package ru.quasano.sdk.gui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ru.quasano.sdk.gui.gui.R;
import ru.quasano.sdk.gui.utils.extensions.GuiContextExtensions;

public class RefreshLayout extends SwipeRefreshLayout {

    /**
     * Holds the scrollable descendants currently in the tree; the hierarchy listener adds and
     * removes views as children are attached and detached at any depth.
     */
    final List<View> scrollableViews = new ArrayList<>();
    /**
     * Holds a copy of the latest down event from onDown, and is null before the first touch or
     * once a scroll has begun.
     */
    MotionEvent downMotionEvent;

    private final GestureDetectorCompat gestureDetector;

    public RefreshLayout(final Context context) {
        this(context, null);
    }

    public RefreshLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.gestureDetector = new GestureDetectorCompat(context, new GestureListener());
        setColorSchemeColors(GuiContextExtensions.getThemedColor(context, R.attr.colorLink));
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(final View parent, final View child) {
                if (isScrollableView(child)) {
                    scrollableViews.add(child);
                }
                if (child instanceof ViewGroup) {
                    final ViewGroup viewGroup = (ViewGroup) child;
                    // Reusing this listener on nested groups tracks views added deeper later on.
                    // findScrollableViews then walks the children already present, recursing
                    // through this same method.
                    viewGroup.setOnHierarchyChangeListener(this);
                    findScrollableViews(viewGroup);
                }
            }

            @Override
            public void onChildViewRemoved(final View parent, final View child) {
                if (isScrollableView(child)) {
                    scrollableViews.remove(child);
                }
                if (child instanceof ViewGroup) {
                    final ViewGroup viewGroup = (ViewGroup) child;
                    // Detaching the listener and walking the removed subtree drops each nested
                    // scrollable view it held.
                    viewGroup.setOnHierarchyChangeListener(null);
                    removeScrollableViews(viewGroup);
                }
            }

            private boolean isScrollableView(final View view) {
                return view instanceof ScrollView ||
                        view instanceof RecyclerView ||
                        view instanceof ViewPager;
            }

            private void findScrollableViews(final ViewGroup viewGroup) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    onChildViewAdded(viewGroup, viewGroup.getChildAt(i));
                }
            }

            private void removeScrollableViews(final ViewGroup viewGroup) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    onChildViewRemoved(viewGroup, viewGroup.getChildAt(i));
                }
            }

        });
    }

    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Interception is refused when the listener returns true, which happens when onScroll
        // finds a view under the first touch that can take the drag; onDown returns the default
        // false, so a down event still reaches super.
        return !this.gestureDetector.onTouchEvent(e) && super.onInterceptTouchEvent(e);
    }

    public boolean canChildScrollUp() {
        // While a down event is stored, the hit test against scrollableViews decides; after
        // onScroll clears it, SwipeRefreshLayout's own check applies.
        return downMotionEvent == null
                ? super.canChildScrollUp()
                : canScroll(downMotionEvent, true);
    }

    private static boolean canScrollUp(final View view) {
        return view.canScrollVertically(-1);
    }

    private static boolean canScrollHorizontally(final View view) {
        // Either direction counts: -1 probes left and +1 probes right.
        return view.canScrollHorizontally(-1) || view.canScrollHorizontally(+1);
    }

    /**
     * Compares each tracked view's on-screen visible rect with the event's raw screen coordinates
     * and ORs the results, so one view under the finger that can scroll is enough; if no view is
     * hit, the result is false.
     */
    boolean canScroll(final MotionEvent event, final boolean scrollUp) {
        boolean result = false;
        for (final View view : scrollableViews) {
            final Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                result |= scrollUp
                        ? canScrollUp(view)
                        : canScrollHorizontally(view);
            }
        }
        return result;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(final MotionEvent event) {
            downMotionEvent = MotionEvent.obtain(event);
            return super.onDown(event);
        }

        @Override
        public boolean onScroll(final MotionEvent event1, final MotionEvent event2, final float distanceX, final float distanceY) {
            downMotionEvent = null;
            // A drag wider than tall, such as distanceX 12 and distanceY -5, is tested for
            // horizontal scrolling. Otherwise only a downward finger move is tested for scrolling
            // up, since distanceY is the previous position minus the current one and so is
            // negative; an upward move returns false.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                return canScroll(event1, false);
            }
            return distanceY < 0 && canScroll(event1, true);
        }

    }

}
