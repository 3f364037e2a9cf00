package com.br.drabenor.game;

import android.view.View;

import com.badlogic.gdx.audio.Music;
import com.br.drabenor.game.Actor.Musicmanage;

import org.junit.Test;

/**
 * The game's start here (see README): AndroidLauncher built by Robolectric as a phone starts it,
 * the game running on the backend stand-in, printing the screen it reached. Not part of the suite.
 */
public class GameStart extends Phone {
    @Test
    public void game() {
        Music music = field(Musicmanage.musicmanage, "runmusic");
        // Two seconds of running let the menu, banner and music settle before the state is
        // printed.
        pause(2000);
        System.out.println("AndroidLauncher reached " + screen().getClass().getSimpleName()
                + ", banner " + (launcher.mAdView.getVisibility() == View.VISIBLE ? "visible" : "hidden")
                + ", music " + (music.isPlaying() ? "playing" : "off"));
    }
}
