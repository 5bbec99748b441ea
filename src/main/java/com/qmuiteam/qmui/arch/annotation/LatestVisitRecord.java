/*
 * Declares a runtime-retained annotation for types, carrying a single debug-only flag.
 */
package com.qmuiteam.qmui.arch.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime type annotation carrying a debug-only flag.
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface LatestVisitRecord {

    /**
     * Defaults to false when the annotation omits it.
     */
    boolean onlyForDebug() default false;
}
