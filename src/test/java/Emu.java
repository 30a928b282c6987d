import static org.junit.Assert.fail;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

/**
 * Starts the game's MIDlet in MicroEmulator's headless launcher, the way the phone starts it, and
 * watches it. M's state is static, so each test class runs in a JVM of its own.
 */
class Emu {
	/** The placeholder art's colours, one a kind. */
	static final int BACKGROUND = 0x000064, PLAYER = 0x00C800, ZOMBIE = 0x8000A0, DEATH = 0xFF8C00,
			MEAT = 0xFF69B4, GROUND = 0x8C4614;
	/** Player and zombie frames are 16 x 24 pixels. */
	static final int W = 16, H = 24;

	static void start() {
		if (FW.fw == null) {
			Headless.main(new String[] {"--appclassloader", "system", "FW"});
		}
		until("the game loop draws frames", () -> M.I != null && M.fps_timer > 1);
	}

	static void until(String what, BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				fail("never happened: " + what);
			}
			LockSupport.parkNanos(1000000);
		}
	}

	/** Waits while the game loop runs n frames. */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			int seen = M.fps_timer;
			until("a frame", () -> M.fps_timer != seen);
		}
	}

	/** Holds the key of a game action: Canvas.LEFT, RIGHT or FIRE. */
	static void press(int action) {
		M.T.keyPressed(M.T.getKeyCode(action));
	}

	static void release() {
		M.T.keyReleased(M.KC);
	}

	/** Whether any pixel of the rectangle, clipped to the screen, has the colour. */
	static boolean drawn(int colour, int x, int y, int w, int h) {
		int x2 = Math.min(x + w, M.I.getWidth());
		int y2 = Math.min(y + h, M.I.getHeight());
		x = Math.max(x, 0);
		y = Math.max(y, 0);
		if (x >= x2 || y >= y2) {
			return false;
		}
		int[] rgb = new int[(x2 - x) * (y2 - y)];
		M.I.getRGB(rgb, 0, x2 - x, x, y, x2 - x, y2 - y);
		for (int c : rgb) {
			if ((c & 0xFFFFFF) == colour) {
				return true;
			}
		}
		return false;
	}

	/** Whether the text line at the top holds the red of "YOU WIN!" or "GAME OVER!" (210..250). */
	static boolean red(int top) {
		for (int r = 210; r <= 250; r += 10) {
			if (drawn(r << 16, 0, top, 80, 14)) {
				return true;
			}
		}
		return false;
	}

	static boolean any(int[] values, int value) {
		for (int v : values) {
			if (v == value) {
				return true;
			}
		}
		return false;
	}
}
