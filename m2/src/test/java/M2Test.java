import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * m2: 1 zombie, a map of 11 x 15 cells of 60 px whose row 3 is the ground, tile and hit-box
 * outlines, a player that always falls and never dies on touch, win at 1 kill.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class M2Test extends GameTests {
	/** Level with a zombie standing on row 3; it stops the fall that could meet a tile's corner. */
	void stand() {
		M.p1_padaet = 0;
		M.p1_x = 88;
		M.p1_y = 157;
	}

	int target() {
		return 1;
	}

	@Test
	public void t01Start() {
		assertTrue(M.T.isShown());
		assertEquals("full screen", 220, M.I.getHeight());
		Emu.until("background, ground, outlines, the player, the zombie and the HUD", () -> Emu.drawn(Emu.BACKGROUND, 0, 100, 176, 1)
				&& Emu.drawn(Emu.GROUND, 5, 200, 1, 1) && Emu.drawn(0xFFFFFF, 60, 100, 1, 1)
				&& Emu.drawn(0xFF00FF, M.p1_x + Emu.W / 2, M.p1_y, 1, Emu.H)
				&& Emu.drawn(Emu.PLAYER, 25 - 8, M.p1_y, Emu.W, Emu.H) && Emu.drawn(Emu.ZOMBIE, 0, 0, 176, 220)
				&& Emu.drawn(0xFFFFFF, 0, 0, 120, 12));
		assertEquals(8, M.p1_ammo);
		assertEquals(0, M.p1_score);
	}

	@Test
	public void t05GravityThePlayerAlwaysFalls() {
		calm();
		M.p1_padaet = -1;
		zombie(150, 1);
		M.zombie_y[0] = 20;
		Emu.until("the player falls through the ground row and comes back from the top", () -> M.p1_y < 0);
		Emu.until("the zombie stands on the ground row",
				() -> M.zombie_gravity[0] == 0 && M.zombie_y[0] + Emu.H > 180 && M.zombie_y[0] + Emu.H <= 183);
		M.zombie_y[0] = 230;
		Emu.until("the zombie back from the top", () -> M.zombie_y[0] < 0);
	}

	/** m2 has no death on touch. */
	@Override
	@Test
	public void t10GameOver() {
		calm();
		zombie(M.p1_x, 1);
		Emu.frames(5);
		assertEquals(1, M.p1_stat);
	}
}
