// Stand-in for RongCloud IMLib's MessageTag (io.rong.imlib), not served by any registry: only the members this app uses.
package io.rong.imlib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MessageTag {
    String value();

    int flag() default 3;
}
