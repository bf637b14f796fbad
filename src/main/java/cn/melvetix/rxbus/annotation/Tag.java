package cn.melvetix.rxbus.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names one tag a {@link Subscribe} method listens to; RxBus.post(tag, event) reaches it when the
 * names are equal.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Tag {
	String value();
}
