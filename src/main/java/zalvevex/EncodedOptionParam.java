/*
 * Runtime-retained parameter annotation holding only an encoded flag, which defaults to false when
 * the use site omits it.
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
public @interface EncodedOptionParam {
    boolean encoded() default false;
}
