/*
 * Runs a side-scrolling platform shooter on a full-screen MIDP canvas: run() calls run_game(),
 * which allocates every piece of state as a static field, loads images, the level map and a MIDI
 * tune, then repeats one frame per pass forever. Each frame updates the fps counter and music
 * loop, draws the background, reads the key bitmask from Lib_game, moves and animates the player,
 * scans every level cell to draw it and settle player and zombie contact, then moves zombies,
 * bullets and meat particles, checks win and death, draws the HUD and calls Lib_game.refresh().
 * Flag-like int fields use -1 for true and 0 for false, and tests are written as (cond ? 0 : -1)
 * != 0, which holds exactly when cond is false. Player and bullet positions are screen
 * coordinates, while level cells and zombies are world coordinates shifted by scr_x and scr_y when
 * drawn or compared with them. A load or play failure, or a fresh fire press after a win or death,
 * calls FW.fw.destroyApp(true) and then blocks the game thread.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * All game state is static and is rebuilt from scratch by run_game(), so the class holds one game
 * at a time.
 */
public class M extends Canvas implements Runnable {
	public static M T;
	public static int KC;
	public static int KP;
	/**
	 * run_game() uses IC[0] and IC[1] as counters for its setup loops.
	 */
	public static int IC[];

	public void paint(final Graphics g) {
		g.drawImage(I, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Any exception from run_game(), such as a missing resource, is printed and ends the app.
	 */
	public void run() {
		try {
			run_game();
		} catch (final Exception e) {
			e.printStackTrace();
			FW.fw.destroyApp(true);
		}

	}

	public void keyPressed(final int code) {
		// KC keeps the last pressed code after release, while KP drops back to 0 in keyReleased.
		KC = code;
		KP = code;
	}

	public void keyReleased(final int code) {
		KP = 0;
	}

	public static void load_level(final String name) throws Exception {
		// A relative name, resolved against this default-package class, is looked up at the root
		// of the resources.
		final InputStream is = M.class.getResourceAsStream(name);
		// Reads 7 lines and the first 21 characters of each, matching level_ymax 6 and level_xmax
		// 20; a shorter line makes charAt throw, and the exception reaches run(). Each cell is
		// stored as a one-character String indexed [column][row].
		for (int y = 0; y <= 6; y++) {
			final String str = S.read_line(is);
			for (int x = 0; x <= 20; x++) {
				level_txt[x - 0][y - 0] = String.valueOf(str.charAt(x));
			}
		}
		is.close();

		// Cells '1', '2' and '3' are parsed to these texture indices when drawn; texture[0] stays
		// the 1x1 placeholder because '0' cells are never drawn.
		texture[1 - 0] = Image.createImage("/lev1.png");
		texture[2 - 0] = Image.createImage("/box.png");
		texture[3 - 0] = Image.createImage("/cherep.png");
	}

	public static void init_fps_and_music() throws Exception {
		/***************** fps ***************/
		fps = 0;
		max_fps = fps;
		fps_timer = 0;
		// The cast keeps only the low 32 bits of the clock, so the value can jump or go negative;
		// fps_and_music allows for that.
		lastsavedtime = (int) System.currentTimeMillis();
		/************** end of fps ************/

		timer = 0;

		m_timer = 0;
		// Any result but -1 from P.load ends the app.
		if (~P.load("/music.mid", "audio/midi") != 0) {
			FW.fw.destroyApp(true);
			// Joining the current thread waits for that same thread to end, so the game thread
			// goes no further after destroyApp.
			Thread.currentThread().join();
			Thread.sleep(1000);
		}

		// As with load, any result from P.play other than -1 leads to destroyApp.
		if (~P.play() != 0) {
			FW.fw.destroyApp(true);
			Thread.currentThread().join();
			Thread.sleep(1000);
		}
	}

	/**
	 * Once m_timer, counted up once per window at the end of this method, equals
	 * P.duration() / 1000, the tune is set up again and m_timer starts over.
	 */
	public static void fps_and_music() throws Exception {
		/************* music repeat loop **********/
		if ((m_timer != P.duration() / 1000 ? 0 : -1) != 0) {
			m_timer = 0;
			// The tune is stopped and loaded again so that play starts it from the beginning.
			P.stop();
			if (~P.load("/music.mid", "audio/midi") != 0) {
				FW.fw.destroyApp(true);
				Thread.currentThread().join();
				Thread.sleep(1000);
			}

			if (~P.play() != 0) {
				FW.fw.destroyApp(true);
				Thread.currentThread().join();
				Thread.sleep(1000);
			}

		}
		/************* music repeat loop end **********/

		/************* fps ********************/
		fps_timer++;
		// Closes the window when more than 1000 ms have passed, or when the truncated clock reads
		// below lastsavedtime after a wrap. Example: 28 frames counted and 1004 ms elapsed gives
		// fps 28.
		if ((((int) System.currentTimeMillis() - lastsavedtime <= 1000 ? 0
				: -1) | ((int) System.currentTimeMillis() >= lastsavedtime ? 0
				: -1)) != 0) {
			lastsavedtime = (int) System.currentTimeMillis();
			old_fps = fps;
			fps = fps_timer;

			// max_fps is updated only once timer is above 1, so the first two windows never set
			// it.
			if (((timer <= 1 ? 0 : -1) & (fps <= max_fps ? 0 : -1)) != 0)
				max_fps = fps;

			fps_timer = 0;
			// timer and m_timer each grow by one per window of a little over a second; m_timer is
			// what the music loop compares with the tune length.
			timer++;

			m_timer++;
		}
		/************* end of fps *****************/
	}

	/**
	 * Every array slot is first filled with a 1x1 placeholder image so that no slot is null before
	 * the real images load. The final do-while never ends by itself; the method leaves only
	 * through an exception or by blocking after destroyApp.
	 */
	public static void run_game() throws Exception {
		RNG = new Random();
		IC = new int[25];
		KC = 0;
		KP = 0;

		/**************** p1 ************/
		p1_x = p1_y = p1_frame = p1_stay = p1_left = p1_right = p1_fire = p1_reload = p1_dx = p1_dy = p1_vzglad = p1_ammo = 0;
		p1_txt = new Image[16];
		IC[0] = 0;
		do {
			p1_txt[IC[0]] = Image.createImage(1, 1);
			IC[0]++;
		} while (IC[0] <= 15);
		p1_kills = p1_stat = p1_gravity = p1_score = 0;

		anim_frame = 0;
		death_anim_txt = new Image[5];
		IC[0] = 0;
		do {
			death_anim_txt[IC[0]] = Image.createImage(1, 1);
			IC[0]++;
		} while (IC[0] <= 4);
		/**************** end of p1 **********/

		/*************** bullet *************/
		bul = 0;
		// A bullet slot is free when bul_true is 0 and in flight when it is -1; firing takes the
		// first free slot.
		bul_true = new int[bul_n];
		bul_x = new int[bul_n];
		bul_y = new int[bul_n];
		bul_dx = new int[bul_n];
		/************* end of bullet ********/

		/************ zombie pre-def section **********/
		zombie_dx = new int[zombies_func_n][zombies_n];
		zombie_dy = new int[zombies_func_n][zombies_n];
		zombie_live = new int[zombies_func_n][zombies_n];
		zombie_left = new int[zombies_n];
		zombie_right = new int[zombies_n];
		zombie_true = new int[zombies_n];
		zombie_x = new int[zombies_n];
		zombie_y = new int[zombies_n];
		zombie_type = new int[zombies_n];
		zombie_frame = new int[zombies_n];
		zombie_gravity = new int[zombies_n];
		zombie_txt = new Image[zombies_n];
		IC[0] = 0;
		do {
			zombie_txt[IC[0]] = Image.createImage(1, 1);
			IC[0]++;
		} while (IC[0] <= zombies_n - 1);
		/************ end of zombie pre-def section **********/

		/**************** meat *************/
		meat = 0;
		meat_true = new int[meat_n];
		meat_x = new int[meat_n];
		meat_y = new int[meat_n];
		meat_sm_x = new int[meat_n];
		meat_sm_y = new int[meat_n];
		meat_dx = new int[meat_n];
		meat_delta = new int[meat_n];
		meat_txt_rnd = new int[meat_n];
		meat_txt = new Image[meat_type_n];
		IC[0] = 0;
		do {
			meat_txt[IC[0]] = Image.createImage(1, 1);
			IC[0]++;
		} while (IC[0] <= meat_type_n - 1);
		/**************** end of meat **************/


		/************* fons **************/
		fon_txt = Image.createImage(1, 1);
		/************* end of fons ********/

		i = key = key_clicked = xl = yl = 0;
		// The grid is 31 by 31, but load_level fills only columns 0 to 20 and rows 0 to 6; every
		// other cell keeps an empty String.
		level_txt = new String[31][31];
		IC[0] = 0;
		do {
			IC[1] = 0;
			do {
				level_txt[IC[0]][IC[1]] = new String();
				IC[1]++;
			} while (IC[1] <= 30);
			IC[0]++;
		} while (IC[0] <= 30);

		angle = new int[31][31];
		level_sm_x = new int[31][31];
		level_sm_y = new int[31][31];
		level_sm_dx = new int[31][31];
		level_sm_dy = new int[31][31];
		// Only slots 1 to 3 are replaced by load_level.
		texture = new Image[48];
		IC[0] = 0;
		do {
			texture[IC[0]] = Image.createImage(1, 1);
			IC[0]++;
		} while (IC[0] <= 47);

		scr_x = scr_y = 0;

		/***** fps *****/
		fps = fps_timer = lastsavedtime = fps = max_fps = old_fps = timer = 0;
		/********** end of fps *****/

		m_timer = 0;
		melody_n = old_melody_n = 0;

		/**************** init **************/
		T.setFullScreenMode(true);

		Lib_game.init();

		Lib_game.set_clip(0, 0, I.getWidth(), I.getHeight());
		Lib_game.show();
		/******************* end of init ***********/

		/******************* fon ********************/
		fon_txt = Lib_canvas.resize_image(Image
				.createImage("/fon.jpg"), I.getWidth(), I.getHeight());
		/*************** end of fon *****************/

		/****************** load textures ***********/
		i = 1;
		do {
			p1_txt[i - 1] = Image.createImage("/" + i + ".png");
			i++;
		} while (i <= 16);
		/******************* end of load textures ***********/

		/***************p1**************/
		p1_x = 100;
		p1_y = 140;
		// p1_vzglad is the facing: 1 right, -1 left.
		p1_vzglad = 1;
		p1_frame = 1;
		p1_ammo = 8;
		p1_reload = 0;
		p1_stay = -1;
		// p1_stat is 1 while playing, 0 once dead and 2 once won.
		p1_stat = 1;
		p1_kills = 0;
		p1_dx = 3;
		p1_dy = 3;
		// p1_gravity is the fall per frame in pixels: 3 while in the air, 0 on ground.
		p1_gravity = 3;
		/************** end of p1 **********/

		/******************* death anim ***********/
		i = 1;
		do {
			death_anim_txt[i - 1] = Image.createImage("/" + "d_anim" + i
					+ ".png");
			i++;
		} while (i <= 5);
		/******************* end of death anim ***********/

		/************** zombies ******************/
		i = 1;
		// zombie_txt has zombies_n entries, yet zombie frames run from 1 to 8 and index it, so
		// zombies_n has to stay at least 8.
		do {
			zombie_txt[i - 1] = Image.createImage("/" + "z" + i + ".png");
			i++;
		} while (i <= zombies_n);

		i = 1;
		do {
			// Masking with (1 << 31) - 1, which wraps to Integer.MAX_VALUE, clears the sign bit so
			// the remainder is never negative; x falls in 32 to width + 31 in world coordinates.
			zombie_x[i - 1] = (RNG.nextInt() & ((1 << 31) - 1))
					% I.getWidth() + 32;
			zombie_y[i - 1] = 0;
			// The difference of two remainders gives -4 to 4; 0 becomes 3, so every zombie moves,
			// and its sign picks zombie_right or zombie_left.
			zombie_dx[1 - 1][i - 1] = (RNG.nextInt() & ((1 << 31) - 1)) % 5
					- (RNG.nextInt() & ((1 << 31) - 1)) % 5;
			if ((zombie_dx[1 - 1][i - 1] != 0 ? 0 : -1) != 0)
				zombie_dx[1 - 1][i - 1] = 3;

			if ((zombie_dx[1 - 1][i - 1] <= 0 ? 0 : -1) != 0)
				zombie_right[i - 1] = -1;

			if ((zombie_dx[1 - 1][i - 1] >= 0 ? 0 : -1) != 0)
				zombie_left[i - 1] = -1;

			// The start frame is 1 to 8 whatever the direction; the animation step later pulls it
			// into the range for that direction.
			zombie_frame[i - 1] = (RNG.nextInt() & ((1 << 31) - 1)) % 8 + 1;

			zombie_gravity[i - 1] = 3;
			// Two bullet hits bring zombie_live to 0 and deactivate the zombie.
			zombie_live[1 - 1][i - 1] = 2;
			zombie_true[i - 1] = -1;
			i++;
		} while (i <= zombies_n);
		/************* end of zombies **************/

		/****************** load meat textures ***********/
		meat = 1;
		// meat_txt has meat_type_n slots and is filled up to meat_type_max, so meat_type_max must
		// not exceed meat_type_n.
		do {
			meat_txt[meat - 1] = Image
					.createImage("/" + "potroha" + meat + ".png");
			meat++;
		} while (meat <= meat_type_max);
		/******************* end of load meat textures ***********/

		load_level("map1.dat");

		/**************** rnd fruits sm ***********/
		yl = 0;
		do {
			xl = 0;
			do {
				// Each remainder is 0 or 1, so the difference is -1, 0 or 1, and 0 becomes 1:
				// every cell bobs at 1 pixel per frame, up or down.
				level_sm_dy[xl - 0][yl - 0] = (RNG.nextInt() & ((1 << 31) - 1))
						% 2 - (RNG.nextInt() & ((1 << 31) - 1)) % 2;
				if ((level_sm_dy[xl - 0][yl - 0] != 0 ? 0 : -1) != 0)
					level_sm_dy[xl - 0][yl - 0] = 1;

				xl++;
			} while (xl <= level_xmax);
			yl++;
		} while (yl <= level_ymax);
		/*********** end of rnd fruits sm **********/

		init_fps_and_music();

		do {
			fps_and_music();

			G.drawImage(fon_txt, 0, 0, Graphics.TOP | Graphics.LEFT);

			// key is a bitmask of held keys; get_bit is nonzero when the given GameCanvas bit is
			// set.
			key = Lib_game.get_key_states();
			/**************** p1 ********************/
			if ((p1_stat != 1 ? 0 : -1) != 0) {
				// Left, right and fire are tested in that order, so right overrides left and fire
				// overrides both when held together.
				if ((Lib_game.get_bit(key, GameCanvas.LEFT_PRESSED) == 0 ? 0 : -1) != 0) {
					// Any move or fire press in a live frame marks key_clicked, so the end-of-game
					// exit needs fire pressed again after all keys are released.
					key_clicked = -1;
					// The first frame of a press shows the stand-left frame; later frames leave
					// p1_frame to the walk animation.
					if ((p1_left != 0 ? 0 : -1) != 0)
						p1_frame = 6;

					p1_fire = 0;

					p1_right = 0;

					p1_stay = 0;

					p1_left = -1;
					p1_vzglad = -1;
				}

				if ((Lib_game.get_bit(key, GameCanvas.RIGHT_PRESSED) == 0 ? 0 : -1) != 0) {
					key_clicked = -1;
					if ((p1_right != 0 ? 0 : -1) != 0)
						p1_frame = 1;

					p1_fire = 0;

					p1_left = 0;

					p1_stay = 0;

					p1_right = -1;
					p1_vzglad = 1;
				}

				if ((Lib_game.get_bit(key, GameCanvas.FIRE_PRESSED) == 0 ? 0 : -1) != 0) {
					key_clicked = -1;
					// Entering fire sets the first fire frame for the current facing; the fire
					// step advances from it.
					if ((p1_fire != 0 ? 0 : -1) != 0) {
						if ((p1_vzglad != -1 ? 0 : -1) != 0)
							p1_frame = 13;

						if ((p1_vzglad != 1 ? 0 : -1) != 0)
							p1_frame = 11;
					}

					p1_stay = 0;
					p1_left = 0;
					p1_right = 0;
					p1_fire = -1;
				}
			}

			// Falling below the screen bottom puts the player just above the top edge, one sprite
			// height up.
			if ((p1_y <= I.getHeight() ? 0 : -1) != 0)
				p1_y = 0 - p1_txt[p1_frame - 1].getHeight();

			// The player stays inside the middle three fifths of the screen; pushing past a side
			// clamps p1_x and scrolls the world instead. Example: width 240, p1_x 195 becomes 191
			// and scr_x drops by 3.
			if ((p1_x <= I.getWidth() - I.getWidth() / 5 ? 0 : -1) != 0) {
				p1_x = I.getWidth() - I.getWidth() / 5 - 1;

				scr_x -= p1_dx;
			}

			if ((p1_x >= 0 + I.getWidth() / 5 ? 0 : -1) != 0) {
				p1_x = I.getWidth() / 5 + 1;

				scr_x += p1_dx;
			}

			yl = 0;
			do {
				xl = 0;
				// Per cell, in order: animate '3' cells, draw cells near the screen, set
				// p1_gravity to 0 when p1_x and the player's feet lie in a cell that is not '0' or
				// '3' and to 3 when they lie in a '0' cell, stop sideways walking into '2' cells,
				// collect '3' cells, then run the zombie checks. Gravity is set only on a match,
				// so the last matching cell in row-by-row order decides it.
				do {
					/********** special fruits ******************/
					if ((level_txt[xl - 0][yl - 0].compareTo(String
							.valueOf('3')) != 0 ? 0 : -1) != 0) {
						// The offset bounces between -8 and 8: it reverses once it passes 7 or -7.
						// Example with dy 1: 0, 1, up to 8, then 7, down to -8.
						level_sm_y[xl - 0][yl - 0] += level_sm_dy[xl - 0][yl - 0];
						if (((level_sm_y[xl - 0][yl - 0] <= 7 ? 0 : -1) | (level_sm_y[xl - 0][yl - 0] >= -7 ? 0
								: -1)) != 0)
							level_sm_dy[xl - 0][yl - 0] = -level_sm_dy[xl - 0][yl - 0];

						// The rotation angle grows by one per frame and goes back to 1 after 360.
						angle[xl - 0][yl - 0]++;
						if ((angle[xl - 0][yl - 0] <= 360 ? 0 : -1) != 0)
							angle[xl - 0][yl - 0] = 1;

					}
					/******* end of special fruits*********/

					if (((xl * block_size + scr_x <= -block_size ? 0 : -1) & (xl
							* block_size + scr_x >= I.getWidth()
							+ block_size ? 0 : -1)) != 0) {
						// Only cells within one block of the screen edges are drawn. '0' cells are
						// not drawn; '3' cells are drawn rotated below. The cell value, through
						// Integer.parseInt, indexes texture.
						if (((level_txt[xl - 0][yl - 0].compareTo(String
								.valueOf('0')) == 0 ? 0 : -1) & (level_txt[xl
								- 0][yl - 0].compareTo(String.valueOf('3')) == 0 ? 0
								: -1)) != 0)
							G.drawImage(texture[Integer
									.parseInt(level_txt[xl - 0][yl - 0])
									- 0],
									xl * block_size
											+ level_sm_x[xl - 0][yl - 0]
											+ scr_x,
									yl * block_size
											+ level_sm_y[xl - 0][yl - 0]
											+ scr_y, Graphics.TOP | Graphics.LEFT);

						// '3' cells are rotated by Lib_turn each frame at their current angle; a
						// cell value other than a digit would make parseInt throw.
						if ((level_txt[xl - 0][yl - 0].compareTo(String
								.valueOf('3')) != 0 ? 0 : -1) != 0)
							G.drawImage(Lib_turn
									.rotate(texture[Integer
											.parseInt(level_txt[xl
													- 0][yl - 0])
											- 0],
											angle[xl - 0][yl - 0]),

									xl * block_size
											+ level_sm_x[xl - 0][yl - 0]
											+ scr_x,

									yl * block_size
											+ level_sm_y[xl - 0][yl - 0]
											+ scr_y, Graphics.TOP | Graphics.LEFT);

					}

					// if clink
					if (((level_txt[xl - 0][yl - 0].compareTo(String
							.valueOf('0')) == 0 ? 0 : -1) & (level_txt[xl - 0][yl
							- 0].compareTo(String.valueOf('3')) == 0 ? 0 : -1)
							& (p1_x < xl * block_size + scr_x ? 0 : -1) & (p1_x > xl
							* block_size + block_size + scr_x ? 0 : -1)
							& (p1_y + p1_txt[p1_frame - 1].getHeight() < yl
									* block_size + scr_y ? 0 : -1) & (p1_y
							+ p1_txt[p1_frame - 1].getHeight() > yl * block_size
							+ block_size + scr_y ? 0 : -1)) != 0)
						p1_gravity = 0;

					// end of if clink
					// if not clink
					if (((level_txt[xl - 0][yl - 0].compareTo(String
							.valueOf('0')) != 0 ? 0 : -1)
							& (p1_x < xl * block_size + scr_x ? 0 : -1) & (p1_x > xl
							* block_size + block_size + scr_x ? 0 : -1)
							& (p1_y + p1_txt[p1_frame - 1].getHeight() < yl
									* block_size + scr_y ? 0 : -1) & (p1_y
							+ p1_txt[p1_frame - 1].getHeight() > yl * block_size
							+ block_size + scr_y ? 0 : -1)) != 0)
						p1_gravity = 3;

					// end of if not clink
					// if clinks fruits
					if (((level_txt[xl - 0][yl - 0].compareTo(String
							.valueOf('2')) != 0 ? 0 : -1)
							& (p1_right != -1 ? 0 : -1)
							& (p1_x + p1_txt[p1_frame - 1].getWidth() / 2 <= xl
									* block_size + level_sm_x[xl
									- 0][yl - 0]
									+ scr_x ? 0 : -1)
							& (p1_x + p1_txt[p1_frame - 1].getWidth() / 2 >= xl
									* block_size + level_sm_x[xl
									- 0][yl - 0]
									+ block_size + scr_x ? 0 : -1)
							& (p1_y + p1_txt[p1_frame - 1].getHeight() / 2 <= yl
									* block_size + level_sm_y[xl
									- 0][yl - 0] + scr_y ? 0 : -1) & (p1_y
							+ p1_txt[p1_frame - 1].getHeight() / 2 >= yl
							* block_size + level_sm_y[xl - 0][yl - 0]
							+ block_size + scr_y ? 0 : -1)) != 0) {
						// Reached when the player walks right into a '2' cell, meaning the
						// sprite's right edge and vertical centre are strictly inside the bobbing
						// cell; walking stops and the player stands.
						p1_right = 0;
						p1_stay = -1;
					}

					// end of clinks fruits
					// if clink another fruits
					if (((level_txt[xl - 0][yl - 0].compareTo(String
							.valueOf('2')) != 0 ? 0 : -1)
							& (p1_left != -1 ? 0 : -1)
							& (p1_x - p1_txt[p1_frame - 1].getWidth() / 2 <= xl
									* block_size + level_sm_x[xl
									- 0][yl - 0]
									+ scr_x ? 0 : -1)
							& (p1_x - p1_txt[p1_frame - 1].getWidth() / 2 >= xl
									* block_size
									+ block_size
									+ level_sm_x[xl - 0][yl - 0]
									+ scr_x ? 0 : -1)
							& (p1_y + p1_txt[p1_frame - 1].getHeight() / 2 <= yl
									* block_size + level_sm_y[xl
									- 0][yl - 0] + scr_y ? 0 : -1) & (p1_y
							+ p1_txt[p1_frame - 1].getHeight() / 2 >= yl
							* block_size + block_size + level_sm_y[xl - 0][yl
							- 0]
							+ scr_y ? 0 : -1)) != 0) {
						// The same stop for walking left, tested with the sprite's left edge.
						p1_left = 0;
						p1_stay = -1;
					}

					// end of clinks fruits
					// if clinks special fruits
					if (((level_txt[xl - 0][yl - 0].compareTo(String
							.valueOf('3')) != 0 ? 0 : -1)
							& (p1_x <= xl * block_size + level_sm_x[xl - 0][yl
									- 0] + scr_x ? 0 : -1)
							& (p1_x >= xl * block_size + block_size
									+ level_sm_x[xl - 0][yl - 0]
									+ scr_x ? 0 : -1) & (p1_y
							+ p1_txt[p1_frame - 1].getHeight() / 2 <= yl
							* block_size + level_sm_y[xl - 0][yl - 0] + scr_y ? 0
							: -1) & (p1_y + p1_txt[p1_frame - 1].getHeight() / 2 >= yl
							* block_size
							+ block_size
							+ level_sm_y[xl - 0][yl - 0]
							+ scr_y ? 0 : -1)) != 0) {
						// Entering a '3' cell turns it into '0', so it is scored once and no
						// longer drawn or animated.
						level_txt[xl - 0][yl - 0] = String.valueOf('0');
						p1_score++;
					}

					// end of clinks special fruits
					i = 1;
					do {
						// Zombie tests use cell positions without scr_x because zombie coordinates
						// are in world space.
						if ((zombie_true[i - 1] != -1 ? 0 : -1) != 0) {
							if (((level_txt[xl - 0][yl - 0]
									.compareTo(String.valueOf('2')) != 0 ? 0
									: -1)
									& (zombie_right[i - 1] != -1 ? 0 : -1)
									& (zombie_x[i - 1]
											+ zombie_txt[zombie_frame[i - 1] - 1]
													.getWidth() / 2 <= xl * block_size
											+ level_sm_x[xl - 0][yl - 0] ? 0
											: -1)
									& (zombie_x[i - 1]
											+ zombie_txt[zombie_frame[i - 1] - 1]
													.getWidth() / 2 >= xl * block_size
											+ block_size
											+ level_sm_x[xl - 0][yl - 0] ? 0
											: -1)
									& (zombie_y[i - 1]
											+ zombie_txt[zombie_frame[i - 1] - 1]
													.getHeight() / 2 <= yl * block_size
											+ level_sm_y[xl - 0][yl - 0] ? 0
											: -1)
									& (zombie_y[i - 1]
											+ zombie_txt[zombie_frame[i - 1] - 1]
													.getHeight() / 2 >= yl * block_size
											+ block_size
											+ level_sm_y[xl - 0][yl - 0] ? 0
											: -1)) != 0) {
								// A zombie walking right whose right edge and vertical centre
								// enter a '2' cell turns round, and dx is negated so it moves the
								// other way.
								zombie_right[i - 1] = 0;
								zombie_left[i - 1] = -1;
								zombie_dx[1 - 1][i - 1] = -zombie_dx[1 - 1][i - 1];
							}

							if (((level_txt[xl - 0][yl - 0]
									.compareTo(String.valueOf('2')) != 0 ? 0
									: -1)
									& (zombie_left[i - 1] != -1 ? 0 : -1)
									& (zombie_x[i - 1]
											- zombie_txt[zombie_frame[i - 1] - 1]
													.getWidth() / 2 <= xl * block_size
											+ level_sm_x[xl - 0][yl - 0] ? 0
											: -1)
									& (zombie_x[i - 1]
											- zombie_txt[zombie_frame[i - 1] - 1]
													.getWidth() / 2 >= xl * block_size
											+ block_size
											+ level_sm_x[xl - 0][yl - 0] ? 0
											: -1)
									& (zombie_y[i - 1]
											+ zombie_txt[zombie_frame[i - 1] - 1]
													.getHeight() / 2 <= yl * block_size
											+ level_sm_y[xl - 0][yl - 0] ? 0
											: -1)
									& (zombie_y[i - 1]
											+ zombie_txt[zombie_frame[i - 1] - 1]
													.getHeight() / 2 >= yl * block_size
											+ block_size
											+ level_sm_y[xl - 0][yl - 0] ? 0
											: -1)) != 0) {
								zombie_left[i - 1] = 0;
								zombie_right[i - 1] = -1;
								zombie_dx[1 - 1][i - 1] = -zombie_dx[1 - 1][i - 1];
							}

							// A zombie whose x and feet lie in a cell that is not '0' or '3'
							// stands on it and may walk; inside a '0' cell it falls again.
							if (((level_txt[xl - 0][yl - 0]
									.compareTo(String.valueOf('0')) == 0 ? 0
									: -1)
									& (level_txt[xl - 0][yl - 0]
											.compareTo(String.valueOf('3')) == 0 ? 0
											: -1)
									// zombie || under free block
									& (zombie_x[i - 1] < xl * block_size ? 0
											: -1)
									& (zombie_x[i - 1] > xl * block_size
											+ block_size ? 0 : -1)
									& (zombie_y[i - 1]
											+ zombie_txt[zombie_frame[i - 1] - 1]
													.getHeight() < yl * block_size ? 0
											: -1)
									& (zombie_y[i - 1]
											+ zombie_txt[zombie_frame[i - 1] - 1]
													.getHeight() > yl * block_size
											+ block_size ? 0 : -1)) != 0)
								zombie_gravity[i - 1] = 0;

							if (((level_txt[xl - 0][yl - 0]
									.compareTo(String.valueOf('0')) != 0 ? 0
									: -1)
									// zombie || under block
									& (zombie_x[i - 1] < xl * block_size ? 0
											: -1)
									& (zombie_x[i - 1] > xl * block_size
											+ block_size ? 0 : -1)
									& (zombie_y[i - 1]
											+ zombie_txt[zombie_frame[i - 1] - 1]
													.getHeight() < yl * block_size ? 0
											: -1)
									& (zombie_y[i - 1]
											+ zombie_txt[zombie_frame[i - 1] - 1]
													.getHeight() > yl * block_size
											+ block_size ? 0 : -1)) != 0)
								zombie_gravity[i - 1] = 3;

							// A zombie below the screen bottom reappears one sprite height above
							// the top.
							if ((zombie_y[i - 1] <= I.getHeight() ? 0
									: -1) != 0)
								zombie_y[i - 1] = -zombie_txt[zombie_frame[i - 1]
										- 1].getHeight();

						}

						i++;
					} while (i <= zombies_n);
					// end of clinks zombie

					xl++;
				} while (xl <= level_xmax);
				yl++;
			} while (yl <= level_ymax);

			// The walk moves the player only while standing on ground. Frames run 7 to 10 while
			// any key is held; once the frame passes 10 with no key held, walking ends and the
			// stand logic takes over.
			if ((p1_left != -1 ? 0 : -1) != 0) {
				if ((p1_gravity != 0 ? 0 : -1) != 0)
					p1_x -= p1_dx;

				p1_frame++;
				if (((p1_frame <= 10 ? 0 : -1) & (key == 0 ? 0 : -1)) != 0)
					p1_frame = 7;

				if (((p1_frame <= 10 ? 0 : -1) & (key == 0 ? -1 : 0)) != 0) {
					p1_left = 0;
					p1_stay = -1;
				}

			}

			// The same as walking left, with frames 2 to 5.
			if ((p1_right != -1 ? 0 : -1) != 0) {
				if ((p1_gravity != 0 ? 0 : -1) != 0)
					p1_x += p1_dx;

				p1_frame++;
				if (((p1_frame <= 5 ? 0 : -1) & (key == 0 ? 0 : -1)) != 0)
					p1_frame = 2;

				if (((p1_frame <= 5 ? 0 : -1) & (key == 0 ? -1 : 0)) != 0) {
					p1_right = 0;
					p1_stay = -1;
				}

			}

			// Holding fire steps the frame each pass and fires when it passes the second fire
			// frame, so with ammo left a bullet leaves every second frame. Example facing right:
			// 11, 12, then 13 fires and resets to 11.
			if ((p1_fire != -1 ? 0 : -1) != 0) {
				p1_frame++;
				if (((p1_vzglad != 1 ? 0 : -1) & (p1_frame <= 12 ? 0 : -1) & (key == 0 ? 0
						: -1)) != 0) {
					p1_frame = 11;
					if ((p1_ammo <= 0 ? 0 : -1) != 0) {
						p1_ammo--;
						bul = 1;
						do {
							if ((bul_true[bul - 1] != 0 ? 0 : -1) != 0) {
								bul_true[bul - 1] = -1;

								// Bullets start 13 pixels ahead of the sprite centre and 8 below
								// its top, moving 5 pixels per frame toward the facing.
								bul_x[bul - 1] = p1_x + 10 + 3;
								bul_y[bul - 1] = p1_y + 5 + 3;
								bul_dx[bul - 1] = 5;
								break;
							}
							bul++;
						} while (bul <= bul_n);
					}
				}

				if (((p1_vzglad != -1 ? 0 : -1) & (p1_frame <= 14 ? 0 : -1) & (key == 0 ? 0
						: -1)) != 0) {
					p1_frame = 13;
					if ((p1_ammo <= 0 ? 0 : -1) != 0) {
						p1_ammo--;
						bul = 1;
						do {
							if ((bul_true[bul - 1] != 0 ? 0 : -1) != 0) {
								bul_true[bul - 1] = -1;

								bul_x[bul - 1] = p1_x - 10 - 3;
								bul_y[bul - 1] = p1_y + 5 + 3;
								bul_dx[bul - 1] = -5;
								break;
							}
							bul++;
						} while (bul <= bul_n);
					}
				}

				// Releasing every key ends firing and returns the player to standing.
				if ((key != 0 ? 0 : -1) != 0) {
					p1_stay = -1;
					p1_fire = 0;
				}

			}

			// Idle with no key held: full ammo shows the stand frame for the facing; otherwise the
			// reload frames 15 and 16 alternate, and each pass beyond 16 adds one round, so ammo
			// refills by one every second frame until it reaches 8.
			if (((p1_stay != -1 ? 0 : -1) & (key != 0 ? 0 : -1)) != 0) {
				if (((p1_vzglad != 1 ? 0 : -1) & (p1_ammo != 8 ? 0 : -1)) != 0)
					p1_frame = 1;

				if (((p1_vzglad != -1 ? 0 : -1) & (p1_ammo != 8 ? 0 : -1)) != 0)
					p1_frame = 6;

				if (((p1_ammo >= 8 ? 0 : -1) & (p1_reload != 0 ? 0 : -1)) != 0) {
					p1_frame = 15;
					p1_reload = -1;
				}

				if (((p1_ammo >= 8 ? 0 : -1) & (p1_reload != -1 ? 0 : -1)) != 0) {
					p1_frame++;
					if ((p1_frame <= 16 ? 0 : -1) != 0) {
						p1_ammo++;
						p1_frame = 15;
					}

				}

				if (((p1_ammo != 8 ? 0 : -1) & (p1_reload != -1 ? 0 : -1)) != 0)
					p1_reload = 0;

			}

			// Falling is applied after horizontal movement, using the gravity the cell scan chose
			// this frame.
			p1_y += p1_gravity;
			/********************* end of p1 section **************/

			/*********** use zobies *************/
			i = 1;

			do {
				if ((zombie_true[i - 1] != -1 ? 0 : -1) != 0) {
					// Right-walking zombies cycle frames 1 to 4 and left-walking ones 5 to 8; a
					// frame outside the range runs on until it passes the upper bound and then
					// snaps back.
					zombie_frame[i - 1]++;
					if (((zombie_right[i - 1] != -1 ? 0 : -1) & (zombie_frame[i
							- 1] <= 4 ? 0 : -1)) != 0)
						zombie_frame[i - 1] = 1;

					if (((zombie_left[i - 1] != -1 ? 0 : -1) & (zombie_frame[i
							- 1] <= 8 ? 0 : -1)) != 0)
						zombie_frame[i - 1] = 5;

					// Zombies walk only while on ground.
					if ((zombie_gravity[i - 1] != 0 ? 0 : -1) != 0)
						zombie_x[i - 1] += zombie_dx[1 - 1][i - 1];

				}
				// While playing, any overlap between the player's box and an active zombie's box,
				// both taken in screen coordinates, kills the player.
				if (((p1_stat != 1 ? 0 : -1)
						& (zombie_true[i - 1] != -1 ? 0 : -1)
						// zombie || right hand/left hand
						& (p1_x + p1_txt[p1_frame - 1].getWidth() / 2 <= zombie_x[i
								- 1]
								- zombie_txt[zombie_frame[i - 1] - 1]
										.getWidth() / 2 + scr_x ? 0 : -1)
						& (p1_x - p1_txt[p1_frame - 1].getWidth() / 2 >= zombie_x[i
								- 1]
								+ zombie_txt[zombie_frame[i - 1] - 1]
										.getWidth() / 2 + scr_x ? 0 : -1)
						// zombie && over head
						& (p1_y >= zombie_y[i - 1]
								+ zombie_txt[zombie_frame[i - 1] - 1]
										.getHeight() + scr_y ? 0 : -1)
						& (p1_y + p1_txt[p1_frame - 1].getHeight() <= zombie_y[i
								- 1]
								+ scr_y ? 0 : -1)) != 0)
					p1_stat = 0;

				// bullet << clinks >> zombie
				bul = 1;
				// Each active bullet is tested against this zombie; the bullet x must lie strictly
				// inside the zombie's width and its y inside its height.
				do {
					if (((bul_true[bul - 1] != -1 ? 0 : -1) & (zombie_true[i - 1] != -1 ? 0
							: -1)
							// bullet && zombie
							& (bul_x[bul - 1] <= zombie_x[i - 1]
									- zombie_txt[zombie_frame[i - 1] - 1]
											.getWidth() / 2 + scr_x ? 0 : -1)
							& (bul_x[bul - 1] >= zombie_x[i - 1]
									+ zombie_txt[zombie_frame[i - 1] - 1]
											.getWidth() / 2 + scr_x ? 0 : -1)
							&
							// bullet under  zombie
							(bul_y[bul - 1] <= zombie_y[i - 1] + scr_y ? 0
									: -1)
							& (bul_y[bul - 1] >= zombie_y[i - 1]
									+ zombie_txt[zombie_frame[i - 1] - 1]
											.getHeight() + scr_y ? 0 : -1)) != 0) {
						// On a hit, every free meat slot is filled, with no break, so a single hit
						// can start up to meat_max pieces at the zombie's centre.
						meat = 1;
						do {
							if ((meat_true[meat - 1] != 0 ? 0 : -1) != 0) {
								meat_sm_y[meat - 1] = 0;
								meat_sm_x[meat - 1] = 0;
								// dx is -1 to 3 with 0 replaced by 1; delta is 1 to 3 and is later
								// a divisor, so it is never 0.
								meat_dx[meat - 1] = (RNG.nextInt() & ((1 << 31) - 1))
										% 3
										- (RNG.nextInt() & ((1 << 31) - 1)) % 3
										+ 1;
								if ((meat_dx[meat - 1] != 0 ? 0 : -1) != 0)
									meat_dx[meat - 1] = 1;

								meat_delta[meat - 1] = (RNG
										.nextInt() & ((1 << 31) - 1)) % 3 + 1;
								meat_txt_rnd[meat - 1] = (RNG
										.nextInt() & ((1 << 31) - 1))
										% meat_type_max + 1;
								meat_true[meat - 1] = -1;
								meat_x[meat - 1] = zombie_x[i - 1]
										- meat_txt[meat_txt_rnd[meat - 1] - 1]
												.getWidth() / 2 + scr_x;

								meat_y[meat - 1] = zombie_y[i - 1]
										+ zombie_txt[zombie_frame[i - 1] - 1]
												.getHeight() / 2 + scr_y;
							}
							meat++;
						} while (meat <= meat_max);

						bul_true[bul - 1] = 0;

						zombie_live[1 - 1][i - 1]--;

						// The zombie is deactivated and counted once its hits bring zombie_live to
						// 0 or below.
						if ((zombie_live[1 - 1][i - 1] > 0 ? 0 : -1) != 0) {
							zombie_true[i - 1] = 0;
							p1_kills++;
						}
					}
					// end of bullet << clings >> zombie

					bul++;
				} while (bul <= bul_n);

				// Only active zombies fall and are drawn, and only when some part of the sprite is
				// on screen.
				if ((zombie_true[i - 1] != -1 ? 0 : -1) != 0) {
					zombie_y[i - 1] += zombie_gravity[i - 1];

					// set clip zombie
					if (((zombie_x[i - 1]
							- zombie_txt[zombie_frame[i - 1] - 1].getWidth()
							/ 2 + scr_x >= I.getWidth() ? 0 : -1) & (zombie_x[i
							- 1]
							+ zombie_txt[zombie_frame[i - 1] - 1].getWidth()
							/ 2 + scr_x <= 0 ? 0 : -1)) != 0)
						G.drawImage(
								zombie_txt[zombie_frame[i - 1] - 1],
								zombie_x[i - 1]
										- zombie_txt[zombie_frame[i - 1]
												- 1].getWidth()
										/ 2 + scr_x, zombie_y[i - 1]
										+ scr_y, Graphics.TOP | Graphics.LEFT);
				}

				i++;
			} while (i <= zombies_n);
			// end of use zobies

			G.drawImage(p1_txt[p1_frame - 1], p1_x - p1_txt[p1_frame - 1]
					.getWidth() / 2, p1_y, Graphics.TOP | Graphics.LEFT);

			bul = 1;
			do {
				if ((bul_true[bul - 1] != -1 ? 0 : -1) != 0) {
					// A bullet past either screen side is freed, but it is still drawn this frame
					// as a 3 by 3 dot with random red and green of 200 to 249.
					bul_x[bul - 1] += bul_dx[bul - 1];
					if (((bul_x[bul - 1] <= I.getWidth() ? 0 : -1) | (bul_x[bul
							- 1] >= 0 ? 0 : -1)) != 0)
						bul_true[bul - 1] = 0;

					G.setColor(200 + (RNG.nextInt() & ((1 << 31) - 1)) % 50,
							200 + (RNG.nextInt() & ((1 << 31) - 1)) % 50, 0);
					G.fillArc(bul_x[bul - 1], bul_y[bul - 1], 3, 3, 0, 360);
				}
				bul++;
			} while (bul <= bul_n);

			meat = 1;
			do {
				if ((meat_true[meat - 1] != -1 ? 0 : -1) != 0) {
					// Each piece moves along a curve: sm_x grows as (sm_x + dx) * delta and sm_y =
					// (sm_x squared - dx) / delta. Example dx 1, delta 1: sm_x 1, 2, 3 and sm_y 0,
					// 3, 8; with delta 2 sm_x runs 2, 6, 14, so it leaves the screen in a few
					// frames.
					meat_sm_x[meat - 1] = (meat_sm_x[meat - 1] + meat_dx[meat
							- 1])
							* meat_delta[meat - 1];
					meat_sm_y[meat - 1] = (meat_sm_x[meat - 1]
							* meat_sm_x[meat - 1] - meat_dx[meat - 1])
							/ meat_delta[meat - 1];

					// A piece is freed as soon as its drawn position passes any screen edge.
					if (((meat_x[meat - 1] + meat_sm_x[meat - 1] >= 0 ? 0
							: -1)
							| (meat_x[meat - 1] + meat_sm_x[meat - 1] <= I
									.getWidth()
									- 0 ? 0 : -1)
							| (meat_y[meat - 1] + meat_sm_y[meat - 1] >= 0 ? 0
									: -1) | (meat_y[meat - 1] + meat_sm_y[meat
							- 1] <= I.getHeight() - 0 ? 0 : -1)) != 0)
						meat_true[meat - 1] = 0;

				}

				if ((meat_true[meat - 1] != -1 ? 0 : -1) != 0)
					G.drawImage(meat_txt[meat_txt_rnd[meat - 1] - 1],
							meat_x[meat - 1] + meat_sm_x[meat - 1], meat_y[meat
									- 1]
									+ meat_sm_y[meat - 1], Graphics.TOP | Graphics.LEFT);

				meat++;
			} while (meat <= meat_max);
			// A living player wins by killing all zombies_n zombies or by reaching a score of 10.
			if (((((p1_kills < zombies_n ? 0 : -1)) | ((p1_score < 10 ? 0
					: -1))) & (p1_stat != 1 ? 0 : -1)) != 0)
				p1_stat = 2;

			// if u-r-win
			if ((p1_stat != 2 ? 0 : -1) != 0) {
				// anim_frame runs 1 to 5 and wraps; it drives the colour of the end message and
				// the death frames.
				anim_frame++;
				if ((anim_frame <= 5 ? 0 : -1) != 0)
					anim_frame = 1;

				meat = 1;
				do {
					// After a win, free meat slots respawn along the top edge at random x, which
					// keeps a steady rain of pieces falling.
					if ((meat_true[meat - 1] != 0 ? 0 : -1) != 0) {
						meat_sm_y[meat - 1] = 0;
						meat_sm_x[meat - 1] = 0;
						meat_dx[meat - 1] = (RNG.nextInt() & ((1 << 31) - 1)) % 3
								- (RNG.nextInt() & ((1 << 31) - 1)) % 3 + 1;
						if ((meat_dx[meat - 1] != 0 ? 0 : -1) != 0)
							meat_dx[meat - 1] = 1;

						meat_delta[meat - 1] = (RNG.nextInt() & ((1 << 31) - 1))
								% 3 + 1;
						meat_txt_rnd[meat - 1] = (RNG.nextInt() & ((1 << 31) - 1))
								% meat_type_max + 1;
						meat_true[meat - 1] = -1;

						meat_x[meat - 1] = (RNG.nextInt() & ((1 << 31) - 1))
								% I.getWidth()
								- meat_txt[meat_txt_rnd[meat - 1] - 1]
										.getWidth();

						meat_y[meat - 1] = 0;
					}
					meat++;
				} while (meat <= meat_max);

				// After a win or a death, a new press of fire closes the app.
				if (((Lib_game.get_bit(key, GameCanvas.FIRE_PRESSED) == 0 ? 0 : -1) & (key_clicked != 0 ? 0 : -1)) != 0) {
					FW.fw.destroyApp(true);
					Thread.currentThread().join();
					Thread.sleep(1000);
				}

				// The red channel steps from 210 to 250 with anim_frame.
				G.setColor(200 + anim_frame * 10, 0, 0);
				G.drawString("YOU WIN!", 0, 40, Graphics.TOP | Graphics.LEFT);
			}
			// end of if u-r-win
			// death
			if ((p1_stat != 0 ? 0 : -1) != 0) {
				anim_frame++;
				if ((anim_frame <= 5 ? 0 : -1) != 0)
					anim_frame = 1;

				// The death frame is drawn centred on the screen.
				G.drawImage(death_anim_txt[anim_frame - 1], I.getWidth()
						/ 2 - death_anim_txt[anim_frame - 1].getWidth() / 2,
						I.getHeight() / 2 - death_anim_txt[anim_frame - 1]
								.getHeight() / 2, Graphics.TOP | Graphics.LEFT);

				meat = 1;
				do {
					if ((meat_true[meat - 1] != 0 ? 0 : -1) != 0) {
						meat_sm_y[meat - 1] = 0;
						meat_sm_x[meat - 1] = 0;
						meat_dx[meat - 1] = (RNG.nextInt() & ((1 << 31) - 1)) % 3
								- (RNG.nextInt() & ((1 << 31) - 1)) % 3 + 1;
						if ((meat_dx[meat - 1] != 0 ? 0 : -1) != 0)
							meat_dx[meat - 1] = 1;

						meat_delta[meat - 1] = (RNG.nextInt() & ((1 << 31) - 1))
								% 3 + 1;
						meat_txt_rnd[meat - 1] = (RNG.nextInt() & ((1 << 31) - 1))
								% meat_type_max + 1;
						meat_true[meat - 1] = -1;

						// After death, free meat slots respawn at the player's centre, so pieces
						// keep spraying from the body.
						meat_x[meat - 1] = p1_x
								- meat_txt[meat_txt_rnd[meat - 1] - 1]
										.getWidth() / 2;

						meat_y[meat - 1] = p1_y
								+ p1_txt[p1_frame - 1].getHeight() / 2;
					}
					meat++;
				} while (meat <= meat_max);

				if (((Lib_game.get_bit(key, GameCanvas.FIRE_PRESSED) == 0 ? 0 : -1) & (key_clicked != 0 ? 0 : -1)) != 0) {
					FW.fw.destroyApp(true);
					Thread.currentThread().join();
					Thread.sleep(1000);
				}

				G.setColor(200 + anim_frame * 10, 0, 0);
				G.drawString("GAME OVER!", 0, 40, Graphics.TOP | Graphics.LEFT);
			}
			// end of if u-r dead
			G.setColor(255, 255, 255);
			// The HUD shows ammo, kills out of zombies_n, score out of the win target 10 and the
			// last fps value.
			G.drawString("Ammo:" + p1_ammo + " kills:" + p1_kills + '/'
					+ zombies_n, 0, 0, Graphics.TOP | Graphics.LEFT);
			G.drawString("Score:" + p1_score + '/' + 10 + " FPS:" + fps,
					0, 20, Graphics.TOP | Graphics.LEFT);

			Lib_game.refresh();

			// key_clicked ends each frame as -1 if any key was held and 0 if none was, which the
			// fire exit test reads next frame.
			if ((key == 0 ? 0 : -1) != 0)
				key_clicked = -1;

			if ((key != 0 ? 0 : -1) != 0)
				key_clicked = 0;
		} while (true);
	}

	public static Image I;
	public static Graphics G;

	/************* fps ***************/
	public static int fps_timer;
	public static int fps;
	/********* end of fps ***********/

	public static int key;
	public static int key_clicked;

	/************* p1 *************/
	public static int p1_x, p1_y, p1_frame, p1_stay, p1_left, p1_right, p1_fire, p1_reload, p1_dx, p1_dy, p1_vzglad, p1_ammo;
	public static Image p1_txt[];
	public static int p1_kills, p1_stat, p1_gravity, p1_score;
	public static int anim_frame;
	public static Image death_anim_txt[];
	/********** end of p1 ********/

	/************* bullet *************/
	static int bul_n = 8;
	/**
	 * zombies_n sets the number of zombies, the kill count needed to win and the size of
	 * zombie_txt.
	 */
	static int zombies_n = 8;
	public static int bul;
	public static int bul_true[];
	public static int bul_x[];
	public static int bul_y[];
	public static int bul_dx[];
	/********** end of bullet ********/

	/************* zombie *************/
	static int zombies_func_n = 2;
	public static int zombie_dx[][];
	public static int zombie_dy[][];
	public static int zombie_live[][];
	public static int zombie_left[];
	public static int zombie_right[];
	public static int zombie_true[];
	public static int zombie_x[];
	public static int zombie_y[];
	public static int zombie_type[];
	public static int zombie_frame[];
	public static int zombie_gravity[];
	public static Image zombie_txt[];
	/********** end of zombie ********/

	public static int xl, yl, i;

	/***** level *************/
	static int level_xmax = 20;
	static int level_ymax = 6;
	public static String level_txt[][];
	public static int angle[][];
	public static int level_sm_x[][];
	public static int level_sm_y[][];
	public static int level_sm_dx[][];
	public static int level_sm_dy[][];
	/**
	 * Cell (xl, yl) has world position (xl * 32, yl * 32) and appears on screen at that plus scr_x
	 * and scr_y. Example: xl 5, scr_x -30 gives screen x 130.
	 */
	static int block_size = 32;
	public static Image texture[];
	/**
	 * scr_x falls as the player pushes right and rises as they push left; scr_y is set to 0.
	 */
	public static int scr_x, scr_y;

	/************* fons **************/
	public static Image fon_txt;
	/************* end of fons ********/

	/*************** fps *************/
	public static int lastsavedtime;
	public static int max_fps;
	public static int old_fps;
	/*************** end of fps **********/

	/******** timers **************/
	public static int timer;
	public static int m_timer;

	public static Random RNG;

	/******* music ************/
	public static int melody_n;
	public static int old_melody_n;
	/********* end of music *********/

	/******* meat *******/
	public static int meat;
	/**
	 * meat_n sizes the arrays and meat_max bounds every meat loop, so meat_max must not exceed
	 * meat_n.
	 */
	static int meat_n = 25;
	static int meat_max = 25;
	public static int meat_true[];
	public static int meat_x[];
	public static int meat_y[];
	public static int meat_sm_x[];
	public static int meat_sm_y[];
	public static int meat_dx[];
	public static int meat_delta[];
	public static int meat_txt_rnd[];
	static int meat_type_n = 6;
	static int meat_type_max = 6;
	public static Image meat_txt[];

}
