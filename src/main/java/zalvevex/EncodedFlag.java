/*
 * Runtime-retained parameter annotation with no value element, only an encoded flag that stays
 * false unless set explicitly.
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
public @interface EncodedFlag {
    boolean encoded() default false;
}
