/*
 * Button that both shows and applies the music setting, stored as a boolean under key "On" in the
 * "preferences" store and true by default. That value picks the "on" or "off" skin drawable, and
 * every frame in act it decides whether the looping track plays or is paused. A click flips the
 * stored value through touched and then rebuilds the button style, and the next act applies the
 * new value to playback. A single instance is created when the class loads.
 */
package com.br.drabenor.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.br.drabenor.game.GameManage.Assetmanager;

public class Musicmanage extends Button {
    public static String MUSIC_ON_PREFERENCE = "On";
  /**
   * This instance is built at class load, so Assetmanager.musicon and musicoff must already be
   * loaded when this class is first used.
   */
  public  static  Musicmanage musicmanage =new Musicmanage();
    Skin skin=new Skin();
    /**
     * Static and reassigned by every constructor call, so the last instance built owns the track.
     */
    private static Music runmusic;



    public Musicmanage getOurInstance() {
        return musicmanage;
    }


    public Musicmanage() {
        skin.add("on",Assetmanager.musicon);
        skin.add("off",Assetmanager.musicoff);
        runmusic = Gdx.audio.newMusic(Gdx.files.internal("bikeracemain.mp3"));

                logmusicbtn();

        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Musicmanage.this.touched();
                Musicmanage.this.logmusicbtn();
            }
        });

    }
    @Override
    public void act(float delta) {
        super.act(delta);
        // Checked every frame, so a change to the preference takes effect on the next act without
        // any other call.
        if (getPreferences().getBoolean(Musicmanage.MUSIC_ON_PREFERENCE, true)) {
            // If yes, start playing our music!
            Playonmusic();
        } else if (!getPreferences().getBoolean(Musicmanage.MUSIC_ON_PREFERENCE, false)) {
            // If no, stop playing it!
            Stopmusic();
        }

    }

    private void logmusicbtn() {
        Button.ButtonStyle buttonStyle= new Button.ButtonStyle();
        // The drawable name comes from getmusic, so the button's look follows the stored value.
        buttonStyle.up=skin.getDrawable(getmusic());
        this.setStyle(buttonStyle);
    }

    public String getmusic() {
        boolean musicon=getPreferences().getBoolean(Musicmanage.MUSIC_ON_PREFERENCE,true);
        if (musicon){
            return "on";
        }else {
            return "off";
        }

    }

    public void Playonmusic() {
            runmusic.setLooping(true);
            runmusic.play();

    }

    private Preferences getPreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    private void saveBoolean(String key, boolean value) {
        Preferences preferences = getPreferences();
        preferences.putBoolean(key,value);
        // Flushed at once so the value is kept if the app exits.
        preferences.flush();
    }



    private void setMusicOffPreference() {
        saveBoolean(MUSIC_ON_PREFERENCE, false);
    }


    private void setMusicOnPreference() {
        saveBoolean(MUSIC_ON_PREFERENCE, true);
    }

    public void Stopmusic() {
        runmusic.pause();

    }



    public void touched() {
        if (getPreferences().getBoolean(MUSIC_ON_PREFERENCE, true) == true) {
            setMusicOffPreference();
            Playonmusic();
        } else {
            setMusicOnPreference();
            Stopmusic();
        }



       }

}
