/*
 * Runtime-retained method annotation holding one optional string value, which is empty when
 * omitted and readable through reflection.
 */
package zalvevex;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Detail {
    String value() default "";
}
