/*
 * Runtime-retained parameter annotation that pairs a required string value with an encoded flag
 * defaulting to false.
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
public @interface EncodedNamed {
    String value();

    boolean encoded() default false;
}
