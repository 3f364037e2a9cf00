/*
 * Holds the race engine and hit sounds and a sound-on flag kept in the "preferences" store, the
 * same store GameManager writes scores to. A static instance is built when the class loads and
 * getsoundmanage returns it, while every new instance loads its own copies of both sounds.
 */
package com.br.drabenor.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class SoundManage extends Button {
    private float currentVolume =.5f;
    private static final String SOUND_ON_PREFERENCE = "on";
    Sound racesound= Gdx.audio.newSound(Gdx.files.internal("Dirt Bikes.ogg"));
    Sound hitsound= Gdx.audio.newSound(Gdx.files.internal("hit.mp3"));
    public static  SoundManage soundmanage=new SoundManage();
    public SoundManage() {
    }
    public SoundManage getsoundmanage(){return soundmanage;}

    public void playHitSound() {
        hitsound.play();
    }

    Preferences preferences;
    @Override
    public void act(float delta) {
        super.act(delta);
    }




public void playsound(){
    // Sounds played this way loop at volume 0.5 and pitch 2.
    long id=racesound.play(currentVolume);
    racesound.setLooping(id,true);
    racesound.setPitch(id,2);
}

/**
 * Stops every playing instance of the race sound, including the looping one started by playsound.
 */
public void stopsound(){
        racesound.stop();
}

    private void saveBoolean(String name, boolean bool) {
        Preferences prefs = getpreferences();
        prefs.putBoolean(name, bool);
        prefs.flush();
    }

    private Preferences getpreferences() {
        return Gdx.app.getPreferences("preferences");
    }
    private void soundonpref() {
        saveBoolean(SOUND_ON_PREFERENCE, true);

    }
    private void soundoffpref() {
        saveBoolean(SOUND_ON_PREFERENCE, false);
    }
    /**
     * Flips the stored flag; with nothing stored it reads as on, so the first call saves off. Only
     * the preference changes here, no sound is started or stopped.
     */
    public void touched() {
         boolean on=getpreferences().getBoolean(SOUND_ON_PREFERENCE,true);
        if(on){
            soundoffpref();



        }else {
            soundonpref();

        }
    }





}
