package cn.melvetix.utils.data;

public class StringUtils {

	/**
	 * True for null or "" (a blank string is not empty).
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
