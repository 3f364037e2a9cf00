/*
 * Loads every shared texture of the game into public static fields and frees them again, so actors
 * and screens draw them without holding their own copies. load has to run before any code reads a
 * field, such as the road and grass actors, which wrap these textures in regions in their
 * constructors. dispose frees the same set that load creates.
 */
package com.br.drabenor.game.GameManage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class Assetmanager {
    /**
     * Each field stays null until load runs; roadbg and platform set the wrap mode of road and
     * platform, so that setting is shared by every user of those textures.
     */
    public static Texture title,bike,road,platform,dialog,infoscreen
            ,musicon,bikeline1,bikeline2
            ,musicoff,resumebtn,
            soundon,soundoff,overlabel
            ,restartbtn,menubtn,menubtn1,playbtn,bikebg,Gold,Silver,Bronze;
    public static Texture optionbtn,infobtn,ratebtn,scorebtn,sharebtn,closebtn,yesbtn,nobtn;

    /**
     * Each call makes new textures and overwrites the fields without freeing the ones already
     * there, so pair every load with one dispose.
     */
    public static void load(){





        // Paths are relative to the internal assets folder; a missing file makes the Texture
        // constructor throw, leaving the fields after it as they were.
        title=new Texture(Gdx.files.internal("title.png"));
        bike=new Texture(Gdx.files.internal("Bike/playerbike.png"));
        road=new Texture(Gdx.files.internal("road.png"));
        platform=new Texture(Gdx.files.internal("Platform/platf.png"));
        dialog=new Texture(Gdx.files.internal("dialog.png"));
        infoscreen = new Texture(Gdx.files.internal("infoscreen.png"));
        musicon = new Texture(Gdx.files.internal("Button/musicon.png"));
        musicoff = new Texture(Gdx.files.internal("Button/musicoff.png"));
        soundon = new Texture(Gdx.files.internal("Button/soundon.png"));
        soundoff =new Texture(Gdx.files.internal("Button/soundoff.png"));
        playbtn=new Texture(Gdx.files.internal("Button/play.png"));
        optionbtn=new Texture(Gdx.files.internal("Button/option.png"));
        infobtn=new Texture(Gdx.files.internal("Button/info.png"));
        ratebtn=new Texture(Gdx.files.internal("Button/rate.png"));
        scorebtn=new Texture(Gdx.files.internal("Button/scorebord.png"));
        sharebtn=new Texture(Gdx.files.internal("Button/share.png"));
        closebtn=new Texture(Gdx.files.internal("Button/close.png"));
        yesbtn=new Texture(Gdx.files.internal("Button/yes.png"));
        nobtn=new Texture(Gdx.files.internal("Button/no.png"));
        restartbtn=new Texture(Gdx.files.internal("Button/restart.png"));
        resumebtn=new Texture(Gdx.files.internal("Button/resume.png"));
        menubtn=new Texture(Gdx.files.internal("Button/menu.png"));
        menubtn1=new Texture(Gdx.files.internal("Button/menu1.png"));
        bikeline1 =new Texture(Gdx.files.internal("Platform/bikeline1.png"));
        bikeline2 =new Texture(Gdx.files.internal("Platform/bikeline2.png"));
        bikebg=new Texture(Gdx.files.internal("bg.png"));
        overlabel=new Texture(Gdx.files.internal("gameover.png"));
        Gold=new Texture(Gdx.files.internal("gold.png"));
        Silver=new Texture(Gdx.files.internal("silver.png"));
        Bronze=new Texture(Gdx.files.internal("bonzer.png"));

    }
    /**
     * Disposes the loaded textures. After this call the fields must not be drawn until load runs
     * again.
     */
    public static void dispose(){
        // Calling this before load throws a NullPointerException on the first field, and
        // afterwards the fields still point at the freed textures.
        title.dispose();
        Gold.dispose();
        Silver.dispose();
        Bronze.dispose();
        optionbtn.dispose();
        ratebtn.dispose();
        scorebtn.dispose();
        sharebtn.dispose();
        closebtn.dispose();
        yesbtn.dispose();
        nobtn.dispose();
        bikebg.dispose();
        bikeline1.dispose();
        bikeline2.dispose();
        infoscreen.dispose();
        bike.dispose();
        road.dispose();
        platform.dispose();
        dialog.dispose();
        musicon.dispose();
        musicoff.dispose();
        resumebtn.dispose();
        restartbtn.dispose();
        overlabel.dispose();
        soundoff.dispose();
        soundon.dispose();
        menubtn.dispose();
        menubtn1.dispose();
        playbtn.dispose();
        infobtn.dispose();
    }

}
