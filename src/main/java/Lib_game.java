import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

/**
 * Frame, screen and keys of M's game loop: M.G draws into the off-screen frame M.I, and M.T shows
 * it.
 */
public class Lib_game {
	/**
	 * The loop has no pause of its own and moves everything by fixed pixels a frame, so refresh
	 * holds each frame to this many milliseconds.
	 */
	static final int FRAME_MS = 40;
	static long frame_end;

	public static void init() {
		M.I = Image.createImage(M.T.getWidth(), M.T.getHeight());
		M.G = M.I.getGraphics();
	}

	public static void set_clip(int x, int y, int w, int h) {
		M.G.setClip(x, y, w, h);
	}

	public static void show() {
		Display.getDisplay(FW.fw).setCurrent(M.T);
	}

	/**
	 * The key held in M.KP as a GameCanvas bit, 1 << its game action (such as
	 * GameCanvas.FIRE_PRESSED), or 0 when no key is held.
	 */
	public static int get_key_states() {
		int code = M.KP;
		return code == 0 ? 0 : 1 << M.T.getGameAction(code);
	}

	public static int get_bit(int keys, int mask) {
		return keys & mask;
	}

	/**
	 * Puts M.I on the screen through M.paint, waits for it, then waits out the rest of the frame.
	 */
	public static void refresh() throws InterruptedException {
		M.T.repaint();
		M.T.serviceRepaints();
		long wait = frame_end - System.currentTimeMillis();
		if (wait > 0) {
			Thread.sleep(wait);
		}
		frame_end = System.currentTimeMillis() + FRAME_MS;
	}
}
