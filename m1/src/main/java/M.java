/*
 * Runs a one-screen shooter on a Canvas: run calls run_game, which puts all state in static
 * fields, loads sprites, the tile map and the MIDI track, then loops forever doing input,
 * movement, collision and drawing on G before Lib_game.refresh shows the frame. The player, nine
 * zombies, eight bullet slots and fifteen chunk slots live in parallel arrays indexed by number
 * minus one, where -1 marks a slot active and 0 free. The map is a 22-by-15 grid of one-character
 * cells, and cell "1" holds up whatever overlaps it. I, G and T are read but never assigned here,
 * so they must be set before run_game runs.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends Canvas implements Runnable{
public static Random RNG;
public static Image I;
public static M T;
public static Graphics G;

/**
 * KC keeps the last pressed key code; KP keeps it only while the key is held, since release sets
 * it to 0.
 */
public static int KC, KP;
/**
 * Scratch loop counters used while filling the arrays.
 */
public static int[] IC;
public static int anim_frame;
public static Image[] death_anim_txt;

/**
 * Bullet slot counter; in the bullet arrays -1 means the slot is in flight and 0 means free, and
 * bul_dx is +5 or -5.
 */
public static int bul;
public static int[] bul_true;
public static int[] bul_dx;
public static int[] bul_x;
public static int[] bul_y;

public static Image fon_txt;
public static int fps_timer;
public static int fps;
public static int gravity;
public static int i;
public static int key;
public static int key_clicked;
public static int lastsavedtime;
/**
 * Indexed [column][row] as one-character strings; only the 22-by-15 corner is filled or read.
 */
public static String[][] level_txt;
public static int p1_x;
public static int p1_frame;
public static int p1_fire;
public static int p1_dx;
/**
 * Rounds in the magazine, from 0 to 8.
 */
public static int p1_ammo;
public static int meat;
public static int max_fps;
public static int m_timer;
public static int[] meat_true;
public static int[] meat_sm_x;
public static int[] meat_dx;
public static int[] meat_delta;
public static int[] meat_dy;
public static int[] meat_sm_y;
public static int[] meat_x;
public static int[] meat_txt_rnd;
public static Image[] meat_txt;
public static int[] meat_y;
public static int old_fps;
public static int melody_n;
public static int old_melody_n;
public static int p1_dy;
/**
 * Walking, standing, firing and reloading flags use -1 for on and 0 for off.
 */
public static int p1_stay;
public static int p1_left;
public static int p1_right;
public static int p1_reload;
public static int p1_score;
/**
 * 1 while playing, 0 after touching a zombie, 2 after winning.
 */
public static int p1_stat;
/**
 * Facing direction: 1 right, -1 left.
 */
public static int p1_vzglad;
public static Image[] p1_txt;
public static int p1_y;

public static Image[] texture;
public static int scr_x;
public static int scr_y;
public static int timer;

public static int[][] zombie_dx;
public static int xl;
public static int yl;
public static int[][] zombie_dy;
/**
 * Only row 0 of these two-row zombie arrays is used; zombie_live holds the hits left, starting at
 * 2.
 */
public static int[][] zombie_live;
public static int[][] zombie_left;
public static int[] zombie_frame;
public static int[] zombie_gravity;
public static int[][] zombie_right;
public static int[] zombie_true;
public static int[] zombie_x;
public static int[] zombie_type;
public static Image[] zombie_txt;
public static int[] zombie_y;



public void paint(Graphics g){
g.drawImage(I,0,0,Graphics.TOP|Graphics.LEFT);
}


public void run(){
try{
// Any exception from run_game is printed and ends the app.
run_game();
}catch(Exception e){
e.printStackTrace();FW.fw.destroyApp(true);
}
}

public void keyPressed(int i){
KC=i;
KP=i;
}


public void keyReleased(int i){
KP=0;
}


/**
 * Reads 15 lines through S.read_line and stores their first 22 characters at
 * level_txt[column][row]. A shorter line throws, which ends the app through run. Only texture[1]
 * gets a real image, so map digits 2 to 9 draw a 1x1 placeholder.
 */
