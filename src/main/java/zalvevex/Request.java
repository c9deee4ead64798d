/*
 * Runtime-retained method annotation in which method must always be given, while path defaults to
 * an empty string and hasBody to false.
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
public @interface Request {
    String method();

    String path() default "";

    boolean hasBody() default false;
}
