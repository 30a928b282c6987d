import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Music through javax.microedition.media. As with M's flags, -1 means that a call worked and 0
 * that it did not.
 */
public class P {
	static Player player;

	/**
	 * Makes a Player of the resource, of the given content type, and readies it.
	 */
	public static int load(String resource, String type) {
		try {
			InputStream in = P.class.getResourceAsStream(resource);
			if (in == null) {
				return 0;
			}
			player = Manager.createPlayer(in, type);
			player.prefetch();
			return -1;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Starts the Player that load(resource, type) made.
	 */
	public static int play() {
		try {
			player.start();
			return -1;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Stops the Player and frees it.
	 */
	public static void stop() throws MediaException {
		player.stop();
		player.close();
	}

	/**
	 * The tune's length in milliseconds.
	 */
	public static int duration() {
		return (int) (player.getDuration() / 1000);
	}
}
