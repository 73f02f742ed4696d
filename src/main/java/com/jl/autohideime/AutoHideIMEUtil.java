/*
 * Puts an AutoHideIMEFrameLayout between a container and one of its children by removing the
 * child, adding it to the new frame, and adding the frame back to the container. The Activity form
 * wraps the first child of the content view. The Fragment form wraps the fragment's root view, so
 * it needs a view that already exists and has a parent.
 */
package com.jl.autohideime;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

public class AutoHideIMEUtil {

    public static void wrapContent(Activity activity) {
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        wrapChild(viewGroup);
    }

    public static void wrapContent(Fragment fragment) {
        ViewGroup viewGroup = (ViewGroup) fragment.getView().getParent();
        wrapView(viewGroup, fragment.getView());
    }

    public static void wrapChild(ViewGroup viewGroup) {
        wrapView(viewGroup, viewGroup.getChildAt(0));
    }

    private static void wrapView(ViewGroup viewGroup, View child) {
        // The child has to leave its old parent before it can be added to the frame. It keeps its
        // layout params after removal, so reading them afterwards still works.
        viewGroup.removeView(child);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        AutoHideIMEFrameLayout autoHideIMEFrameLayout = new AutoHideIMEFrameLayout(child.getContext());
        autoHideIMEFrameLayout.addView(child);
        // Only the width and height are carried over to the frame, and it is added at the end of
        // the parent's children, not at the child's old position.
        viewGroup.addView(autoHideIMEFrameLayout, new ViewGroup.LayoutParams(params.width, params.height));
    }

}
