import java.io.IOException;
import java.io.InputStream;

/**
 * Reading a text resource, such as the map, line by line.
 */
public class S {
	/**
	 * The next line of in without its line end, "\n" or "\r\n"; empty at the end of in.
	 */
	public static String read_line(InputStream in) throws IOException {
		StringBuffer line = new StringBuffer();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				line.append((char) c);
			}
		}
		return line.toString();
	}
}
