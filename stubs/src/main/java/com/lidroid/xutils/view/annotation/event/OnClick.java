// Stand-in for xUtils 2's @OnClick (com.lidroid.xutils.view.annotation.event.OnClick): marks a
// method(View) to be called when any of the views with the given ids is clicked.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
    int[] value();
}
