/*
 * Scope annotation, kept in class files but not visible at runtime.
 */
package com.ixnerio.customers.Aplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.CLASS)
@Scope
public @interface App_Scope {
}
