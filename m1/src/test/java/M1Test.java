/*
 * Tests the running game through the static fields of M, in name order: the start-up drawing and
 * starting values, then falling, landing on the ground row, and wrapping from the bottom back to
 * the top.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * m1: 9 zombies, a map of 22 x 15 cells of 8 x 14 px whose row 13 is the ground, win at 9 kills.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class M1Test extends GameTests {
	void stand() {
		M.p1_x = 88;
		M.p1_y = 161;
	}

	int target() {
		return 9;
	}

	/** Whether feet at y stand in the ground row, which starts at 182. */
	static boolean onGround(int y) {
		// The ground row 13 starts at 13*14=182 px. Feet count as landed when they sit 1 to 3 px
		// into that row, which is one gravity step of 3.
		return y + Emu.H > 182 && y + Emu.H <= 185;
	}

	@Test
	public void t01Start() {
		assertTrue(M.T.isShown());
		assertEquals("full screen", 220, M.I.getHeight());
		assertEquals(9, M.zombie_true.length);
		Emu.until("background, ground, the player, zombies and the HUD", () -> Emu.drawn(Emu.BACKGROUND, 0, 100, 176, 1)
				&& Emu.drawn(Emu.GROUND, 0, 189, 1, 1) && Emu.drawn(Emu.GROUND, 175, 189, 1, 1)
				&& Emu.drawn(Emu.PLAYER, 25 - 8, M.p1_y, Emu.W, Emu.H) && Emu.drawn(Emu.ZOMBIE, 0, 0, 176, 220)
				&& Emu.drawn(0xFFFFFF, 0, 0, 120, 12));
		assertEquals(8, M.p1_ammo);
		assertEquals(0, M.p1_score);
	}

	@Test
	public void t05Gravity() {
		calm();
		M.p1_y = 20;
		zombie(150, 1);
		M.zombie_y[0] = 20;
		Emu.until("player and zombie falling", () -> M.p1_y > 60 && M.zombie_y[0] > 60);
		Emu.until("player and zombie on the ground", () -> M.gravity == 0 && onGround(M.p1_y)
				&& M.zombie_gravity[0] == 0 && onGround(M.zombie_y[0]));
		// The screen is 220 px high, so from 200 both keep falling past the bottom and reappear
		// above the top, which the next wait checks.
		M.p1_y = 200;
		M.zombie_y[0] = 200;
		Emu.until("both back from the top", () -> M.p1_y < 0 && M.zombie_y[0] < 0);
		Emu.until("both on the ground again", () -> M.gravity == 0 && onGround(M.p1_y) && onGround(M.zombie_y[0]));
	}
}
