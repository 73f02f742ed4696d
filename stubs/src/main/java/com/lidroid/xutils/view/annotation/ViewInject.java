// Stand-in for xUtils 2's @ViewInject (com.lidroid.xutils.view.annotation.ViewInject), which no Maven
// registry serves: marks a field to be filled with the view of the given id by ViewUtils.inject.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int value();
}
