import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * What m3 and m4 do alike: a map of 21 x 7 cells of 32 px whose row 6 is the ground and whose row 5
 * holds a '2' wall at each end and '3' pick-ups from column 4; the level scrolls, and the tune
 * restarts.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public abstract class ScrollingGameTests extends GameTests {
	static final int WALL = 0x808080, PICK_UP = 0x00A0A0;

	/** Whether the pick-ups spin: m3's, not m4's. */
	abstract boolean spins();

	void stand() {
		M.scr_x = 0;
		M.p1_x = 100;
		M.p1_y = 170;
		M.p1_gravity = 0;
	}

	int kills() {
		return M.p1_kills;
	}

	void kills(int n) {
		M.p1_kills = n;
	}

	int textTop() {
		return 40;
	}

	void zombie(int x, int dx) {
		super.zombie(x, dx);
		M.zombie_right[0] = dx > 0 ? -1 : 0;
		M.zombie_left[0] = dx < 0 ? -1 : 0;
	}

	/** Whether feet at y stand in the ground row, which starts at 192. */
	static boolean onGround(int y) {
		return y + Emu.H >= 192 && y + Emu.H <= 195;
	}

	/** Whether the zombies have dropped a body's height and each that stands on the screen is drawn there. */
	static boolean zombiesDrawn() {
		for (int i = 0; i < M.zombie_true.length; i++) {
			int x = M.zombie_x[i] + M.scr_x - Emu.W / 2;
			if (M.zombie_y[i] < Emu.H || x > -Emu.W && x < 176 && !Emu.drawn(Emu.ZOMBIE, x, M.zombie_y[i], Emu.W, Emu.H)) {
				return false;
			}
		}
		return true;
	}

	/** Whether the walk has stopped with the player's leading edge (side -1 left, 1 right) a step from the wall's face at x. */
	static boolean stoppedAt(int side, int x) {
		int p = M.p1_x, s = M.scr_x;
		Emu.frames(5);
		return M.p1_x == p && M.scr_x == s && Math.abs(M.p1_x + side * Emu.W / 2 - (M.scr_x + x)) <= M.p1_dx;
	}

	static int pickUps() {
		int n = 0;
		for (int x = 0; x <= 20; x++) {
			n += M.level_txt[x][5].equals("3") ? 1 : 0;
		}
		return n;
	}

	@Test
	public void t01Start() {
		assertTrue(M.T.isShown());
		assertEquals("full screen", 220, M.I.getHeight());
		assertEquals(target(), M.zombie_true.length);
		Emu.until("background, ground, a wall, the player, zombies and the HUD's two lines",
				() -> Emu.drawn(Emu.BACKGROUND, 0, 100, 176, 1) && Emu.drawn(Emu.GROUND, 5, 200, 1, 1)
						&& Emu.drawn(WALL, 10, 170, 1, 1) && Emu.drawn(Emu.PLAYER, 100 - 8, M.p1_y, Emu.W, Emu.H)
						&& zombiesDrawn() && Emu.drawn(0xFFFFFF, 0, 0, 120, 12)
						&& Emu.drawn(0xFFFFFF, 0, 20, 120, 12));
		Emu.until("pick-ups drawn", () -> Emu.drawn(PICK_UP, 128, 150, 48, 50));
		assertEquals(8, M.p1_ammo);
		assertEquals(0, M.p1_score);
	}

	@Override
	@Test
	public void t02Walk() {
		calm();
		Emu.press(Canvas.RIGHT);
		Emu.until("a walk right on frames 2..5 that scrolls the level in the right fifth",
				() -> M.p1_x > 176 * 4 / 5 && M.scr_x <= -30 && M.p1_frame >= 2 && M.p1_frame <= 5);
		int s = M.scr_x;
		Emu.press(Canvas.LEFT);
		Emu.until("a walk left on frames 7..10 that scrolls it back in the left fifth",
				() -> M.p1_x < 176 / 5 + 2 && M.scr_x > s && M.p1_frame >= 7 && M.p1_frame <= 10);
		Emu.release();
	}

	@Test
	public void t05Gravity() {
		calm();
		M.p1_y = 20;
		zombie(150, 1);
		M.zombie_y[0] = 20;
		Emu.until("player and zombie falling", () -> M.p1_y > 60 && M.zombie_y[0] > 60);
		Emu.until("player and zombie on the ground", () -> M.p1_gravity == 0 && onGround(M.p1_y)
				&& M.zombie_gravity[0] == 0 && onGround(M.zombie_y[0]));
		// Below the ground row no cell sets gravity, so each keeps falling as it was.
		M.p1_y = 201;
		M.p1_gravity = 3;
		M.zombie_y[0] = 201;
		M.zombie_gravity[0] = 3;
		Emu.until("both back from the top", () -> M.p1_y < 0 && M.zombie_y[0] < 0);
		Emu.until("both on the ground again", () -> M.p1_gravity == 0 && onGround(M.p1_y) && onGround(M.zombie_y[0]));
	}

	@Override
	@Test
	public void t06Zombies() {
		calm();
		zombie(60, -2);
		Emu.until("a walk left on frames 5..8", () -> M.zombie_x[0] < 56 && M.zombie_frame[0] >= 5);
		Emu.until("a turn at the wall", () -> M.zombie_dx[0][0] == 2);
		Emu.until("a walk right on frames 1..4", () -> M.zombie_x[0] > 44 && M.zombie_frame[0] <= 4);
	}

	@Test
	public void t08WallsAndPickUps() {
		calm();
		M.scr_x = 120 - 640;
		Emu.press(Canvas.RIGHT);
		Emu.until("the walk stopped with the player's right edge at the right end's wall", () -> stoppedAt(1, 640));
		calm();
		Emu.press(Canvas.LEFT);
		Emu.until("the walk stopped with the player's left edge at the left end's wall", () -> stoppedAt(-1, 32));

		int bob = M.level_sm_y[12][5], angle = M.angle[12][5];
		Emu.until("pick-ups bob", () -> M.level_sm_y[12][5] != bob);
		assertEquals("pick-ups spin", spins(), M.angle[12][5] != angle);

		int left = pickUps();
		M.p1_score = 8;
		Emu.press(Canvas.RIGHT);
		Emu.until("two pick-ups taken, and the win", () -> M.p1_stat == 2 && M.p1_score >= 10);
		Emu.release();
		assertEquals("each pick-up counted once", left - pickUps(), M.p1_score - 8);
	}

	/** The tune starts again when the second counter reaches its length. */
	@Override
	@Test
	public void t12Music() {
		Player first = P.player;
		M.m_timer = P.duration() / 1000;
		Emu.until("the tune loaded and started again",
				() -> P.player != first && P.player.getState() == Player.STARTED);
	}
}
