// Stand-in for the IM client SDK's cn.wildfirechat.message.core.ContentTag: marks a message content class
// with its content type number and how the store keeps it.
package cn.wildfirechat.message.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentTag {
    int type() default 0;

    PersistFlag flag() default PersistFlag.No_Persist;
}
