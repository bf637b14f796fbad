package cn.melvetix.utils.log;

/**
 * Output of QLog: receives each finished line with its tag, one method per level.
 */
public interface LogAdapter {
	void d(String tag, String message);

	void e(String tag, String message);

	void w(String tag, String message);

	void i(String tag, String message);

	void v(String tag, String message);

	void wtf(String tag, String message);
}
