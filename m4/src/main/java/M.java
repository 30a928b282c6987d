/*
 * A single-screen J2ME platform game in which the player shoots one zombie and collects items on a
 * 21x7 tile map. run_game sets up every public static field, loads the images and the map, then
 * loops forever. Each frame it updates music and FPS, draws the background, reads keys, scrolls
 * the camera and scans the tile grid for drawing, bobbing, ground, wall and pickup checks. It then
 * moves and animates the player, zombie, bullets and gore particles, handles the win and death
 * states and draws the HUD. Flags use -1 for true and 0 for false throughout.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * run() drives the whole game on whatever thread starts it; paint only draws the image I.
 */
public class M extends Canvas implements Runnable{
    /**
     * Every frame is drawn through G, and I's width and height serve as the screen size in all
     * bounds checks.
     */
    public static Graphics G;public static Image I;		

/**
 * This reads the named map into level_txt and loads textures 1..3. Exceptions from loading pass up
 * to run_game.
 */
public static void load_level(String level_number) throws Exception{
    //вспомогательные переменные
    String level_data;
    int aa=0;int bb=0;char cc=' ';
    InputStream isl=M.class.getResourceAsStream(level_number);   
    // Reads 7 rows of 21 characters each into level_txt[column][row], so the map is stored
    // x-first; a row shorter than 21 characters makes charAt throw.
    for(aa=0;aa<=6;aa=aa+1){//lecture des donnees
    level_data=S.read_line(isl);
    for(bb=0;bb<=20;bb=bb+1){
    cc=level_data.charAt(bb);
    level_txt[bb][aa]=String.valueOf(cc);
    }
    }
    isl.close();//fermer le fichier
    // The texture array must already exist, since run_game creates it before calling this; the
    // slot index equals the map digit that selects it.
    texture[1]=Image.createImage("/lev1.png");    
    texture[2]=Image.createImage("/box.png");    
    texture[3]=Image.createImage("/cherep.png");    
}
public static void init_fps_and_music() throws Exception{
        //переменные расчета фпс
        //и переменные музыки
    fps=0;
    max_fps=fps;    
    fps_timer=0;    
    // The cast keeps only the low 32 bits of the clock, so the value can wrap; fps_and_music
    // therefore also starts a new window when the clock reads below lastsavedtime.
    lastsavedtime=(int)System.currentTimeMillis();    
    timer=0;
    m_timer=0;
    // ~x is 0 only when x is -1, so this branch runs for every result of P.load other than -1.
    if(~P.load("/music.mid","audio/midi")!=0){
        //загружаем аудио контент
        FW.fw.destroyApp(true); 
        Thread.currentThread().join();
        Thread.sleep(1000);
    }
    if(~P.play()!=0){
        //играем
        FW.fw.destroyApp(true);
        Thread.currentThread().join();
        Thread.sleep(1000);  
    }
}
/**
 * This is called once per frame. m_timer counts completed FPS windows; when it equals
 * P.duration()/1000 it returns to 0 and the load-and-play sequence runs again.
 */
public static void fps_and_music() throws Exception{
        //музыка
        if(m_timer==P.duration()/1000){
        //если время вышло
        m_timer=0;
        // The music is stopped before it is reloaded and played from the start.
        P.stop();
        //останавливаю музыку
        if(~P.load("/music.mid","audio/midi")!=0){
            //загружаем музыку
            FW.fw.destroyApp(true); 
            Thread.currentThread().join();
            Thread.sleep(1000);
        }
        if(~P.play()!=0){
            //играем
            FW.fw.destroyApp(true);
            Thread.currentThread().join();
            Thread.sleep(1000);  
        }
    }
       //фпс
        fps_timer++;        
        // A window closes after more than 1000 ms, or when the truncated clock has wrapped. For
        // example, with lastsavedtime=5000 and a reading of 6001, fps becomes the number of frames
        // counted since 5000.
        if(((int)System.currentTimeMillis()-lastsavedtime>1000)|
                ((int)System.currentTimeMillis()<lastsavedtime)){
            
            lastsavedtime=(int)System.currentTimeMillis();    
            old_fps=fps;
            fps=fps_timer;
            // The first two windows never update max_fps, because timer is still 0 or 1 there.
            if((timer>1)&(fps>max_fps)){max_fps=fps;}
            fps_timer=0;
            timer++;                
            // m_timer advances once per window, so with a 30000 ms duration the music restarts
            // after 30 windows.
            m_timer++;
        }
        //каждую секунду счетчик обнуляется 
}             
public static void run_game() throws Exception{   
    //системные переменные 
        RNG=new Random();                       
    // IC[0] and IC[1] are scratch counters for the fill loops below.
    IC=new int[25]; 
//                             
//переменные персонажа !
    
    M.KC=0;
    M.KP=0;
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
    // The 1x1 placeholders are replaced by 1.png..16.png further down; frames are 1-based, so
    // frame n is at index n-1.
    p1_txt=new Image[16];
    M.IC[0]=0;do{p1_txt[ IC[0]]=Image.createImage(1,1); IC[0]=IC[0]+1;
    }while( IC[0]<=15);
    p1_kills=0;
    p1_stat=0;
    p1_gravity=0;
    p1_score=0;
//                             
//переменные анимации !
    anim_frame=0;
    death_anim_txt=new Image[5];
    M.IC[0]=0;do{death_anim_txt[ IC[0]]=Image.createImage(1,1); IC[0]=IC[0]+1;
    }while( IC[0]<=4);
//                             
//переменные для пуль !
    bul=0;
    // This is an eight-slot bullet pool: bul_true is -1 for an active slot and 0 for a free one.
    bul_true=new int[8];
    bul_x=new int[8];
    bul_y=new int[8];
    bul_dx=new int[8];
//                             
//переменные для мобов !
    zombie_dx=new int[2][1];
    zombie_dy=new int[2][1];
    zombie_live=new int[2][1];
    zombie_left=new int[1];
    zombie_right=new int[1];
    zombie_true=new int[1];
    zombie_x=new int[1];
    zombie_y=new int[1];
    zombie_type=new int[1];
    zombie_frame=new int[1];
    zombie_gravity=new int[1];
    zombie_txt=new Image[8];
    M.IC[0]=0;do{zombie_txt[ IC[0]]=Image.createImage(1,1); IC[0]=IC[0]+1;
    }while( IC[0]<=7);
    M.meat=0;
//                             
//переменные для дождя !
    meat_true=new int[25];
    meat_x=new int[25];
    meat_y=new int[25];
    meat_sm_x=new int[25];
    meat_sm_y=new int[25];
    meat_dx=new int[25];
    meat_delta=new int[25];
    meat_txt_rnd=new int[25];
    meat_txt=new Image[6];
    M.IC[0]=0;do{meat_txt[ IC[0]]=Image.createImage(1,1); IC[0]=IC[0]+1;
    }while( IC[0]<=5);
//                             
//переменные для уровней !

    fon_txt=Image.createImage(1,1);
    M.i=0;
    M.key=0;
    M.key_clicked=0;
    M.xl=0;
    M.yl=0;
    // Only [0..20][0..6] is filled from the map; the other cells keep empty strings and are never
    // scanned.
    level_txt=new String[31][31];
    IC[0]=0;
    do{IC[1]=0;do{level_txt[ IC[0]][ IC[1]]=new String(); IC[1]=IC[1]+1;
    }while( IC[1]<=30); IC[0]=IC[0]+1;
    }while( IC[0]<=30);
    
    angle=new int[31][31];
    level_sm_x=new int[31][31];
    level_sm_y=new int[31][31];
    level_sm_dx=new int[31][31];
    level_sm_dy=new int[31][31];
    texture=new Image[48];
    M.IC[0]=0;do{texture[ IC[0]]=Image.createImage(1,1); IC[0]=IC[0]+1;
    }while( IC[0]<=47);
    M.scr_x=0;
    M.scr_y=0;
    M.lastsavedtime=0;
    M.fps_timer=0;
    M.fps=0;
    M.max_fps=0;
    M.old_fps=0;
    M.timer=0;
    M.m_timer=0;
    M.melody_n=0;
    M.old_melody_n=0;
    // T must be set before run_game runs, because it is used here with no check.
    T.setFullScreenMode(true);
        Lib_game.init();
                Lib_game.set_clip(0,0,I.getWidth(),I.getHeight());
            Lib_game.show();

    fon_txt=Image.createImage("/fon.jpg");
            
    // The background is scaled to the screen and drawn first each frame at 0,0, so it overwrites
    // the previous frame.
    fon_txt=Lib_canvas.resize_image(Image.createImage("/fon.jpg"),I.getWidth(),I.getHeight());
    M.i=1;do{
    p1_txt[i-1]=Image.createImage("/"+i+".png");
    M.i=M.i+1;
    }while(M.i<=16);
    p1_x=100;
    p1_y=140;
    p1_vzglad=1;
    p1_frame=1;
    p1_ammo=8;
    p1_reload=0;
    p1_stay=-1;
    p1_stat=1;
    p1_kills=0;
    // p1_dx is both the walking step and the camera scroll step, in pixels per frame.
    p1_dx=3;
p1_dy=3;
    p1_gravity=3;
    //                             
//death_animation !
    M.i=1;do{
    death_anim_txt[i-1]=Image.createImage("/d_anim"+i+".png");
    M.i=M.i+1;
    }while(M.i<=5);
    M.i=1;do{
    zombie_txt[i-1]=Image.createImage("/z"+i+".png");
    M.i=M.i+1;
    }while(M.i<=8);
    M.i=1;do{
    // Masking with MAX_VALUE clears the sign bit, so % gives 0..width-1. With width 240, x falls
    // in 32..271, in world coordinates; scr_x is added only when drawing.
    zombie_x[i-1]=(((RNG.nextInt()&Integer.MAX_VALUE)%I.getWidth())+32);
    zombie_y[i-1]=0;
    // Each term is 0..4, so dx is -4..4, and 0 becomes 3. For example 1-3 gives -2, which marks
    // the zombie as walking left.
    zombie_dx[0][i-1]=((RNG.nextInt()&Integer.MAX_VALUE)%5)-((RNG.nextInt()&Integer.MAX_VALUE)%5);
    if(zombie_dx[0][i-1]==0){
        zombie_dx[0][i-1]=3;
    }
    if(zombie_dx[0][i-1]>0){
        zombie_right[i-1]=-1;
    }
    if(zombie_dx[0][i-1]<0){
        zombie_left[i-1]=-1;
    }    
    zombie_frame[i-1]=((RNG.nextInt()&Integer.MAX_VALUE)%8)+1;
    zombie_gravity[i-1]=3;
    // Two bullet hits kill the zombie.
    zombie_live[0][i-1]=2;
    zombie_true[i-1]=-1;
    M.i=M.i+1;
    }while(M.i<=1);
    meat=1;
    do{
    meat_txt[meat-1]=Image.createImage("/potroha"+meat+".png");
    meat=meat+1;
    }while(meat<=6);    
    load_level("map1.dat");
    M.yl=0;do{
    M.xl=0;do{
    // Each term is 0..1, so dy is -1, 0 or 1, and 0 becomes 1; every cell ends up bobbing at one
    // pixel per frame up or down.
    level_sm_dy[xl][yl]=(((RNG.nextInt()&Integer.MAX_VALUE)%2)-((RNG.nextInt()&Integer.MAX_VALUE)%2));
        if(level_sm_dy[xl][yl]==0){
            level_sm_dy[xl][yl]=1;
        }
            M.xl=M.xl+1;
    }while(M.xl<=20);
    M.yl=M.yl+1;
    }while(M.yl<=6);
        // Runs after all loading so the first FPS window starts at loop entry.
        init_fps_and_music();
        while(true){
                //фпс и музыка                
                M.fps_and_music();
        //рисую фон
        G.drawImage(M.fon_txt,0,0,Graphics.TOP|Graphics.LEFT);
// КЛАВИАТУРА
    //не возможно одновременно ходить взад вперед
    //бит 4 - влево, 32 - вправо, 256 - огонь
            M.key=Lib_game.get_key_states();
                        
         // Movement keys are read only while the player is alive. Left, right and fire are checked
         // in that order and each clears the other flags, so with several keys held fire beats
         // right and right beats left.
         if(p1_stat==1){
        if(Lib_game.get_bit(M.key,GameCanvas.LEFT_PRESSED)!=0){
            
          M.key_clicked=-1;
        // The frame is reset only when the walk starts, so holding the key lets the walk cycle
        // advance.
        if(p1_left==0){
            p1_frame=6;
        } 
        p1_fire=0;
        p1_right=0;
        p1_stay=0;
        p1_left=-1;        
        p1_vzglad=-1;
        
        }
          if(Lib_game.get_bit(M.key,GameCanvas.RIGHT_PRESSED)!=0){
            M.key_clicked=-1;
          if(p1_right==0){
            p1_frame=1;            
        }  
        p1_fire=0;
        p1_left=0;
        p1_stay=0;
        p1_right=-1;        
        p1_vzglad=1;
        }
        if(Lib_game.get_bit(M.key,GameCanvas.FIRE_PRESSED)!=0){
            M.key_clicked=-1;
        if(p1_fire==0){
            if(p1_vzglad==-1){
            p1_frame=13;            
            }
            if(p1_vzglad==1){
            p1_frame=11;            
            }
            }     
        p1_stay=0;
        p1_left=0;
        p1_right=0;
        p1_fire=-1;
        }
          
    }
        // Falling below the screen wraps the player to just above the top edge.
        if(p1_y>I.getHeight()){
            p1_y=-p1_txt[p1_frame-1].getHeight();
        }  
        // Keeps the player inside the middle three fifths of the screen and scrolls the world
        // instead. With width 240 the band is 48..192; at p1_x=194 the player is set to 191 and
        // scr_x drops by 3. scr_x has no limit.
        if(p1_x>(I.getWidth()-I.getWidth()/5)){//depl kamerez          
            p1_x=I.getWidth()-(I.getWidth()/5)-1;
            scr_x=scr_x-p1_dx;
        } 
        if(p1_x<(I.getWidth()/5)){
            p1_x=(I.getWidth()/5)+1;
            scr_x=scr_x+p1_dx;
        }  
        // Each frame scans all 21x7 cells; cell (xl,yl) spans world x xl*32..xl*32+32.
        M.yl=0;
        do{
        M.xl=0;
        do{       
            //клетка '3' покачивается вверх-вниз
            if(level_txt[xl][yl].compareTo("3")==0){            
            level_sm_y[xl][yl]=(level_sm_y[xl][yl]+level_sm_dy[xl][yl]);
            // The offset reverses once it passes ±7, so a cell moving by 1 per frame swings
            // between -8 and 8.
            if((level_sm_y[xl][yl]>7)|(level_sm_y[xl][yl]<-7)){
            level_sm_dy[xl][yl]=-level_sm_dy[xl][yl];
            }
            }
            //отображаю уровень на экране
            if(((xl*32+scr_x>-32))&((xl*32+scr_x<I.getWidth()+32))){
        if(level_txt[xl][yl].compareTo("0")!=0){              
                // The cell digit picks the texture. Only slots 1..3 get files in load_level; the
                // rest hold the 1x1 images made in run_game.
                M.G.drawImage(M.texture[Integer.parseInt(level_txt[xl][yl])],xl*32+level_sm_x[xl][yl]+scr_x,yl*32+level_sm_y[xl][yl]+scr_y,Graphics.TOP|Graphics.LEFT);                    
        }  
            }
            // The player's x and foot line (p1_y plus frame height) are tested against the cell
            // without its bob offset. A solid cell stops falling and an empty one starts it. A '3'
            // cell does neither, and feet outside all seven rows leave p1_gravity unchanged.
            if((level_txt[xl][yl].compareTo("0")!=0)&
                (level_txt[xl][yl].compareTo("3")!=0)&
                (p1_x>=xl*32+scr_x)&
                (p1_x<=xl*32+32+scr_x)&
                (p1_y+M.p1_txt[p1_frame-1].getHeight()>=yl*32+scr_y)&
                (p1_y+M.p1_txt[p1_frame-1].getHeight()<=yl*32+32+scr_y)){              
                M.p1_gravity=0;//не падаю
            }   
            if((level_txt[xl][yl].compareTo("0")==0)&
                (p1_x>=xl*32+scr_x)&
                (p1_x<=xl*32+32+scr_x)&
                (p1_y+M.p1_txt[p1_frame-1].getHeight()>=yl*32+scr_y)&
                (p1_y+M.p1_txt[p1_frame-1].getHeight()<=yl*32+32+scr_y)){              
                M.p1_gravity=3;//падаю
            }                
            // A '2' cell blocks walking when the player's leading half overlaps it and the
            // vertical spans overlap by more than 10 px at either end; the walk ends in the
            // standing state.
            if((level_txt[xl][yl].compareTo("2")==0)&
                (M.p1_right==-1)&
                (M.p1_x<xl*32+32+M.level_sm_x[xl][yl]+scr_x)&
                (M.p1_x+M.p1_txt[p1_frame-1].getWidth()/2>xl*32+level_sm_x[xl][yl]+scr_x)&
                (M.p1_y+10<yl*32+32+level_sm_y[xl][yl]+scr_y)&
                (M.p1_y-10+M.p1_txt[p1_frame-1].getHeight()>yl*32+level_sm_y[xl][yl]+scr_y)){              
                M.p1_right=0; 
                p1_stay=-1;
            }
            if((level_txt[xl][yl].compareTo("2")==0)&
                (M.p1_left==-1)&
                (M.p1_x>xl*32+M.level_sm_x[xl][yl]+scr_x)&
                (M.p1_x-M.p1_txt[p1_frame-1].getWidth()/2<xl*32+32+level_sm_x[xl][yl]+scr_x)&
                (M.p1_y+10<yl*32+32+level_sm_y[xl][yl]+scr_y)&
                (M.p1_y-10+M.p1_txt[p1_frame-1].getHeight()>yl*32+level_sm_y[xl][yl]+scr_y)){              
                M.p1_left=0; 
                p1_stay=-1;
            }                
            // A '3' is collected when the player's centre point is inside the bobbing cell. It
            // becomes '0', so it is no longer drawn and counts as empty for gravity.
            if(level_txt[xl][yl].compareTo("3")==0){
                if((p1_x>xl*32+level_sm_x[xl][yl]+scr_x)&
                        (p1_x<xl*32+32+level_sm_x[xl][yl]+scr_x)&
                        (p1_y+M.p1_txt[p1_frame-1].getHeight()/2>yl*32+level_sm_y[xl][yl]+scr_y)&
                        (p1_y+M.p1_txt[p1_frame-1].getHeight()/2<yl*32+32+level_sm_y[xl][yl]+scr_y)){                           
                p1_score++;            
                level_txt[xl][yl]=String.valueOf('0');
                }
            }
        // Zombie checks use world coordinates without scr_x, since zombie_x is stored in world
        // space.
        M.i=1;do{
            if(zombie_true[i-1]==-1){
        // The zombie turns around at a '2' cell when its leading edge at mid-height is inside it.
        // The direction flags and the sign of dx flip together.
        if((level_txt[xl][yl].compareTo("2")==0)&
                ((zombie_right[i-1]==-1))&
                (zombie_x[i-1]+zombie_txt[zombie_frame[i-1]-1].getWidth()/2>xl*32+level_sm_x[xl][yl])&
                (zombie_x[i-1]+zombie_txt[zombie_frame[i-1]-1].getWidth()/2<xl*32+32+level_sm_x[xl][yl])&
                (zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight()/2>yl*32+level_sm_y[xl][yl])&
                (zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight()/2<yl*32+32+level_sm_y[xl][yl])){
                zombie_right[i-1]=0;
                zombie_left[i-1]=-1;
                zombie_dx[0][i-1]=-zombie_dx[0][i-1];
            }     
        if((level_txt[xl][yl].compareTo("2")==0)&
                ((zombie_left[i-1]==-1))&
                (zombie_x[i-1]-zombie_txt[zombie_frame[i-1]-1].getWidth()/2>xl*32+level_sm_x[xl][yl])&
                (zombie_x[i-1]-zombie_txt[zombie_frame[i-1]-1].getWidth()/2<xl*32+32+level_sm_x[xl][yl])&
                (zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight()/2>yl*32+level_sm_y[xl][yl])&
                (zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight()/2<yl*32+32+level_sm_y[xl][yl])){
                zombie_left[i-1]=0;
                zombie_right[i-1]=-1;
                zombie_dx[0][i-1]=-zombie_dx[0][i-1];
            }                
            if((level_txt[xl][yl].compareTo("0")!=0)&
                (level_txt[xl][yl].compareTo("3")!=0)&
                (zombie_x[i-1]>=xl*32)&
                (zombie_x[i-1]<=xl*32+32)&
                (zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight()>=yl*32)&
                (zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight()<=yl*32+32)){              
                zombie_gravity[i-1]=0;//не падаю
            }   
            if((level_txt[xl][yl].compareTo("0")==0)&
                (zombie_x[i-1]>=xl*32)&
                (zombie_x[i-1]<=xl*32+32)&
                (zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight()>=yl*32)&
                (zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight()<=yl*32+32)){              
                zombie_gravity[i-1]=3;//если я падаю
            }
                    if(zombie_y[i-1]>I.getHeight()){
                        zombie_y[i-1]=0-zombie_txt[zombie_frame[i-1]-1].getHeight();
                    }                      
            }
        M.i=M.i+1;
        }while(M.i<=1);
    xl=xl+1;
    }while(xl<=20);
        yl=yl+1;
        }while(yl<=6);        
        // The player moves sideways only while on ground, so there is no steering in the air.
        if(p1_left==-1){
        if(p1_gravity==0){
        p1_x-=p1_dx;  
        }   
        p1_frame=p1_frame+1;   
        // key is the whole key mask, so any held key keeps the left cycle 7..10 running; with no
        // key, passing 10 ends the walk.
        if((p1_frame>10)&(key!=0)){
        p1_frame=7;  
        }
        if((p1_frame>10)&(key==0)){
          p1_left=0;  
          p1_stay=-1;
        }
        }
        //идешь налево.     
        if(p1_right==-1){
        if(p1_gravity==0){
        p1_x+=p1_dx;    
        }
        p1_frame=p1_frame+1;   
        // The right walk cycles frames 2..5 in the same way.
        if((p1_frame>5)&(key!=0)){
        p1_frame=2;  
        }
        if((p1_frame>5)&(key==0)){
          p1_right=0;  
          p1_stay=-1;
        }
        }  
        if(p1_fire==-1){
            p1_frame=p1_frame+1;            
            // Facing right, the frame alternates 11 and 12 and a shot fires on each wrap, one shot
            // every two frames while a key is held.
            if((p1_vzglad==1)&(p1_frame>12)&(key!=0)){
                p1_frame=11;
                if(M.p1_ammo>0){
                 // Ammo is taken before the slot search, so with all eight slots busy the shot
                 // uses ammo but adds no bullet.
                 p1_ammo=p1_ammo-1;
                p1_x=p1_x-p1_dx*2;
                bul=1;
                do{
                    if(bul_true[bul-1]==0){
                bul_true[bul-1]=-1;
                // Bullets start in screen coordinates beside the player and move 5 px per frame.
                bul_x[bul-1]=p1_x+13;
                bul_y[bul-1]=p1_y+8;
                bul_dx[bul-1]=5;
                break;
                }
                bul=bul+1;
                }while(bul<=8);                  
            }

            }
            // Facing left works the same way with frames 13..14 and a negative speed.
            if((p1_vzglad==-1)&(p1_frame>14)&(key!=0)){
                p1_frame=13;
            if(M.p1_ammo>0){
                 p1_ammo=p1_ammo-1;
                bul=1;
                do{
                    if(bul_true[bul-1]==0){
                bul_true[bul-1]=-1;
                bul_x[bul-1]=p1_x-13;
                bul_y[bul-1]=p1_y+8;
                bul_dx[bul-1]=-5;
                break;
                }
                bul=bul+1;
                }while(bul<=8);                  
            }

            }
            if(key==0){
                p1_stay=-1;
                p1_fire=0;
            }
        }   
        // Standing with no keys held shows the idle frame at full ammo; otherwise it refills.
        // Starting from 5 rounds, the first frame sets frame 15 and then 16, each later pass over
        // 16 adds one round, and ammo reaches 8 on the sixth frame. Pressing a key pauses the
        // refill.
        if((p1_stay==-1)&(key==0)){
                    if((p1_vzglad==1)&(p1_ammo==8)){
                p1_frame=1;
            }
            if((p1_vzglad==-1)&(p1_ammo==8)){
                p1_frame=6;
            }
            if((p1_ammo<8)&(p1_reload==0)){
                p1_frame=15;
                p1_reload=-1;
            }             
        if((p1_ammo<8)&(p1_reload==-1)){
                p1_frame=p1_frame+1;
                if(p1_frame>16){
                    p1_ammo=p1_ammo+1;
                    p1_frame=15;
                }
            }
                if((p1_ammo==8)&(p1_reload==-1)){
                    p1_reload=0;
                }            
        }        
        p1_y=p1_y+p1_gravity;
// Zombie frames 1..4 face right and 5..8 face left; the zombie walks only while on ground.
M.i=1;do{
    if(zombie_true[i-1]==-1){
        zombie_frame[i-1]=zombie_frame[i-1]+1;
        if((zombie_right[i-1]==-1)&(zombie_frame[i-1]>4)){
        zombie_frame[i-1]=1;  
        }
        if((zombie_left[i-1]==-1)&(zombie_frame[i-1]>8)){
            zombie_frame[i-1]=5;          
        }   
        if(zombie_gravity[i-1]==0){
            zombie_x[i-1]=zombie_x[i-1]+zombie_dx[0][i-1];
            }
    }
    // Any overlap between the player's box and the live zombie's box kills the player; the zombie
    // box is shifted by scr_x into screen space.
    if((p1_stat==1)&(zombie_true[i-1]==-1)&
            (p1_x+p1_txt[p1_frame-1].getWidth()/2>zombie_x[i-1]-zombie_txt[zombie_frame[i-1]-1].getWidth()/2+scr_x)&
            (p1_x-p1_txt[p1_frame-1].getWidth()/2<zombie_x[i-1]+zombie_txt[zombie_frame[i-1]-1].getWidth()/2+scr_x)&
            (p1_y<zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight()+scr_y)&
            (p1_y+p1_txt[p1_frame-1].getHeight()>zombie_y[i-1]+scr_y)){
                p1_stat=0;
    }
    bul=1;
    do{
                // The bullet's point must lie inside the zombie box. Each matching bullet costs
                // one life, so two bullets in the same frame can kill it.
                if((bul_true[bul-1]==-1)&
                        ((zombie_true[i-1]==-1))&
            (bul_x[bul-1]>zombie_x[i-1]-zombie_txt[zombie_frame[i-1]-1].getWidth()/2+scr_x)&
            (bul_x[bul-1]<zombie_x[i-1]+zombie_txt[zombie_frame[i-1]-1].getWidth()/2+scr_x)&
            (bul_y[bul-1]>zombie_y[i-1]+scr_y)&
            (bul_y[bul-1]<zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight()+scr_y)){
            meat=1;
            // This loop has no break, so a single hit fills every free particle slot.
            do{
                if(meat_true[meat-1]==0){
                meat_sm_y[meat-1]=0;
                meat_sm_x[meat-1]=0;
                // Each term is 0..2, so dx is -1..3 with 0 replaced by 1; delta is 1..3 and the
                // texture index is 1..6.
                meat_dx[meat-1]=((RNG.nextInt()&Integer.MAX_VALUE)%3)-((RNG.nextInt()&Integer.MAX_VALUE)%3)+1;                
                if(meat_dx[meat-1]==0){
                    meat_dx[meat-1]=1;
                }                     
                meat_delta[meat-1]=((RNG.nextInt()&Integer.MAX_VALUE)%3)+1; 
                meat_txt_rnd[meat-1]=((RNG.nextInt()&Integer.MAX_VALUE)%6)+1;
                meat_true[meat-1]=-1;
                // Particle positions include scr_x at spawn, so later scrolling does not move
                // them.
                meat_x[meat-1]=zombie_x[i-1]-meat_txt[meat_txt_rnd[meat-1]-1].getWidth()/2+scr_x;
                meat_y[meat-1]=zombie_y[i-1]+zombie_txt[zombie_frame[i-1]-1].getHeight()/2+scr_y;
                }
                meat=meat+1;
            }while(meat<=25);

                            bul_true[bul-1]=0;
                            zombie_live[0][i-1]=zombie_live[0][i-1]-1;
                            if(zombie_live[0][i-1]<=0){
                            zombie_true[i-1]=0;
                            p1_kills=p1_kills+1;
                            }
                }
                bul=bul+1;
                }while(bul<=8);        
                if(zombie_true[i-1]==-1){             
                zombie_y[i-1]=zombie_y[i-1]+zombie_gravity[i-1];
           if((zombie_x[i-1]-zombie_txt[zombie_frame[i-1]-1].getWidth()/2+scr_x<I.getWidth())&
            (zombie_x[i-1]+zombie_txt[zombie_frame[i-1]-1].getWidth()/2+scr_x>0)){
                G.drawImage(zombie_txt[zombie_frame[i-1]-1],
                        zombie_x[i-1]-(zombie_txt[zombie_frame[i-1]-1].getWidth()/2)+scr_x,
                        zombie_y[i-1]+scr_y,Graphics.TOP|Graphics.LEFT);
           }
        }        
       //мобы
    i=i+1;
    }while(i<=1);            
                // The player is drawn after the zombie and before bullets and particles, so it
                // covers the zombie.
                G.drawImage(p1_txt[p1_frame-1],
p1_x-(p1_txt[p1_frame-1].getWidth()/2),
        p1_y,Graphics.TOP|Graphics.LEFT);
        
        bul=1;
    do{
                if(bul_true[bul-1]==-1){
                    bul_x[bul-1]=bul_x[bul-1]+bul_dx[bul-1];
                    // A bullet leaving the screen is freed but still drawn in that frame, in a
                    // random yellow with red and green 200..249.
                    if((bul_x[bul-1]>I.getWidth())|
                            (bul_x[bul-1]<0)){
                        bul_true[bul-1]=0;
                    }
                    G.setColor((RNG.nextInt()&Integer.MAX_VALUE)%50+200,(RNG.nextInt()&Integer.MAX_VALUE)%50+200,0); 
                    G.fillArc(bul_x[bul-1],bul_y[bul-1],3,3,0,360); 
                }
                bul=bul+1;
                }while(bul<=8);        
        M.meat=1;
    do{
                if(M.meat_true[M.meat-1]==-1){
                    // With delta 1 and dx 1, sm_x goes 1,2,3 and sm_y goes 0,3,8. With delta 2 and
                    // dx 1, sm_x goes 2,6 and sm_y goes 1,17, so particles leave the screen and
                    // are freed within a few frames.
                    meat_sm_x[meat-1]=(meat_sm_x[meat-1]+meat_dx[meat-1])*meat_delta[meat-1];
                    meat_sm_y[meat-1]=(meat_sm_x[meat-1]*meat_sm_x[meat-1]-meat_dx[meat-1])/meat_delta[meat-1];
                    if((meat_x[meat-1]+meat_sm_x[meat-1]<0)|(meat_x[meat-1]+meat_sm_x[meat-1]>
                            I.getWidth())|(meat_y[meat-1]+meat_sm_y[meat-1]<0)|
                            (meat_y[meat-1]+meat_sm_y[meat-1]>I.getHeight())){
                        M.meat_true[meat-1]=0;
                    }
                }
                if(M.meat_true[meat-1]==-1){
                    G.drawImage(meat_txt[meat_txt_rnd[meat-1]-1],
                    (meat_x[meat-1]+meat_sm_x[meat-1]),
                    (meat_y[meat-1]+meat_sm_y[meat-1])
                    ,Graphics.TOP|Graphics.LEFT);
                }
                meat=meat+1;
                }while(meat<=25);
        // One kill or a score of 10 wins. The same targets appear in the HUD text below and must
        // change together. A death stands: only a living player wins.
        if(((p1_kills>=1)|(p1_score>=10))&(p1_stat==1)){
            p1_stat=2;
        }
        // After a win, every free particle slot respawns each frame at a random x on the top edge,
        // giving continuous rain; anim_frame cycles 1..5 to pulse the text red.
        if(p1_stat==2){
            anim_frame=anim_frame+1;
            if(anim_frame>5){
                anim_frame=1;
            }
                    meat=1;
                do{
                    if(meat_true[meat-1]==0){
                    meat_sm_y[meat-1]=0;
                    meat_sm_x[meat-1]=0;
                    meat_dx[meat-1]=((RNG.nextInt()&Integer.MAX_VALUE)%3)-
                            ((RNG.nextInt()&Integer.MAX_VALUE)%3)+1;                
                    if(meat_dx[meat-1]==0){
                        meat_dx[meat-1]=1;
                    }                     
                    meat_delta[meat-1]=((RNG.nextInt()&Integer.MAX_VALUE)%3)+1; 
                    meat_txt_rnd[meat-1]=((RNG.nextInt()&Integer.MAX_VALUE)%6)+1;
                    meat_true[meat-1]=-1;
                    meat_x[meat-1]=(RNG.nextInt()&Integer.MAX_VALUE)%(I.getWidth())-
                            meat_txt[meat_txt_rnd[meat-1]-1].getWidth();
                    meat_y[meat-1]=0;
                    }
                    meat=meat+1;
                }while(meat<=25);
            G.setColor(200+anim_frame*10,0,0);       
    // The game exits only on a fresh fire press, because key_clicked still holds whether a key was
    // down at the end of the last frame. A fire press in the frame of the winning shot also sets
    // key_clicked, so it cannot close the game.
    if((Lib_game.get_bit(M.key,GameCanvas.FIRE_PRESSED)!=0)&(M.key_clicked==0)){
        FW.fw.destroyApp(true);
        Thread.currentThread().join();
        Thread.sleep(1000);
    }  
            G.drawString("YOU WIN!", 0, 40, Graphics.TOP|Graphics.LEFT); 
        }
        // After death the animation is centred on screen and the rain spawns from the player's
        // centre.
        if(p1_stat==0){
            anim_frame=anim_frame+1;
            if(anim_frame>5){
                anim_frame=1;
            }
            G.drawImage(death_anim_txt[anim_frame-1],I.getWidth()/2-
                    death_anim_txt[anim_frame-1].getWidth()/2,
                    I.getHeight()/2-death_anim_txt[anim_frame-1].getHeight()/2,Graphics.TOP|Graphics.LEFT);
                meat=1;
                do{
                    if(meat_true[meat-1]==0){
                    meat_sm_y[meat-1]=0;
                    meat_sm_x[meat-1]=0;
                    meat_dx[meat-1]=((RNG.nextInt()&Integer.MAX_VALUE)%3)-
                            ((RNG.nextInt()&Integer.MAX_VALUE)%3)+1;                
                    if(meat_dx[meat-1]==0){
                        meat_dx[meat-1]=1;
                    }                     
                    meat_delta[meat-1]=((RNG.nextInt()&Integer.MAX_VALUE)%3)+1; 
                    meat_txt_rnd[meat-1]=((RNG.nextInt()&Integer.MAX_VALUE)%6)+1;
                    meat_true[meat-1]=-1;
                    meat_x[meat-1]=p1_x-meat_txt[meat_txt_rnd[meat-1]-1].getWidth()/2;
                    meat_y[meat-1]=p1_y+p1_txt[p1_frame-1].getHeight()/2;                    
                }
                    meat=meat+1;
                }while(meat<=25);
            G.setColor(200+anim_frame*10,0,0);  
    if((Lib_game.get_bit(M.key,GameCanvas.FIRE_PRESSED)!=0)&(M.key_clicked==0)){
        FW.fw.destroyApp(true);
        Thread.currentThread().join();
        Thread.sleep(1000);
    }                
            G.drawString("GAME OVER!", 0, 40, Graphics.TOP|Graphics.LEFT); 
        }
        G.setColor(255,255,255); 
        G.drawString("Ammo:"+p1_ammo+" kills:"+p1_kills+"/"+(1), 0, 0, Graphics.TOP|Graphics.LEFT); 
        G.drawString("Score:"+p1_score+"/"+(10)+" FPS:"+fps, 0, 20, Graphics.TOP|Graphics.LEFT);                        
        Lib_game.refresh();
        //все нажатие и отпускание кнопок
        if(M.key!=0){
            M.key_clicked=-1;            
        }
        if(M.key==0){
            M.key_clicked=0;            
        }
}
}                
/**
 * An exception from run_game is printed and ends the app.
 */
public void run(){	
            // Any exception from loading or the loop is printed and the app is destroyed.
            try{
            run_game();  
            }catch(Exception e){  
            e.printStackTrace();
            FW.fw.destroyApp(true);
              }
}
/**
 * KC keeps the last pressed code; KP holds it until a release clears it to 0.
 */
public void keyPressed(int keyCode){
    KC=keyCode;
    KP=keyCode;
}
public void keyReleased(int keyCode){
    KP=0;
}
public void paint(Graphics g){
    g.drawImage(M.I,0,0,Graphics.TOP|Graphics.LEFT);       
}
 /**
  * Cycles 1..5 in the win and death states and indexes death_anim_txt as anim_frame-1.
  */
 public static int anim_frame;
 public static int[][] zombie_dx;
 public static int[][] zombie_dy;
 /**
  * Only row 0 is read and written here: the hits left per zombie.
  */
 public static int[][] zombie_live;
 public static Image[] death_anim_txt;
/**
 * The player flags from here on are -1 when set and 0 when clear.
 */
public static int p1_stay;
public static int p1_dx;
public static int p1_dy;
public static int p1_left;
public static int p1_right;
public static int p1_fire;
public static int p1_reload;
public static int p1_kills;
/**
 * 1 means alive, 0 dead and 2 won.
 */
public static int p1_stat;
public static int p1_gravity;
public static int meat;
public static int p1_score;
/**
 * Screen x of the player's centre; the sprite is drawn at p1_x minus half its width. p1_y is the
 * top edge.
 */
public static int p1_x;
public static int p1_y;
/**
 * 1-based index into p1_txt: 1..5 walk right, 6..10 walk left, 11..12 fire right, 13..14 fire left
 * and 15..16 reload.
 */
public static int p1_frame;
/**
 * 1 when facing right and -1 when facing left.
 */
public static int p1_vzglad;
public static int p1_ammo;
public static int bul;
public static int[] IC;
public static int[] bul_true;
public static int[] bul_x;
public static int[] bul_y;
public static int[] bul_dx;
public static int i;
public static int xl;
public static int yl;
public static int[][] level_sm_x;
public static int[][] level_sm_y;
public static int[][] level_sm_dx;
public static int[][] level_sm_dy;
public static int[][] angle;
/**
 * Camera offset added to world x when drawing; scr_y is only ever set to 0.
 */
public static int scr_x;
public static int scr_y;
public static int fps_timer;
public static int lastsavedtime;
public static int fps;
public static int max_fps;
public static int old_fps;
public static int timer;
public static int m_timer;
public static int melody_n;
public static int old_melody_n;
public static int[] meat_true;
public static int[] meat_sm_x;
public static int[] meat_dx;
public static int[] meat_delta;
public static int[] meat_sm_y;
public static int[] meat_x;
public static int[] meat_txt_rnd;
public static int[] meat_y;
public static int KC;
public static int KP;
/**
 * The key-state mask read once at the start of each frame.
 */
public static int key;
public static int key_clicked;
public static int[] zombie_left;
public static int[] zombie_right;
public static int[] zombie_true;
/**
 * World x of the zombie's centre.
 */
public static int[] zombie_x;
public static int[] zombie_y;
public static int[] zombie_type;
public static int[] zombie_frame;
public static int[] zombie_gravity;
public static Image[] texture;
public static Image fon_txt;
public static Image[] meat_txt;
public static Image[] p1_txt;
public static Image[] zombie_txt;
/**
 * One-character strings indexed [column][row]; '0' is empty, '2' a wall and '3' a bobbing pickup.
 */
public static String[][] level_txt;
public static Random RNG;
/**
 * Must be assigned before run_game, which calls setFullScreenMode on it.
 */
public static M T;
}
