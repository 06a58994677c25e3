package com.bridador.base.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the layout a BaseActivity subclass shows under the title bar. Read at run time by
 * BaseActivity.bindView, which inflates it and, unless turned off, binds the views with ButterKnife.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Bind {
    int layoutId();

    boolean bindToButterKnife() default true;
}
