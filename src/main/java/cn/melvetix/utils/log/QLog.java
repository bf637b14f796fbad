package cn.melvetix.utils.log;

import android.util.Log;

import java.util.Locale;

/**
 * Static logger. Output goes to the LogAdapter set through init() (logcat until then). The
 * (tag, message) methods log under the given tag, the others under "QLog" or the tag of t(tag);
 * a message with arguments is a String.format pattern. When methodCount is above 0, that many
 * calling methods follow the message, one per line, starting from the first caller outside QLog
 * moved up by methodOffset frames (for calls made through a wrapper).
 */
public final class QLog {
	private static final String DEFAULT_TAG = "QLog";
	private static final Settings SETTINGS = new Settings();

	private QLog() {
	}

	/**
	 * The settings to configure, e.g. init().logAdapter(adapter).methodCount(1).methodOffset(1).
	 */
	public static Settings init() {
		return SETTINGS;
	}

	/**
	 * A printer that logs under the given tag.
	 */
	public static Printer t(String tag) {
		return new Printer(tag);
	}

	public static void d(String message) {
		log(Log.DEBUG, DEFAULT_TAG, message);
	}

	public static void d(String tag, String message) {
		log(Log.DEBUG, tag, message);
	}

	public static void i(String tag, String message) {
		log(Log.INFO, tag, message);
	}

	public static void w(String message, Object... args) {
		log(Log.WARN, DEFAULT_TAG, format(message, args));
	}

	public static void e(String message) {
		log(Log.ERROR, DEFAULT_TAG, message);
	}

	public static void e(String tag, String message) {
		log(Log.ERROR, tag, message);
	}

	/**
	 * Logs the throwable with its stack trace.
	 */
	public static void e(String tag, Throwable throwable) {
		log(Log.ERROR, tag, Log.getStackTraceString(throwable));
	}

	private static String format(String message, Object... args) {
		return args.length == 0 ? message : String.format(Locale.US, message, args);
	}

	private static void log(int priority, String tag, String message) {
		StringBuilder builder = new StringBuilder(String.valueOf(message));
		if (SETTINGS.methodCount > 0) {
			StackTraceElement[] trace = Thread.currentThread().getStackTrace();
			// Skips the frames of getStackTrace (two on Android, one on a JVM), then those of QLog
			// and its nested classes.
			int start = 0;
			while (start < trace.length && !isQLogFrame(trace[start])) {
				start++;
			}
			while (start < trace.length && isQLogFrame(trace[start])) {
				start++;
			}
			start += SETTINGS.methodOffset;
			for (int index = start; index < start + SETTINGS.methodCount && index < trace.length; index++) {
				builder.append("\n\tat ").append(trace[index]);
			}
		}
		LogAdapter adapter = SETTINGS.logAdapter;
		switch (priority) {
			case Log.DEBUG:
				adapter.d(tag, builder.toString());
				break;
			case Log.INFO:
				adapter.i(tag, builder.toString());
				break;
			case Log.WARN:
				adapter.w(tag, builder.toString());
				break;
			default:
				adapter.e(tag, builder.toString());
				break;
		}
	}

	private static boolean isQLogFrame(StackTraceElement element) {
		return element.getClassName().startsWith(QLog.class.getName());
	}

	/**
	 * Logs under a fixed tag; returned by t(tag).
	 */
	public static final class Printer {
		private final String tag;

		private Printer(String tag) {
			this.tag = tag;
		}

		public void i(String message, Object... args) {
			log(Log.INFO, tag, format(message, args));
		}
	}

	/**
	 * Options of QLog; each setter returns this for chaining.
	 */
	public static final class Settings {
		private int methodCount = 0;
		private int methodOffset = 0;
		private LogAdapter logAdapter = new LogAdapter() {
			@Override
			public void d(String tag, String message) {
				Log.d(tag, message);
			}

			@Override
			public void e(String tag, String message) {
				Log.e(tag, message);
			}

			@Override
			public void w(String tag, String message) {
				Log.w(tag, message);
			}

			@Override
			public void i(String tag, String message) {
				Log.i(tag, message);
			}

			@Override
			public void v(String tag, String message) {
				Log.v(tag, message);
			}

			@Override
			public void wtf(String tag, String message) {
				Log.wtf(tag, message);
			}
		};

		private Settings() {
		}

		public Settings logAdapter(LogAdapter logAdapter) {
			this.logAdapter = logAdapter;
			return this;
		}

		/**
		 * Number of calling methods appended to each message; 0 (the default) appends none.
		 */
		public Settings methodCount(int methodCount) {
			this.methodCount = methodCount;
			return this;
		}

		/**
		 * Frames skipped above the first caller outside QLog before the methods are taken.
		 */
		public Settings methodOffset(int methodOffset) {
			this.methodOffset = methodOffset;
			return this;
		}
	}
}
