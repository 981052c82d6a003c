package com.telrania.angularjsplayground;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Measures a MATCH_PARENT scrolling child to the height left below the app bar, plus the bar's
 * scroll range, so the child still fills the parent once the bar has scrolled away.
 */
public class FixedScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public FixedScrollingViewBehavior() {
    }

    public FixedScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed,
                                  int parentHeightMeasureSpec, int heightUsed) {
        if (child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
            final List<View> dependencies = parent.getDependencies(child);
            if (dependencies.isEmpty()) {
                // If we don't have any dependencies return false (measure normally)
                return false;
            }
            // Only the first AppBarLayout among the dependencies counts. Until it has been laid
            // out its measured height cannot be used, so the child is measured normally.
            final AppBarLayout appBarLayout = findFirstAppBarLayout(dependencies);
            if (appBarLayout != null && ViewCompat.isLaidOut(appBarLayout)) {
                if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
                    // If the AppBarLayout is fitting system windows, the child has to fit them too
                    ViewCompat.setFitsSystemWindows(child, true);
                }

                // We depend on an AppBarLayout, so let's measure within the remaining height
                // Do this by taking the height which is available, minus the app bar height
                // (AppBar can expand)
                int availableHeight = parent.getHeight() - appBarLayout.getMeasuredHeight()
                        + Math.min(appBarLayout.getTotalScrollRange(), parent.getHeight() - heightUsed);
                // Example: a parent of 1000, an app bar of 200 with a scroll range of 150, and
                // heightUsed 0 give 1000 - 200 + 150 = 950 as the exact height.
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                        View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.EXACTLY), heightUsed);
                return true;
            }
        }
        // Heights other than MATCH_PARENT, and a missing or not yet laid out app bar, fall back to
        // default measuring.
        return false;
    }


    /**
     * Returns the first {@link AppBarLayout} instance from the provided view list. Returns
     * null if not available
     */
    private static AppBarLayout findFirstAppBarLayout(List<View> views) {
        final int count = views.size();
        for (int i = 0; i < count; i++) {
            final View view = views.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }
}
