/*
 * A single-screen J2ME action game: run_game resets every static field, loads images, music and a
 * tile map, then loops forever, drawing one frame per pass. Each pass reads the key state,
 * advances the player's walk, fire and reload animation, draws the 11 by 15 tile grid while
 * working out whether the zombie stands on ground, then moves the zombie and bullets, flies gore
 * particles and switches to the win or game-over screen. All state is kept in public static fields
 * shared by the loop and its helpers, and int flags use -1 for set and 0 for clear. load_level
 * must fill level_txt and texture[1] before the loop draws the grid, and init_fps_and_music must
 * set lastsavedtime before fps_and_music measures against it.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends Canvas implements Runnable {
   public static Random RNG;

   /**
    * Drawn whole at the canvas origin by paint; its width and height also serve as the play-field
    * bounds for wrapping, bouncing and culling in run_game.
    */
   public static Image	I;

   public static M T;
   public static Graphics G;

   public void paint (Graphics gr) {
      gr.drawImage (I, 0, 0, Graphics.TOP | Graphics.LEFT);
   }

   public static int KC;
   public static int KP;
   /**
    * KC keeps the last key pressed even after release, while KP is cleared by keyReleased.
    */
   public void keyPressed (int keyCode) {
      KC = KP = keyCode;
   }
   public void keyReleased (int keyCode) {
      KP = 0;
   }

   /**
    * Scratch loop counters for the setup loops in run_game; IC[0] and IC[1] serve as the two
    * indices of the nested level_txt loop.
    */
   public static int[]   IC;

   // Флаги: -1 = да, 0 = нет
   public static int		anim_frame;
   /**
    * Five death frames, picked by anim_frame - 1 while anim_frame cycles from 1 to 5.
    */
   public static Image[]	death_anim_txt;

   /**
    * Shared loop counter that doubles as the 1-based bullet slot number; the bul_ arrays hold 8
    * slots, each with flag, position and per-frame x step.
    */
   public static int		bul;
   public static int[]	bul_true;
   public static int[]	bul_x;
   public static int[]	bul_y;
   public static int[]	bul_dx;

   public static Image	fon_txt;

   public static int		i;
   public static int		key;
   public static int		key_clicked;
   public static int		gravity;

   public static int		xl;
   public static int		yl;
   /**
    * Indexed [column][row]; each cell holds a one-character string, where "0" is empty and any
    * other digit picks a texture index.
    */
   public static String[][]	 level_txt;

   public static Image[]	texture;

   public static int	scr_x;
   public static int	scr_y;

   public static int	fps_timer;
   public static int	fps;
   public static int	max_fps;
   public static int	old_fps;
   public static int	lastsavedtime;
   public static int	timer;
   public static int	m_timer;

   public static int	melody_n;
   public static int	old_melody_n;

   public static int	p1_padaet;
   public static int	p1_left;
   public static int	p1_right;
   public static int	p1_stay;
   public static int	p1_fire;
   public static int	p1_reload;
   public static int	p1_dx;
   public static int	p1_dy;
   public static int	p1_vzglad;
   /**
    * p1_x is the horizontal centre of the sprite and p1_y its top edge, since drawing and
    * collision both subtract half the frame width from p1_x.
    */
   public static int	p1_x;
   public static int	p1_y;
   public static int	p1_frame;
   public static int	p1_ammo;
   /**
    * Frames are 1-based: 1-5 walk right, 6-10 walk left, 11-12 fire right, 13-14 fire left, 15-16
    * reload.
    */
   public static Image[]   p1_txt;
   public static int	p1_score;
   public static int	p1_stat;

   public static int[]	zombie_x;
   public static int[]	zombie_y;

   public static int[][]	zombie_dx;
   public static int[][]	zombie_dy;

   public static int[]	zombie_frame;
   public static int[]	zombie_true;
   /**
    * Hits left before the zombie is removed; it starts at 2.
    */
   public static int[][]	zombie_live;
   public static Image[]   zombie_txt;

   public static int[]	zombie_type;

   public static int[][]	zombie_left;
   public static int[][]	zombie_right;

   public static int[]	zombie_gravity;

   /**
    * Like bul, a loop counter used as a 1-based slot number; a particle is drawn at meat_x/meat_y
    * plus the offsets meat_sm_x/meat_sm_y, which grow every frame.
    */
   public static int	 meat;
   public static int[]	meat_true;
   public static int[]	meat_x;
   public static int[]	meat_y;
   public static int[]	meat_sm_x;
   public static int[]	meat_sm_y;
   public static int[]	meat_dx;
   public static int[] 	meat_delta;
   public static Image[]   meat_txt;
   public static int[]	meat_txt_rnd;

   /**
    * Runs on the thread that enters run and only returns by throwing, because the main loop has no
    * exit except destroying the app.
    */
   public static void run_game () throws Exception {
      RNG = new Random ();
      IC = new int[25];

      KC = 0;
      KP = 0;

      p1_x = 0;
      p1_y = 0;
      p1_frame = 0;
      p1_stay = 0;
      p1_left = 0;
      p1_right = 0;
      p1_fire = 0;
      p1_reload = 0;
      p1_dx = 0;
      p1_dy = 0;
      p1_vzglad = 0;
      p1_ammo = 0;

      p1_txt = new Image[16];
      for (IC[0] = 0; IC[0] <= 15; ++IC[0]) {
         p1_txt[IC[0]] = Image.createImage(1, 1);
      }

      p1_score = 0;
      p1_stat = 0;
      p1_padaet = 0;
      anim_frame = 0;

      death_anim_txt = new Image[5];
      for (IC[0] = 0; IC[0] <= 4; ++IC[0]) {
         death_anim_txt[IC[0]] = Image.createImage(1, 1);
      }

      bul = 0;
      bul_true = new int[8];
      bul_x = new int[8];
      bul_y = new int[8];
      bul_dx = new int[8];

      zombie_dx = new int[2][1];
      zombie_dy = new int[2][1];
      zombie_live = new int[2][1];
      zombie_left = new int[2][1];
      zombie_right = new int[2][1];
      zombie_true = new int[1];
      zombie_x = new int[1];
      zombie_y = new int[1];
      zombie_type = new int[1];
      zombie_frame = new int[1];
      zombie_gravity = new int[1];
      zombie_txt = new Image[8];
      for (IC[0] = 0; IC[0] <= 7; ++IC[0]) {
         zombie_txt[IC[0]] = Image.createImage(1, 1);
      }

      meat = 0;
      meat_true = new int[25];
      meat_x = new int[25];
      meat_y = new int[25];
      meat_sm_x = new int[25];
      meat_sm_y = new int[25];
      meat_dx = new int[25];
      meat_delta = new int[25];
      meat_txt_rnd = new int[25];
      meat_txt = new Image[6];
      for (IC[0] = 0; IC[0] <= 5; ++IC[0]) {
         meat_txt[IC[0]] = Image.createImage(1, 1);
      }

      fon_txt = Image.createImage(1, 1);

      i = 0;
      gravity = 0;
      key = 0;
      key_clicked = 0;
      xl = 0;
      yl = 0;

      level_txt = new String[100][100];
      for (IC[0] = 0; IC[0] <= 99; ++IC[0]) {
         for (IC[1] = 0; IC[1] <= 99; ++IC[1]) {
            level_txt[IC[0]][IC[1]] = new String();
         }
      }

      texture = new Image[48];
      for (IC[0] = 0; IC[0] <= 47; ++IC[0]) {
         texture[IC[0]] = Image.createImage(1, 1);
      }

      scr_x = 0;
      scr_y = 0;

      lastsavedtime = 0;
      fps_timer = 0;
      fps = 0;
      max_fps = 0;
      old_fps = 0;
      timer = 0;
      m_timer = 0;
      melody_n = 0;
      old_melody_n = 0;

      // Full-screen mode is set before Lib_game.init so that I's size, read just below, covers the
      // whole display.
      T.setFullScreenMode (true);

      Lib_game.init ();
      Lib_game.set_clip (0, 0, I.getWidth (), I.getHeight ());
      Lib_game.show ();

      // The background is stretched to exactly I's size, so one draw per frame covers the old
      // frame.
      fon_txt = Lib_canvas.resize_image (Image.createImage("/fon.jpg"), I.getWidth (), I.getHeight ());  //Loading

      // Player frames load from /1.png to /16.png, which is why p1_frame always indexes p1_txt
      // with frame - 1.
      for (i = 1 ; i <= 16; ++i) {
         p1_txt[i - 1] = Image.createImage("/" + i + ".png");  //Loading
      }

      p1_x = 25;
      p1_y = 140;
      p1_vzglad = 1; //напрвление движения игрока
      p1_frame = 1;
      p1_ammo = 8;
      p1_reload = 0;
      p1_stay = -1;
      p1_padaet = -1;

      p1_stat = 1;
      p1_score = 0;

      // The player walks 1 pixel per frame; falling uses gravity, not p1_dy.
      p1_dx = 1;
      p1_dy = 3;

      for (i = 1 ; i <= 5 ; ++i) death_anim_txt[i - 1] = Image.createImage("/d_anim" + i + ".png");  //Loading
      for (i = 1 ; i <= 8 ; ++i) zombie_txt[i - 1] = Image.createImage("/z" + i + ".png");  //Loading
      for (i = 1 ; i <= 1 ; ++i) {
         // Masking with -1 >>> 1 clears the sign bit so % never yields a negative value; x lands
         // in 20 .. width-1, which needs a width above 20.
         zombie_x[i - 1] = (RNG.nextInt () & (-1 >>> 1)) % (I.getWidth () - 20) + 20;
         zombie_y[i - 1] = 0;
         // Difference of two values in 0..4 gives -4..4, e.g. 1 - 3 = -2 moves left; a zero result
         // would leave the zombie still, so it becomes 3.
         zombie_dx[0][i - 1] = (RNG.nextInt () & (-1 >>> 1)) % 5 - (RNG.nextInt () & (-1 >>> 1)) % 5;
         if (zombie_dx[0][i - 1] == 0) {
            zombie_dx[0][i - 1] = 3;
         }
         // The starting frame is random in 1..8 and may not match the direction; the first update
         // wraps it into range, e.g. dx>0 and frame 7 goes to 8, then past 4, so back to 1.
         zombie_frame[i - 1] = (RNG.nextInt () & (-1 >>> 1)) % 8 + 1;
         zombie_gravity[i - 1] = 3;
         zombie_live[0][i - 1] = 2;
         zombie_true[i - 1] = -1;
      }

      // meat is reused here as the image counter and holds 7 afterwards; the particle loops reset
      // it before use.
      for (meat = 1 ; meat <= 6 ; ++meat) meat_txt[meat - 1] = Image.createImage("/potroha" + meat + ".png");  //Loading
      gravity = 3;
      // Must run before the loop because the grid drawing parses level_txt and indexes texture.
      load_level ("map1.dat");

      init_fps_and_music ();

      while (true)
      {
         fps_and_music ();

         G.drawImage (fon_txt, 0, 0, Graphics.TOP | Graphics.LEFT);

         key = Lib_game.get_key_states ();

         // Input is read only while p1_stat is 1; on the win and game-over screens the movement
         // flags keep their old values.
         if (p1_stat == 1)
         {
            // влево
            if (Lib_game.get_bit (key, GameCanvas.LEFT_PRESSED) != 0) {
               key_clicked = -1;
               // The first frame of the walk is set only when the direction changes, so holding
               // the key lets the animation advance instead of restarting.
               if (p1_left == 0) {
                  p1_right = 0;
                  p1_stay = 0;
                  p1_frame = 6;
               }
               p1_left = -1;
               p1_vzglad = -1;
            }

            // вправо
            if (Lib_game.get_bit (key, GameCanvas.RIGHT_PRESSED) != 0) {
               key_clicked = -1;
               if (p1_right == 0) {
                  p1_left = 0;
                  p1_stay = 0;
                  p1_frame = 1;
               }
               p1_right = -1;
               p1_vzglad = 1;
            }

            // огонь
            if (Lib_game.get_bit (key, GameCanvas.FIRE_PRESSED) != 0) {
               key_clicked = -1;
               // Entering fire cancels walking and idling so that only one of the frame-advancing
               // blocks below runs.
               if (p1_fire == 0) {
                  if (p1_vzglad == -1) {
                     p1_frame = 13;
                  }
                  if (p1_vzglad == 1) {
                     p1_frame = 11;
                  }
                  p1_stay = 0;
                  p1_left = 0;
                  p1_right = 0;
               }
               p1_fire = -1;
            }
         }

         if (p1_left == -1)
         {
            p1_x -= p1_dx;
            ++p1_frame;

            // Past frame 10 the left walk loops back to 7 while any key is held; with no key it
            // ends and the player goes idle.
            if (p1_frame > 10 & key != 0) { p1_frame = 7; }
            if (p1_frame > 10 & key == 0) { p1_left = 0; p1_stay = -1; }
         }

         if (p1_right == -1)
         {
            p1_x += p1_dx;
            ++p1_frame;

            if (p1_frame > 5 & key != 0) { p1_frame = 2; }
            if (p1_frame > 5 & key == 0) { p1_right = 0; p1_stay = -1; }
         }

         if (p1_fire == -1)
         {
            ++p1_frame;
            // A shot happens each time the fire frames wrap: right-facing frames run 11, 12, then
            // 13 resets to 11, so one round is fired every two frames while keys are held.
            if ( p1_vzglad == 1 & p1_frame > 12 & key != 0 )
            {
                  p1_frame = 11;
                  if ( p1_ammo > 0 )
                  {
                     -- p1_ammo;
                     // Each shot pushes the player back 2 pixels against the facing direction.
                     p1_x -= ( 2 * p1_dx );
                     // The first free of the 8 slots takes the bullet, which starts 13 pixels
                     // ahead of the centre and 8 below the top; the round is spent even if all
                     // slots are busy.
                     for (bul = 1; bul <= 8; ++bul)
                     {
                        if (bul_true[bul - 1] == 0)
                        {
                           bul_true[bul - 1] = -1;
                           bul_x[bul - 1] = p1_x + 13;
                           bul_y[bul - 1] = p1_y + 8;
                           bul_dx[bul - 1] = 5;
                           break;
                        }
                     }
                  }
            }
            if ( p1_vzglad == -1 & p1_frame > 14 & key != 0 )
            {
                  p1_frame = 13;
                  if ( p1_ammo > 0 )
                  {
                     -- p1_ammo;
                     p1_x += ( 2 * p1_dx );
                     for (bul = 1; bul <= 8; ++bul)
                     {
                        if (bul_true[bul - 1] == 0)
                        {
                           bul_true[bul - 1] = -1;
                           bul_x[bul - 1] = p1_x - 13;
                           bul_y[bul - 1] = p1_y + 8;
                           bul_dx[bul - 1] = -5;
                           break;
                        }
                     }
                  }
            }
            if ( key == 0 )
            {
                  p1_stay = -1;
                  p1_fire = 0;
            }
         }

         // Idle with no key: from frame 15 the reload runs 15, 16, then past 16 adds a round and
         // returns to 15, so one round comes every two frames and 0 to 8 takes 16 frames.
         if ( p1_stay == -1 & key == 0)
         {
             if ( p1_vzglad == 1 & p1_ammo == 8 ){ p1_frame = 1; }
             if ( p1_vzglad == -1 & p1_ammo == 8 ){ p1_frame = 6; }

             if ( p1_ammo < 8 & p1_reload == 0 )
             {
                 p1_frame = 15;
                 p1_reload = -1;
             }

             if ( p1_ammo < 8 & p1_reload == -1 )
             {
                 ++p1_frame;
                 if ( p1_frame > 16 )
                 {
                     ++p1_ammo;
                     p1_frame = 15;
                 }
             }

             // Once ammo is back to 8 the reload flag clears, and on the next idle frame the
             // standing frame for the facing direction is shown.
             if ( p1_ammo == 8 & p1_reload == -1 )
             {
                 p1_reload = 0;
             }
         }

         // The player wraps horizontally once fully past half a sprite width beyond either edge,
         // and falls back in from above after leaving the bottom.
         if ( p1_x > I.getWidth () + p1_txt[p1_frame - 1].getWidth () / 2 )
         {
             p1_x = 0 - p1_txt[p1_frame - 1].getWidth () / 2;
         }

         if ( p1_x < 0 - p1_txt[p1_frame - 1].getWidth () / 2 )
         {
             p1_x = I.getWidth () + p1_txt[p1_frame - 1].getWidth () / 2;
         }

         if ( p1_y > I.getHeight () )
         {
             p1_y = 0 - p1_txt[p1_frame - 1].getHeight ();
         }

         // Rows 0..14 and columns 0..10 of 60-pixel cells; this loop also drives the zombie ground
         // test, so it must run before the zombie moves.
         for (yl = 0; yl <= 14; ++ yl) // КОЛ-во клеткой в уровне по вертикали
         {

            for (xl = 0; xl <= 10; ++xl) // КОЛ-во клеткой в уровне по горизонтали
            {
               if (level_txt[xl][yl].compareTo ("0") != 0)
               {
                  // parseInt of the single character yields 0..9, and a non-digit throws, which
                  // ends the app through run's handler.
                  G.drawImage (texture[Integer.parseInt (level_txt[xl][yl])], xl * 60 + scr_x, yl * 60 + scr_y, Graphics.TOP | Graphics.LEFT);
               }

               gravity = 3;

               // Exact equality: the app shuts down only when the sprite's left edge sits on the
               // column edge of a "1" cell and its feet are exactly on that cell's top.
               if (level_txt[xl][yl].compareTo ("1") == 0 & p1_x - p1_txt[p1_frame - 1].getWidth () / 2 == xl * 60 & p1_y + p1_txt[p1_frame - 1].getHeight () == yl * 60)
               {
                  FW.fw.destroyApp (true);
                  Thread.currentThread ().join (); // Ждем завершения работы
                  Thread.sleep (1000);  // Пауза на завершение работы
               }

               G.setColor(255, 255, 255);

//КВАДРАТИКИ ТАЙЛОВ
               G.drawRect (xl * 60, yl * 60, 60, 60);

               G.setColor(255, 0, 255);

   //RECT PARAM.CLSN
               G.drawRect (p1_x - p1_txt[p1_frame - 1].getWidth () / 2, p1_y, p1_txt[p1_frame - 1].getWidth (), p1_txt[p1_frame - 1].getHeight ());


              for (i = 1 ; i <= 1 ; ++i)
              {

                  if (zombie_true[i - 1] == -1)
                  {
                    // Each cell the zombie's box overlaps sets its gravity, "0" to fall at 3 and
                    // "1" to stand at 0; other digits leave it unchanged, and because rows are
                    // scanned top to bottom a lower "1" cell overrides an empty cell above it.
                    if (level_txt[xl][yl].compareTo ("0") == 0 & zombie_x[i - 1] + zombie_txt[zombie_frame[i - 1] - 1].getWidth () / 2 > xl * 60 & zombie_x[i - 1] - zombie_txt[zombie_frame[i - 1] - 1].getWidth () / 2 < xl * 60 + 60 & zombie_y[i - 1] < yl * 60 + 60 & zombie_y[i - 1] + zombie_txt[zombie_frame[i - 1] - 1].getHeight () > yl * 60)
                    {
                       zombie_gravity[i - 1] = 3;
                    }

                    if (level_txt[xl][yl].compareTo ("1") == 0 & zombie_x[i - 1] + zombie_txt[zombie_frame[i - 1] - 1].getWidth () / 2 > xl * 60 & zombie_x[i - 1] - zombie_txt[zombie_frame[i - 1] - 1].getWidth () / 2 < xl * 60 + 60 & zombie_y[i - 1] < yl * 60 + 60 & zombie_y[i - 1] + zombie_txt[zombie_frame[i - 1] - 1].getHeight () > yl * 60)
                    {
                       zombie_gravity[i - 1] = 0;
                    }
                  }
              }
            }
         }

         // The player falls by gravity, which the grid loop leaves at 3, whenever the falling flag
         // is set.
         if ( p1_padaet == -1 )
         {
            p1_y += gravity;
         }

         for (i = 1 ; i <= 1 ; ++i)
         {

            // Right-moving zombies cycle frames 1-4 and left-moving ones 5-8.
            if ( zombie_dx[0][i - 1] > 0 )
            {
               ++ zombie_frame[i - 1];
               if ( zombie_frame[i - 1] > 4 ){ zombie_frame[i - 1] = 1; }
            }

            if ( zombie_dx[0][i - 1] < 0 )
            {
               ++ zombie_frame[i - 1];
               if ( zombie_frame[i - 1] > 8 ){ zombie_frame[i - 1] = 5; }
            }

               zombie_x[i - 1] += zombie_dx[0][i - 1];

               // On reaching either screen edge the zombie is clamped inside and its direction
               // reversed, so it paces between the walls.
               if ( zombie_x[i - 1] + zombie_txt[zombie_frame[i - 1] - 1].getWidth () / 2 > I.getWidth () )
               {
                  zombie_x[i - 1] = I.getWidth () - zombie_txt[zombie_frame[i - 1] - 1].getWidth () / 2;
                  zombie_dx[0][i - 1] = -zombie_dx[0][i - 1];
               }

               if ( zombie_x[i - 1] - zombie_txt[zombie_frame[i - 1] - 1].getWidth () / 2 < 0 )
               {
                  zombie_x[i - 1] = 0 + zombie_txt[zombie_frame[i - 1] - 1].getWidth () / 2;
                  zombie_dx[0][i - 1] = -zombie_dx[0][i - 1];
               }

               // After leaving the bottom the zombie reappears just above the top.
               if ( zombie_y[i - 1] > I.getHeight () )
               {
                  zombie_y[i - 1] = -zombie_txt[zombie_frame[i - 1] - 1].getHeight ();
               }



            if (p1_stat == 1 & zombie_true[i - 1] == -1 & p1_x + p1_txt[p1_frame - 1].getWidth () / 2 > zombie_x[i - 1] - zombie_txt[zombie_frame[i - 1] - 1].getWidth () / 2 & p1_x - p1_txt[p1_frame - 1].getWidth () / 2 < zombie_x[i - 1] + zombie_txt[zombie_frame[i - 1] - 1].getWidth () / 2 & p1_y < zombie_y[i - 1] + zombie_txt[zombie_frame[i - 1] - 1].getHeight () & p1_y + p1_txt[p1_frame - 1].getHeight () > zombie_y[i - 1])
            {
            }



            for (bul = 1; bul <= 8; ++bul)
            {
               // A live bullet hits when its point lies strictly inside the zombie's current frame
               // box.
               if (bul_true[bul - 1] == -1 & zombie_true[i - 1] == -1 & bul_x[bul - 1] > zombie_x[i - 1] - zombie_txt[zombie_frame[i - 1] - 1].getWidth () / 2 & bul_x[bul - 1] < zombie_x[i - 1] + zombie_txt[zombie_frame[i - 1] - 1].getWidth () / 2 & bul_y[bul - 1] > zombie_y[i - 1] & bul_y[bul - 1] < zombie_y[i - 1] + zombie_txt[zombie_frame[i - 1] - 1].getHeight ())
               {
                  // The loop has no break, so one hit fills every free particle slot of the 25 at
                  // once, all starting from the zombie's centre.
                  for (meat = 1; meat <= 25; ++meat)
                  {
                     if (meat_true[meat - 1] == 0)
                     {
                        meat_sm_y[meat - 1] = 0;
                        meat_sm_x[meat - 1] = 0;


                        // (0..2) - (0..2) + 1 gives -1..3, and 0 becomes 1, so particles drift
                        // mostly right; meat_delta is 1..3 and meat_txt_rnd picks one of the six
                        // images.
                        meat_dx[meat - 1] = (RNG.nextInt () & (-1 >>> 1)) % 3 - (RNG.nextInt () & (-1 >>> 1)) % 3 + 1;
                        if (meat_dx[meat - 1] == 0)
                        {
                           meat_dx[meat - 1] = 1;
                        }
                        meat_delta[meat - 1] = (RNG.nextInt () & (-1 >>> 1)) % 3 + 1;
                        meat_txt_rnd[meat - 1] = (RNG.nextInt () & (-1 >>> 1)) % 6 + 1;
                        meat_true[meat - 1] = -1;
                        meat_x[meat - 1] = zombie_x[i - 1] - meat_txt[meat_txt_rnd[meat - 1] - 1].getWidth () / 2;
                        meat_y[meat - 1] = zombie_y[i - 1] + zombie_txt[zombie_frame[i - 1] - 1].getHeight () / 2;
                     }
                  }
                  bul_true[bul - 1] = 0;
                  // With 2 hit points, the second hit clears the zombie and adds a point, and
                  // later bullets in this loop skip it because zombie_true is now 0.
                  --zombie_live[0][i - 1];
                  if (zombie_live[0][i - 1] <= 0 )
                  {
                     zombie_true[i - 1] = 0;
                     ++p1_score;
                  }
               }
            }



            if (zombie_true[i - 1] == -1)
            {
               // Gravity, decided by the grid pass, moves the zombie down before it is drawn.
               zombie_y[i - 1] += zombie_gravity[i - 1];
               G.drawImage (zombie_txt[zombie_frame[i - 1] - 1], zombie_x[i - 1] - zombie_txt[zombie_frame[i - 1] - 1].getWidth () / 2, zombie_y[i - 1], Graphics.TOP | Graphics.LEFT);
            }
         }

         G.drawImage (p1_txt[p1_frame - 1], p1_x - p1_txt[p1_frame - 1].getWidth () / 2, p1_y, Graphics.TOP | Graphics.LEFT);


         for (bul = 1; bul <= 8; ++bul)
         {

            if ( bul_true[bul - 1] == -1)
            {
               bul_x[bul - 1] += bul_dx[bul - 1];

               // A bullet leaving the screen frees its slot, but it is still drawn once more in
               // this pass.
               if (bul_x[bul - 1] > I.getWidth () | bul_x[bul - 1] < 0 )
               {
                  bul_true[bul - 1] = 0;
               }

               // Each bullet is a 3 by 3 dot with random red and green of 200..249 and no blue, so
               // it flickers yellow.
               G.setColor( (RNG.nextInt () & (-1 >>> 1)) % 50 + 200, (RNG.nextInt () & (-1 >>> 1)) % 50 + 200, 0);
               G.fillArc (bul_x[bul - 1], bul_y[bul - 1], 3, 3, 0, 360);
            }
         }


         for (meat = 1; meat <= 25; ++meat)
         {
             if ( meat_true[meat - 1] == -1)
             {
                // Trace with dx 1, delta 1: sm_x goes 1, 2, 3 and sm_y = sm_x*sm_x - 1 goes 0, 3,
                // 8, a parabola; with delta 2, sm_x grows (0+2)*2=4, then (4+2)*2=12, so it soon
                // leaves the screen.
                meat_sm_x[meat - 1] = (meat_sm_x[meat - 1] + meat_dx[meat - 1]) * meat_delta[meat - 1];

                meat_sm_y[meat - 1] = (meat_sm_x[meat - 1] * meat_sm_x[meat - 1] - meat_dx[meat - 1]) / meat_delta[meat - 1];

                 // A particle whose drawn position leaves the screen on any side frees its slot.
                 if (meat_x[meat - 1] + meat_sm_x[meat - 1] < 0 | meat_x[meat - 1] + meat_sm_x[meat - 1] > I.getWidth () | meat_y[meat - 1] + meat_sm_y[meat - 1] < 0 | meat_y[meat - 1] + meat_sm_y[meat - 1] > I.getHeight ())
                 {
                    meat_true[meat - 1] = 0;
                 }
               }

                 if (meat_true[meat - 1] == -1)
                 {
                    G.drawImage (meat_txt[meat_txt_rnd[meat - 1] - 1], meat_x[meat - 1] + meat_sm_x[meat - 1], meat_y[meat - 1] + meat_sm_y[meat - 1], Graphics.TOP | Graphics.LEFT);
                 }

         }


         // One kill wins: the score reaching 1 switches to the win screen.
         if ( p1_score >= 1 ) { p1_stat = 2; }

         if ( p1_stat == 2 )
         {
            ++anim_frame;

            if ( anim_frame > 5 ){anim_frame = 1;}

            // Every frame on the win screen refills free particle slots at a random x along the
            // top, giving a steady shower.
            for (meat = 1; meat <= 25; ++meat)
              {
                 if (meat_true[meat - 1] == 0)
                 {
                    meat_sm_y[meat - 1] = 0;
                    meat_sm_x[meat - 1] = 0;


                    meat_dx[meat - 1] = (RNG.nextInt () & (-1 >>> 1)) % 3 - (RNG.nextInt () & (-1 >>> 1)) % 3 + 1;
                    if (meat_dx[meat - 1] == 0)
                    {
                       meat_dx[meat - 1] = 1;
                    }
                    meat_delta[meat - 1] = (RNG.nextInt () & (-1 >>> 1)) % 3 + 1;
                    meat_txt_rnd[meat - 1] = (RNG.nextInt () & (-1 >>> 1)) % 6 + 1;
                    meat_true[meat - 1] = -1;
                    meat_x[meat - 1] = (RNG.nextInt () & (-1 >>> 1)) % I.getWidth () - meat_txt[meat_txt_rnd[meat - 1] - 1].getWidth ();
                    meat_y[meat - 1] = 0;
                 }
              }

            // Exit needs a fresh press: key_clicked is still -1 if any key was held on the
            // previous frame.
            if (Lib_game.get_bit (key, GameCanvas.FIRE_PRESSED) != 0 & key_clicked == 0)
                {
                   FW.fw.destroyApp (true);
                   Thread.currentThread ().join (); // Ждем завершения работы
                   Thread.sleep (1000);  // Пауза на завершение работы
                }

            // anim_frame cycles 1..5, so the red pulses from 210 to 250.
            G.setColor (anim_frame * 10 + 200, 0, 0);
            G.drawString ("YOU WIN!", 0, 30, Graphics.TOP | Graphics.LEFT);
         }

         // The game-over screen bursts particles from the player's centre and exits on fire at
         // once, without the fresh-press check.
         if (p1_stat == 0)
         {
            ++anim_frame;

            if ( anim_frame > 5 ){anim_frame = 1;}

            G.drawImage (death_anim_txt[anim_frame - 1], I.getWidth () / 2 - death_anim_txt[anim_frame - 1].getWidth () / 2, I.getHeight () / 2 - death_anim_txt[anim_frame - 1].getHeight () / 2, Graphics.TOP | Graphics.LEFT);

          for (meat = 1; meat <= 25; ++meat)
           {
              if (meat_true[meat - 1] == 0)
              {
                  meat_sm_y[meat - 1] = 0;
                  meat_sm_x[meat - 1] = 0;


                  meat_dx[meat - 1] = (RNG.nextInt () & (-1 >>> 1)) % 3 - (RNG.nextInt () & (-1 >>> 1)) % 3 + 1;
                  if (meat_dx[meat - 1] == 0)
                  {
                      meat_dx[meat - 1] = 1;
                  }
                  meat_delta[meat - 1] = (RNG.nextInt () & (-1 >>> 1)) % 3 + 1;
                  meat_txt_rnd[meat - 1] = (RNG.nextInt () & (-1 >>> 1)) % 6 + 1;
                  meat_true[meat - 1] = -1;
                  meat_x[meat - 1] = p1_x - meat_txt[meat_txt_rnd[meat - 1] - 1].getWidth () / 2;
                  meat_y[meat - 1] = p1_y + p1_txt[p1_frame - 1].getHeight () / 2;
              }
           }

            if (Lib_game.get_bit (key, GameCanvas.FIRE_PRESSED) != 0)
                {
                   FW.fw.destroyApp (true);
                   Thread.currentThread ().join (); // Ждем завершения работы
                   Thread.sleep (1000);  // Пауза на завершение работы
                }

            G.setColor (anim_frame * 10 + 200, 0, 0);
            G.drawString ("GAME OVER!", 0, 30, Graphics.TOP | Graphics.LEFT);
         }

         G.setColor (255, 255, 255);
         // The HUD is drawn last so it stays above the play field.
         G.drawString ("Ammo:" + p1_ammo + " Score:" + p1_score + " FPS:" + fps, 0, 0, Graphics.TOP | Graphics.LEFT);

         Lib_game.refresh ();

         // Records whether any key was down this frame, which the win-screen exit test reads on
         // the next frame.
         if (key != 0) { key_clicked = -1; }
         if (key == 0) { key_clicked = 0; }
      }
    }

   /**
    * Any exception from run_game is printed and ends the app.
    */
   public void run () {
      try {
         run_game ();
      } catch (Exception e) { e.printStackTrace (); FW.fw.destroyApp (true); }
   }

   /**
    * Starts the per-second frame counter from the current time.
    */
   public static void init_fps_and_music () throws Exception
   {
      fps = 0;
      max_fps = fps;
      fps_timer = 0;
      lastsavedtime = (int)System.currentTimeMillis ();

      timer = 0;
      m_timer = 0;

      // Both P.load and P.play end the app unless they return -1.
      if( P.load ("/music.mid", "audio/midi") != -1) {
              FW.fw.destroyApp (true);
              Thread.currentThread ().join (); // Ждем завершения работы
              Thread.sleep (1000);  // Пауза на завершение работы
      }
      if( P.play () != -1) {
              FW.fw.destroyApp (true);
              Thread.currentThread ().join (); // Ждем завершения работы
              Thread.sleep (1000);  // Пауза на завершение работы
      }

   }

   /**
    * Counts frames and, once more than a second has passed, stores the count in fps and starts a
    * new count.
    */
   public static void fps_and_music () throws Exception
   {
      ++fps_timer;

      // currentTimeMillis is truncated to int, so the value can wrap; a reading below
      // lastsavedtime restarts the second instead of waiting for a huge difference.
      if ((int)System.currentTimeMillis () - lastsavedtime > 1000 | (int)System.currentTimeMillis () < lastsavedtime)
      {
          lastsavedtime = (int)System.currentTimeMillis ();

          old_fps = fps;
          fps = fps_timer;

          // max_fps is updated only from the third measured second on, as timer must exceed 1.
          if ( timer > 1 & fps > max_fps ){ max_fps = fps; }

          fps_timer = 0;
          ++timer;
      }
   }

   public static void load_level (String filename) throws  Exception
   {
      // The name is relative, so it resolves against M's package.
      InputStream is_level = M.class.getResourceAsStream (filename);

      for (int row = 0; row <= 14; row++)
      {
         // Reads exactly 15 lines and takes the first 11 characters of each; a shorter line throws
         // StringIndexOutOfBoundsException.
         String str = S.read_line (is_level);

         for (int col = 0; col <= 10; col++)
         {
            level_txt[col][row] = String.valueOf (str.charAt (col));
         }

      }

      is_level.close ();

      // Only texture index 1 gets a real image here, so a map using other digits draws the 1x1
      // images made in run_game.
      texture[1] = Image.createImage ("/lev1.png");
   }
}
