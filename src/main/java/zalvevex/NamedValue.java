/*
 * Runtime-retained parameter annotation with a required string value and an encoded flag that
 * defaults to false.
 */
package zalvevex;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface NamedValue {
    String value();

    boolean encoded() default false;
}
