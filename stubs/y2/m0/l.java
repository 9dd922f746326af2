// Stand-in for the obfuscated name y2.m0.l: retrofit2.http.POST (Retrofit 2.9.0), value = relative URL. An annotation cannot extend another, so Retrofit itself does not read this one.
package y2.m0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface l {
    String value() default "";
}
