package cn.melvetix.rxbus.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import cn.melvetix.rxbus.thread.EventThread;

/**
 * Marks a method of one parameter as a receiver of RxBus events. RxBus.register(Object) subscribes
 * it to each of its tags; an event is delivered when its tag matches and the parameter type
 * accepts it, on the given thread.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
	Tag[] tags();

	EventThread thread() default EventThread.MAIN_THREAD;
}