public static void load_level(String s)throws Exception{
String line;
int  i=0;
int j=0;
int ch=0;
InputStream stream=M.class.getResourceAsStream(s);
for ( j=0; j<=14; j++){
line=S.read_line(stream);
for ( i=0; i<=21; i++){
ch=line.charAt(i);
level_txt[i][j]=String.valueOf((char)ch);
}
}
stream.close();
texture[1]=Image.createImage("/lev1.png");
}





public static void init_fps_and_music()throws Exception{
fps=0;
max_fps=fps;
fps_timer=0;
lastsavedtime=(int)System.currentTimeMillis();
timer=0;
m_timer=0;
// ~r is 0 only when r is -1, so any other result ends the app. Joining the current thread waits on
// itself and does not return unless interrupted, so the game loop never starts.
if(~P.load("/music.mid","audio/midi")!=0){
FW.fw.destroyApp(true);
Thread.currentThread().join();
Thread.sleep(1000);}
if(~P.play()!=0){
FW.fw.destroyApp(true);
Thread.currentThread().join();
Thread.sleep(1000);}
}



	/**
	 * Counts frames, and once more than 1000 ms has passed, or the int-truncated clock has wrapped
	 * below the saved value, publishes the count as fps.
	 */
	public static void fps_and_music()throws Exception{
	fps_timer++;
	
	if(((int)System.currentTimeMillis()-lastsavedtime>1000)|((int)System.currentTimeMillis()<lastsavedtime)){
	lastsavedtime=(int)System.currentTimeMillis();
	old_fps=fps;
	fps=fps_timer;
	// max_fps skips the first two windows (timer 0 and 1), so a partial start-up second cannot set
	// it.
	if((timer>1)&(fps>max_fps)){
	max_fps=fps;
	}
	fps_timer=0;
	timer++;
	}
	}





