/*
 * Checks the helper routines directly: reading lines from a stream, scaling and rotating images,
 * the load and play results for music, and the key-state bits. Each test builds its own input and
 * compares exact strings, pixels or player states.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of the helper classes that the game rests on.
 */
public class RulesTest {
	static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, GREEN = 0xFF00FF00;

	/** Images and players need the emulator: the game runs, kept from ending while the keys are tried. */
	@BeforeClass
	public static void startEmulator() {
		// With every zombie marked gone, no collision can set the dead state. In that state a fire
		// press would end the app, so state 1 keeps the game running while keys are tried.
		Emu.start();
		Arrays.fill(M.zombie_true, 0);
		M.p1_stat = 1;
	}

	static int[] pixels(Image image) {
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		// Scanlength equals the width, so the array is row-major and pixel (x, y) sits at
		// y*width+x.
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return rgb;
	}

	@Test
	public void sReadsLinesWithoutTheirEnds() throws Exception {
		InputStream in = new ByteArrayInputStream("0123\r\n45\n6".getBytes());
		assertEquals("0123", S.read_line(in));
		assertEquals("45", S.read_line(in));
		assertEquals("6", S.read_line(in));
		// Once the stream is exhausted, an empty string is expected, not null.
		assertEquals("", S.read_line(in));
		InputStream map = M.class.getResourceAsStream("map1.dat");
		assertEquals("0000000000000000000000", S.read_line(map));
	}

	@Test
	public void resizeScalesAndRotateTurnsThePixels() {
		Image two = Image.createRGBImage(new int[] {RED, BLUE}, 2, 1, true);
		// A 2x1 image scaled to 4x2 turns each source pixel into a 2x2 block.
		assertArrayEquals(new int[] {RED, RED, BLUE, BLUE, RED, RED, BLUE, BLUE}, pixels(Lib_canvas.resize_image(two, 4, 2)));

		int[] marked = new int[81];
		Arrays.fill(marked, GREEN);
		// Index 4 of a 9x9 image is the middle of the top row.
		marked[4] = RED;
		Image image = Image.createRGBImage(marked, 9, 9, true);
		// Index 4*9+8 is row 4, column 8, the middle of the right edge.
		assertEquals("top middle turned to right middle", RED, pixels(Lib_turn.rotate(image, 90))[4 * 9 + 8]);
		assertArrayEquals(marked, pixels(Lib_turn.rotate(image, 360)));
		// Alpha is the top byte of each pixel.
		assertEquals("a corner left transparent", 0, pixels(Lib_turn.rotate(image, 45))[0] >>> 24);
	}

	@Test
	public void pAnswersMinusOneWhenItWorksAndZeroWhenNot() throws Exception {
		assertEquals(-1, P.load("/music.mid", "audio/midi"));
		assertEquals(-1, P.play());
		assertEquals(Player.STARTED, P.player.getState());
		P.stop();
		assertEquals(Player.CLOSED, P.player.getState());
		// The game's start-up check accepts only -1, so any of these 0 results would end the app.
		assertEquals(0, P.load("/missing.mid", "audio/midi"));
		assertEquals(0, P.load("/music.mid", "audio/unknown"));
		assertEquals(0, P.play());
	}

	@Test
	public void keyStatesAreGameCanvasBits() {
		int[][] bits = {{Canvas.LEFT, GameCanvas.LEFT_PRESSED}, {Canvas.RIGHT, GameCanvas.RIGHT_PRESSED}, {Canvas.FIRE, GameCanvas.FIRE_PRESSED}};
		for (int[] b : bits) {
			Emu.press(b[0]);
			// Each key is pressed alone, so the state must equal exactly that one bit.
			assertEquals(b[1], Lib_game.get_key_states());
		}
		Emu.release();
		assertEquals(0, Lib_game.get_key_states());
	}
}
