import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * What the four versions do alike, as the README tells it, each run against the version's own M.
 * Walking and the zombies' turns are those of m1 and m2, which wrap at the screen's edges;
 * ScrollingGameTests has m3's and m4's. JUnit runs a version's own tests first and these after
 * them, in name order, so the quit, which ends the MIDlet, comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public abstract class GameTests {
	/** Stands the player on the ground at its start column. */
	abstract void stand();

	/** How far the player moves back for each shot to the right. */
	int recoil() {
		return 2 * M.p1_dx;
	}

	/** What a kill counts in: the score in m1 and m2, the kills in m3 and m4. */
	int kills() {
		return M.p1_score;
	}

	void kills(int n) {
		M.p1_score = n;
	}

	/** The kills that win. */
	abstract int target();

	/** The top of the "YOU WIN!" and "GAME OVER!" line. */
	int textTop() {
		return 30;
	}

	@BeforeClass
	public static void startGame() {
		Emu.start();
	}

	/** Clears the zombies away; the player stands and plays, facing right with 8 rounds. */
	void calm() {
		Emu.release();
		for (int i = 0; i < M.zombie_true.length; i++) {
			M.zombie_true[i] = 0;
		}
		M.p1_score = 0;
		kills(0);
		Emu.frames(2);
		M.p1_stat = 1;
		M.p1_left = M.p1_right = M.p1_fire = 0;
		M.p1_stay = -1;
		M.p1_vzglad = 1;
		M.p1_ammo = 8;
		stand();
		Emu.frames(1);
	}

	/** Puts zombie 0, with its two lives, beside the player x pixels across the screen. */
	void zombie(int x, int dx) {
		M.zombie_x[0] = x - M.scr_x;
		M.zombie_y[0] = M.p1_y;
		M.zombie_dx[0][0] = dx;
		M.zombie_live[0][0] = 2;
		M.zombie_gravity[0] = 0;
		M.zombie_true[0] = -1;
	}

	static boolean bulletAhead() {
		for (int b = 0; b < M.bul_true.length; b++) {
			if (M.bul_true[b] == -1 && M.bul_x[b] > M.p1_x + 13) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void t02Walk() {
		calm();
		int x = M.p1_x;
		Emu.press(Canvas.RIGHT);
		Emu.until("a walk right on frames 2..5", () -> M.p1_x > x + 2 * M.p1_dx && M.p1_frame >= 2 && M.p1_frame <= 5);
		Emu.press(Canvas.LEFT);
		Emu.until("a walk left on frames 7..10", () -> M.p1_x < x && M.p1_frame >= 7 && M.p1_frame <= 10);
		Emu.until("a wrap from the left edge to the right", () -> M.p1_x > M.I.getWidth());
		Emu.release();
	}

	@Test
	public void t03Fire() {
		calm();
		int x = M.p1_x;
		Emu.press(Canvas.FIRE);
		Emu.until("fire frames and a bullet right of the player",
				() -> M.p1_frame >= 11 && M.p1_frame <= 12 && bulletAhead());
		Emu.until("8 shots and their recoil", () -> M.p1_ammo == 0 && M.p1_x == x - 8 * recoil());
		Emu.until("the bullets gone past the edge", () -> !Emu.any(M.bul_true, -1));
		Emu.release();
	}

	@Test
	public void t04Reload() {
		calm();
		M.p1_ammo = 2;
		Emu.until("reload frames", () -> M.p1_frame >= 15);
		Emu.until("a full magazine", () -> M.p1_ammo == 8);
	}

	@Test
	public void t06Zombies() {
		calm();
		zombie(150, 2);
		Emu.until("a walk right on frames 1..4", () -> M.zombie_x[0] > 154 && M.zombie_frame[0] <= 4);
		Emu.until("a turn at the right edge", () -> M.zombie_dx[0][0] == -2);
		Emu.until("a walk left on frames 5..8", () -> M.zombie_x[0] < 150 && M.zombie_frame[0] >= 5);
	}

	@Test
	public void t07ShootTwiceToKill() {
		calm();
		zombie(M.p1_x + 40, 1);
		Emu.press(Canvas.FIRE);
		Emu.until("two shots", () -> M.p1_ammo <= 6);
		Emu.release();
		Emu.until("a hit that bursts meat and leaves the zombie standing",
				() -> M.zombie_live[0][0] == 1 && M.zombie_true[0] == -1 && Emu.any(M.meat_true, -1));
		Emu.until("a second hit that kills", () -> M.zombie_true[0] == 0);
		assertEquals(1, kills());
	}

	@Test
	public void t09Win() {
		calm();
		kills(target() - 1);
		zombie(M.p1_x + 40, 1);
		M.zombie_live[0][0] = 1;
		Emu.press(Canvas.FIRE);
		Emu.until("YOU WIN! with meat falling, the fire that won still held", () -> M.p1_stat == 2
				&& Emu.red(textTop()) && Emu.drawn(Emu.MEAT, 0, 0, M.I.getWidth(), M.I.getHeight()));
		Emu.release();
	}

	@Test
	public void t10GameOver() {
		calm();
		Emu.press(Canvas.FIRE);
		Emu.until("fire seen held", () -> M.key_clicked == -1);
		zombie(M.p1_x, 1);
		Emu.until("GAME OVER! with the death animation and meat spraying from the player, fire still held",
				() -> M.p1_stat == 0 && Emu.red(textTop()) && Emu.drawn(Emu.DEATH, 78, 100, 20, 20)
						&& Emu.drawn(Emu.MEAT, M.p1_x - 30, 0, 60, 220));
		Emu.release();
	}

	@Test
	public void t12Music() {
		assertEquals(Player.STARTED, P.player.getState());
	}

	@Test
	public void t13HudCountsTheFramesOfASecond() {
		Emu.until("two counted seconds", () -> M.timer >= 2);
		// Lib_game holds a frame to 40 ms: 25 or 26 frames fall in a window of just over a second.
		Emu.until("a count of 10 to 26 frames", () -> M.fps >= 10 && M.fps <= 26);
	}

	@Test
	public void t99QuitWithFireOnTheWinScreen() {
		calm();
		M.p1_stat = 2;
		Emu.press(Canvas.FIRE);
		Emu.until("the MIDlet ended", () -> MIDletBridge.getMIDletContext(FW.fw) == null);
	}
}