public static void run_game()throws Exception{
RNG=new Random();
IC=new int[25];
KC=0;
KP=0;
p1_x=0;
p1_y=0;
p1_frame=0;
p1_stay=0;
p1_left=0;
p1_right=0;
p1_fire=0;
p1_reload=0;
p1_dx=0;
p1_dy=0;
p1_vzglad=0;
p1_ammo=0;
p1_txt=new Image[16];
// Filling every slot with a 1x1 image keeps the arrays free of nulls before the real images load.
for ( IC[0]=0; IC[0]<=15; IC[0]++){
p1_txt[IC[0]]=Image.createImage(1, 1);
}
p1_score=0;
p1_stat=0;
anim_frame=0;
death_anim_txt=new Image[5];
for ( IC[0]=0; IC[0]<=4; IC[0]++){
death_anim_txt[IC[0]]=Image.createImage(1,1);
}
bul=0;
bul_true=new int[8];
bul_x=new int[8];
bul_y=new int[8];
bul_dx=new int[8];
zombie_dx=new int[2][9];
zombie_dy=new int[2][9];
zombie_live=new int[2][9];
zombie_left=new int[2][9];
zombie_right=new int[2][9];
zombie_true=new int[9];
zombie_x=new int[9];
zombie_y=new int[9];
zombie_type=new int[9];
zombie_frame=new int[9];
zombie_gravity=new int[9];
zombie_txt=new Image[8];
for ( IC[0]=0; IC[0]<=7; IC[0]++){
zombie_txt[IC[0]]=Image.createImage(1, 1);
}
meat=0;
meat_true=new int[15];
meat_x=new int[15];
meat_y=new int[15];
meat_sm_x=new int[15];
meat_sm_y=new int[15];
meat_dx=new int[15];
meat_dy=new int[15];
meat_delta=new int[15];
meat_txt_rnd=new int[15];
meat_txt=new Image[6];
for ( IC[0]=0; IC[0]<=5;IC[0]++){
meat_txt[IC[0]]=Image.createImage(1, 1);
}
fon_txt=Image.createImage(1, 1);
i=0;
gravity=0;
key=0;
key_clicked=0;
xl=0;
yl=0;
level_txt=new String[100][100];
for (IC[0]=0; IC[0]<=99; IC[0]++){
for (IC[1]=0; IC[1]<=99; IC[1]++){
level_txt[IC[0]][IC[1]]=new String();
}
}

texture=new Image[48];
for ( IC[0]=0; IC[0]<=47; IC[0]++){
texture[IC[0]]=Image.createImage(1, 1);
}
scr_x=0;
scr_y=0;
lastsavedtime=0;
fps_timer=0;
fps=0;
max_fps=0;
old_fps=0;
timer=0;
m_timer=0;
melody_n=0;
old_melody_n=0;
T.setFullScreenMode(true);
Lib_game.init(); 
Lib_game.set_clip(0, 0, I.getWidth(), I.getHeight());
Lib_game.show();

/*Graphics*/
fon_txt=Lib_canvas.resize_image(Image.createImage("/fon.jpg"),I.getWidth(),I.getHeight());
/*Player1*/
for (i=1; i<=16; i++){
p1_txt[i-1]=Image.createImage("/"+i+".png");
}
p1_x=25;
p1_y=140;
p1_vzglad=1;
p1_frame=1;
p1_ammo=8;
p1_reload=0;
p1_stay=-1;
p1_stat=1;
p1_score=0;
p1_dx=3;
p1_dy=3;
/*Explode anime*/
for (i=1; i<=5; i++){
death_anim_txt[i-1]=Image.createImage("/d_anim"+i+".png");
}
/*Zombie*/
for (i=1; i<=8; i++){
zombie_txt[i-1]=Image.createImage("/z"+i+".png");
}
for (i=1; i<=9; i++){
// Masking the sign bit keeps each % result non-negative, so x falls in 20 to width-1. The dx is a
// difference of two values from 0 to 4, giving -4 to 4, and 0 becomes 3 so every zombie moves.
zombie_x[i-1]=20+(RNG.nextInt()&0x7FFFFFFF)%(I.getWidth()-20);
zombie_y[i-1]=0;
zombie_dx[0][i-1]=(RNG.nextInt()&0x7FFFFFFF)%5-(RNG.nextInt()&0x7FFFFFFF)%5;
if(zombie_dx[0][i-1]==0){
zombie_dx[0][i-1]=3;
}
zombie_frame[i-1]=(RNG.nextInt()&0x7FFFFFFF)%8+1;
zombie_gravity[i-1]=3;
zombie_live[0][i-1]=2;
zombie_true[i-1]=-1;
}
for (meat=1; meat<=6; meat++){
meat_txt[meat-1]=Image.createImage("/potroha"+meat+".png");
}
gravity=3;
/*load level*/
load_level("map1.dat");
init_fps_and_music();
while(true){
/*Time*/
fps_and_music();
/*Background*/
	G.drawImage(fon_txt,0,0,Graphics.TOP|Graphics.LEFT);
/*AllKey*/
key=Lib_game.get_key_states();
// Input is read only while playing. A walk cycle restarts its frame only when that direction was
// not already active, so holding the key keeps the animation running.
if(p1_stat==1){
/*LeftKey*/
	if(Lib_game.get_bit(key,GameCanvas.LEFT_PRESSED)!=0){
		key_clicked= -1;
		if(p1_left==0){
		p1_right=0;
		p1_stay=0;
		p1_frame=6;
		
		}
		p1_left= -1;
		p1_vzglad= -1;		
		}
/*RightKey*/
	if(Lib_game.get_bit(key,GameCanvas.RIGHT_PRESSED)!=0){
		key_clicked=-1;
		if(p1_right==0){
		p1_left=0;
		p1_stay=0;
		p1_frame=1;}
		p1_right=-1;
		p1_vzglad=1;
		}
/*FireKey*/
	if(Lib_game.get_bit(key,GameCanvas.FIRE_PRESSED)!=0){
		key_clicked=-1;
		if(p1_fire==0){
		if(p1_vzglad==-1){p1_frame=13;}
		if(p1_vzglad==1){p1_frame=11;}
		p1_stay=0;
		p1_left=0;
		p1_right=0;}
		p1_fire=-1;
		}	
	}
/*Left*/
if(p1_left==-1){
p1_x-=p1_dx;
p1_frame++;
// While any key is held the left cycle loops 7 to 10. With no key it stops and hands over to the
// standing logic.
if((p1_frame>10)&(key!=0)){p1_frame=7;}
if((p1_frame>10)&(key==0)){p1_left=0;p1_stay=-1;}
}
/*Right*/
if(p1_right==-1){
p1_x+=p1_dx;
p1_frame++;
if((p1_frame>5)&(key!=0)){p1_frame=2;}
if((p1_frame>5)&(key==0)){p1_right=0;p1_stay=-1;}
}
/*Fire*/
if(p1_fire==-1){
p1_frame++;
// After frame 12 with a key held, one shot costs a round and pushes the player back 2*p1_dx (6
// px). It starts 13 px ahead and 8 px below the sprite top in the first free slot. With all eight
// slots busy, the round is spent and no bullet appears.
if((p1_vzglad==1)&(p1_frame>12)&(key!=0)){
p1_frame=11;
if(p1_ammo>0){
p1_ammo--;
p1_x-=2*p1_dx;
for (bul=1; bul<=8; bul++){
if(bul_true[bul-1]==0){
bul_true[bul-1]=-1;
bul_x[bul-1]=p1_x+5+8;
bul_y[bul-1]=p1_y+8;
bul_dx[bul-1]=5;break;
}
}
}
}
if((p1_vzglad==-1)&(p1_frame>14)&(key!=0)){
p1_frame=13;
if(p1_ammo>0){
p1_ammo--;
p1_x+=2*p1_dx;
for (bul=1; bul<=8; bul++){
if(bul_true[bul-1]==0){
bul_true[bul-1]=-1;
bul_x[bul-1]=p1_x-5-8;
bul_y[bul-1]=p1_y+8;
bul_dx[bul-1]=-5;break;
}
}
}
}
if(key==0){
p1_stay=-1;
p1_fire=0;
}
}

// Idle reload goes frame 15, 16, then 17, which adds a round and returns to 15, so one round comes
// every two frames. The flag clears once the magazine holds 8, and the next idle frame picks the
// standing frame.
if((p1_stay==-1)&(key==0)){
if((p1_vzglad==1)&(p1_ammo==8)){
p1_frame=1;
}
if((p1_vzglad==-1)&(p1_ammo==8)){p1_frame=6;}
if((p1_ammo<8)&(p1_reload==0)){
p1_frame=15;
p1_reload=-1;
}
if((p1_ammo<8)&(p1_reload==-1)){
p1_frame++;
if(p1_frame>16){p1_ammo++;
p1_frame=15;}
}
if((p1_ammo==8)&(p1_reload==-1)){
p1_reload=0;
}
}
//Wrap around screen edges
		if(p1_x>I.getWidth()+p1_txt[p1_frame-1].getWidth()/2){p1_x=-p1_txt[p1_frame-1].getWidth()/2;}
		if(p1_x<-p1_txt[p1_frame-1].getWidth()/2){p1_x=I.getWidth()+p1_txt[p1_frame-1].getWidth()/2;}
		
		if(p1_y>I.getHeight()){p1_y=-p1_txt[p1_frame-1].getHeight();}
	
			// Frames 1-4 belong to rightward motion and 5-8 to leftward. After a bounce the frame
			// keeps counting up until it lands in the new range.
			for (i=1; i<=9; i++){
				if(zombie_dx[0][i-1]>0){
					zombie_frame[i-1]++;
					if(zombie_frame[i-1]>4){
					zombie_frame[i-1]=1;}				
				}
				if(zombie_dx[0][i-1]<0){
					zombie_frame[i-1]++;
					if(zombie_frame[i-1]>8){
					zombie_frame[i-1]=5;
														
				}
			}
					zombie_x[i-1]=zombie_x[i-1]+zombie_dx[0][i-1];
					// The zombie's centre is clamped so its sprite stays on screen, and dx is
					// reversed.
					if(zombie_x[i-1]+(zombie_txt[zombie_frame[i-1]-1].getWidth()/2)>I.getWidth()){
						zombie_x[i-1]=I.getWidth()-(zombie_txt[zombie_frame[i-1]-1].getWidth()/2);
						zombie_dx[0][i-1]=-zombie_dx[0][i-1];
						}
					if(zombie_x[i-1]-(zombie_txt[zombie_frame[i-1]-1].getWidth()/2)<0){
						zombie_x[i-1]=(zombie_txt[zombie_frame[i-1]-1].getWidth()/2);
						zombie_dx[0][i-1]=-zombie_dx[0][i-1];
										
										
						}
					if(zombie_y[i-1]>I.getHeight()){
						zombie_y[i-1]=-zombie_txt[zombie_frame[i-1]-1].getHeight();
											
						}	
								
			}
//Map blocks
			for (yl=0; yl<=14; yl++){
				for (xl=0; xl<=21; xl++){
					if(level_txt[xl][yl].compareTo("0")!=0){
					G.drawImage(texture[Integer.parseInt(level_txt[xl][yl])],xl*8+scr_x , yl*14+scr_y ,Graphics.TOP|Graphics.LEFT);
					}
					//Player1
					if((level_txt[xl][yl].compareTo("1")==0)&(p1_x+(p1_txt[p1_frame-1].getWidth()/2)>(xl*8))&(p1_x-(p1_txt[p1_frame-1].getWidth()/2)<(xl*8+8))&(p1_y<(yl*14)+14)&(p1_y+p1_txt[p1_frame-1].getHeight()>(yl*14))){
						gravity=0;
						}
					if((level_txt[xl][yl].compareTo("0")==0)&(p1_x+(p1_txt[p1_frame-1].getWidth()/2)>(xl*8))&(p1_x-(p1_txt[p1_frame-1].getWidth()/2)<(xl*8+8))&(p1_y<(yl*14)+14)&(p1_y+p1_txt[p1_frame-1].getHeight()>(yl*14))){
						gravity=3;
						}
					//Zombie
					for (i=1; i<=9; i++){
					if(zombie_true[i-1]==-1){
					if((level_txt[xl][yl].compareTo("1")==0)&(zombie_x[i-1]+(zombie_txt[zombie_frame[i-1]-1].getWidth()/2)>(xl*8))&(zombie_x[i-1]-(zombie_txt[zombie_frame[i-1]-1].getWidth()/2)<(xl*8+8))&(zombie_y[i-1]<(yl*14)+14)&(zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight()>(yl*14))){
						zombie_gravity[i-1]=0;
						}
					if((level_txt[xl][yl].compareTo("0")==0)&(zombie_x[i-1]+(zombie_txt[zombie_frame[i-1]-1].getWidth()/2)>(xl*8))&(zombie_x[i-1]-(zombie_txt[zombie_frame[i-1]-1].getWidth()/2)<(xl*8+8))&(zombie_y[i-1]<(yl*14)+14)&(zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight()>(yl*14))){
						zombie_gravity[i-1]=3;
						}
						}
					}
				}
			}
//Player gravity
		p1_y+=gravity;
//Zombie gravity
		for (i=1; i<=9; i++){
					if(zombie_true[i-1]==-1){
					zombie_y[i-1]=zombie_y[i-1]+zombie_gravity[i-1];
					G.drawImage(zombie_txt[zombie_frame[i-1]-1] ,zombie_x[i-1]-(zombie_txt[zombie_frame[i-1]-1].getWidth()/2) , zombie_y[i-1],Graphics.TOP|Graphics.LEFT);
					}
					//Player1 hit Zombie
					if((p1_stat==1)&(zombie_true[i-1]==-1)&(p1_x+(p1_txt[p1_frame-1].getWidth()/2)>zombie_x[i-1]-(zombie_txt[zombie_frame[i-1]-1].getWidth()/2))&(p1_x-(p1_txt[p1_frame-1].getWidth()/2)<zombie_x[i-1]+(zombie_txt[zombie_frame[i-1]-1].getWidth()/2))&(p1_y<zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight())&(p1_y+p1_txt[p1_frame-1].getHeight()>zombie_y[i-1])){p1_stat=0;}}
//Player
	G.drawImage(p1_txt[p1_frame-1],p1_x-(p1_txt[p1_frame-1].getWidth()/2),p1_y,Graphics.TOP|Graphics.LEFT);
//Sahar
			for (bul=1; bul<=8; bul++){
					// A bullet that leaves the screen frees its slot but is still drawn this
					// frame. The green and blue shades are 200 to 249 and the dot is 1 or 2 px.
					if(bul_true[bul-1]==-1){
					bul_x[bul-1]=bul_x[bul-1]+bul_dx[bul-1];
					if((bul_x[bul-1]>I.getWidth())|(bul_x[bul-1]<0)){bul_true[bul-1]=0;}
					G.setColor(0,(RNG.nextInt()&0x7FFFFFFF)%50+200,(RNG.nextInt()&0x7FFFFFFF)%50+200);
					G.fillArc(bul_x[bul-1],bul_y[bul-1],(RNG.nextInt()&0x7FFFFFFF)%2+1,(RNG.nextInt()&0x7FFFFFFF)%2+1,0,360);
					
					}
					}
//Sahar hit Zombie
		for (i=1; i<=9; i++){
			for (bul=1; bul<=8; bul++){
					// The chunk loop has no break, so one hit launches every free slot of the 15
					// from this zombie.
					if((bul_true[bul-1]==-1)&(zombie_true[i-1]==-1)&(bul_x[bul-1]>zombie_x[i-1]-(zombie_txt[zombie_frame[i-1]-1].getWidth()/2))&(bul_x[bul-1]<zombie_x[i-1]+(zombie_txt[zombie_frame[i-1]-1].getWidth()/2))&(bul_y[bul-1]>zombie_y[i-1])&(bul_y[bul-1]<zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight())){
							//PotrohaLetit
							for (meat=1; meat<=15; meat++){
							if(meat_true[meat-1]==0){
								meat_sm_x[meat-1]=0;
								meat_sm_y[meat-1]=0;
							
							meat_dx[meat-1]=(RNG.nextInt()&0x7FFFFFFF)%3-(RNG.nextInt()&0x7FFFFFFF)%3+1;
							if(meat_dx[meat-1]==0){
							meat_dx[meat-1]=1;}
							meat_delta[meat-1]=(RNG.nextInt()&0x7FFFFFFF)%3+1;
							meat_txt_rnd[meat-1]=(RNG.nextInt()&0x7FFFFFFF)%6+1;
							meat_dy[meat-1]=3;
							meat_true[meat-1]=-1;
							
							meat_x[meat-1]=zombie_x[i-1]-(meat_txt[meat_txt_rnd[meat-1]-1].getWidth()/2);
							meat_y[meat-1]=zombie_y[i-1]+(zombie_txt[zombie_frame[i-1]-1].getHeight()/2);}
							}
							//PoIzZom
							bul_true[bul-1]=0;
							zombie_live[0][i-1]=zombie_live[0][i-1]-1;
						// With nine zombies each scoring once when removed, a score of 9 means
						// every zombie is dead.
						if(zombie_live[0][i-1]<=0){zombie_true[i-1]=0;p1_score++;}
					}
				}
		}
//Meat
					for (meat=1; meat<=15; meat++){
					if(meat_true[meat-1]==-1){
					// With dx=1 and delta=2 the offsets go (2,1), (6,17), (14,97), so larger
					// deltas fly off quickly. With delta=1 the x offset grows by dx each frame and
					// y follows x*x-dx.
					meat_sm_x[meat-1]=(meat_sm_x[meat-1]+meat_dx[meat-1])*meat_delta[meat-1];
							
					meat_sm_y[meat-1]=(meat_sm_x[meat-1]*meat_sm_x[meat-1]-meat_dx[meat-1])/meat_delta[meat-1];
	if ((meat_x[meat-1]+meat_sm_x[meat-1]<0)|(meat_x[meat-1]+meat_sm_x[meat-1]>I.getWidth())|(meat_y[meat-1]+meat_sm_y[meat-1]<0)|(meat_y[meat-1]+meat_sm_y[meat-1]>I.getHeight())){meat_true[meat-1]=0;}
					}
				if (meat_true[meat-1]==-1){
				G.drawImage(meat_txt[meat_txt_rnd[meat-1]-1],meat_x[meat-1]+meat_sm_x[meat-1],meat_y[meat-1]+meat_sm_y[meat-1],Graphics.TOP|Graphics.LEFT);
				}
			}
					// Once won, input is ignored but the zombies, bullets and chunks keep
					// updating.
					if((p1_score>=9)&(p1_stat==1)){p1_stat=2;
					
					}
					if(p1_stat==2){
	anim_frame++;
	if(anim_frame>5){anim_frame=1;}
	// key_clicked reflects whether a key was down on the previous frame, so only a fire press that
	// starts this frame ends the app.
	if((Lib_game.get_bit(key,GameCanvas.FIRE_PRESSED)!=0)&(key_clicked==0)){
	FW.fw.destroyApp(true);Thread.currentThread().join();
	Thread.sleep(1000);
	}
	// Text shade cycles through red 210 to 250 with anim_frame.
	G.setColor(200+anim_frame*10,0,0);
	G.drawString("YOU WIN!",0,30,Graphics.TOP|Graphics.LEFT);
}
if(p1_stat==0){
anim_frame++;
if(anim_frame>5){anim_frame=1;}
G.drawImage(death_anim_txt[anim_frame-1],(I.getWidth()/2-(death_anim_txt[anim_frame-1].getWidth()/2)),(I.getHeight()/2-(death_anim_txt[anim_frame-1].getHeight()/2)),Graphics.TOP|Graphics.LEFT);
// Every free chunk slot is relaunched from the player on each frame, so chunks keep spraying while
// dead.
for (meat=1; meat<=15; meat++){
					if(meat_true[meat-1]==0){
							meat_sm_x[meat-1]=0;
							meat_sm_y[meat-1]=0;
							
							meat_dx[meat-1]=(RNG.nextInt()&0x7FFFFFFF)%3-(RNG.nextInt()&0x7FFFFFFF)%3+1;
							if(meat_dx[meat-1]==0){
							meat_dx[meat-1]=1;}
							meat_delta[meat-1]=(RNG.nextInt()&0x7FFFFFFF)%3+1;
							meat_txt_rnd[meat-1]=(RNG.nextInt()&0x7FFFFFFF)%6+1;
							meat_dy[meat-1]=3;
							meat_true[meat-1]=-1;
							
							meat_x[meat-1]=p1_x-(meat_txt[meat_txt_rnd[meat-1]-1].getWidth()/2);
							meat_y[meat-1]=p1_y+(p1_txt[p1_frame-1].getHeight()/2);
							
					}
					}
	// On the game-over screen a new press of the fire key ends the app.
	if((Lib_game.get_bit(key,GameCanvas.FIRE_PRESSED)!=0)&(key_clicked==0)){
	FW.fw.destroyApp(true);Thread.currentThread().join();
	Thread.sleep(1000);
	}
	G.setColor(200+anim_frame*10,0,0);
	G.drawString("GAME OVER!",0,30,Graphics.TOP|Graphics.LEFT);
}
	
	
//TOP infoStatus
	G.setColor(255,255,255);
	G.drawString("Ammo:"+p1_ammo+" Score:"+p1_score+" FPS:"+fps,0,0,Graphics.TOP|Graphics.LEFT);
Lib_game.refresh();
		// Remembers whether any key is down for the next frame's fresh-press test.
		if(key!=0){
			key_clicked=-1;
				}
			if(key==0){
			key_clicked=0;
				}
		
}
}
public M(){}
}
