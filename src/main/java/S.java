import java.io.IOException;
import java.io.InputStream;

/**
 * Reading a text resource, such as the map, line by line.
 */
public class S {
	/**
	 * Opens the resource; null when there is none.
	 */
	public static InputStream r(String name) {
		return S.class.getResourceAsStream(name);
	}

	public static void r(InputStream in) throws IOException {
		in.close();
	}

	/**
	 * The next line of in without its line end, "\n" or "\r\n"; empty at the end of in.
	 */
	public static String nl(InputStream in) throws IOException {
		StringBuffer line = new StringBuffer();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				line.append((char) c);
			}
		}
		return line.toString();
	}

	public static int gc(String s, int i) {
		return s.charAt(i);
	}

	public static int parseInt(String s) {
		return Integer.parseInt(s);
	}
}
