/*
 * Dagger scope annotation, kept in class files, for bindings shared within one component.
 */
package customers.ixnerio.com.core.Aplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope @Retention(RetentionPolicy.CLASS) public @interface App_Scope {}
