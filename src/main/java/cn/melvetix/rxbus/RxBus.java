package cn.melvetix.rxbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Event bus on a single RxJava subject. Receivers are the {@link Subscribe} methods of registered
 * objects (their own and inherited ones); post(tag, event) reaches each method listening to the
 * tag whose parameter type accepts the event (null reaches them all). Events posted before a
 * register are not replayed.
 */
public class RxBus {
	private static final RxBus INSTANCE = new RxBus();

	private final Subject<TaggedEvent, TaggedEvent> mBus = new SerializedSubject<>(PublishSubject.<TaggedEvent>create());
	/** Subscriptions of each registered object, keyed by identity. */
	private final Map<Object, CompositeSubscription> mSubscriptions = new IdentityHashMap<>();

	public static RxBus get() {
		return INSTANCE;
	}

	/**
	 * Subscribes every {@link Subscribe} method of the receiver; an object without such methods is
	 * accepted and receives nothing. A second register of the same object adds its methods again.
	 */
	public void register(final Object receiver) {
		CompositeSubscription subscriptions = new CompositeSubscription();
		// An overriding method is taken once, from the subclass that declares it.
		Set<String> signatures = new HashSet<>();
		for (Class<?> cls = receiver.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
			for (final Method method : cls.getDeclaredMethods()) {
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe == null || !signatures.add(method.getName() + Arrays.toString(method.getParameterTypes()))) {
					continue;
				}
				if (method.getParameterTypes().length != 1) {
					throw new IllegalArgumentException("@Subscribe method " + method + " must take exactly one argument");
				}
				method.setAccessible(true);
				final Class<?> eventType = method.getParameterTypes()[0];
				for (Tag tag : subscribe.tags()) {
					final String tagName = tag.value();
					subscriptions.add(mBus.filter(new Func1<TaggedEvent, Boolean>() {
						@Override
						public Boolean call(TaggedEvent taggedEvent) {
							return tagName.equals(taggedEvent.tag)
									&& (taggedEvent.event == null || eventType.isInstance(taggedEvent.event));
						}
					}).observeOn(subscribe.thread().getScheduler()).subscribe(new Action1<TaggedEvent>() {
						@Override
						public void call(TaggedEvent taggedEvent) {
							invoke(method, receiver, taggedEvent.event);
						}
					}));
				}
			}
		}
		synchronized (mSubscriptions) {
			CompositeSubscription registered = mSubscriptions.get(receiver);
			if (registered == null) {
				mSubscriptions.put(receiver, subscriptions);
			} else {
				registered.add(subscriptions);
			}
		}
	}

	/**
	 * Stops delivery to the receiver, including events already posted but not yet delivered on
	 * their thread. An object that is not registered is ignored.
	 */
	public void unregister(Object receiver) {
		CompositeSubscription subscriptions;
		synchronized (mSubscriptions) {
			subscriptions = mSubscriptions.remove(receiver);
		}
		if (subscriptions != null) {
			subscriptions.unsubscribe();
		}
	}

	public void post(String tag, Object event) {
		mBus.onNext(new TaggedEvent(tag, event));
	}

	/**
	 * An exception thrown by the receiver is rethrown on the delivery thread.
	 */
	private static void invoke(Method method, Object receiver, Object event) {
		try {
			method.invoke(receiver, event);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		}
	}

	private static class TaggedEvent {
		final String tag;
		final Object event;

		TaggedEvent(String tag, Object event) {
			this.tag = tag;
			this.event = event;
		}
	}
}
