// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the @ViewInject annotation,
// written from this app's callers. The field gets the view with this id (see ViewUtils.inject).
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
