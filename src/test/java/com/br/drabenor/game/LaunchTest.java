/*
 * Checks the game's first moments after launch. It covers the menu as the starting screen with its
 * music and banner, the side strips moving and wrapping, and the music setting surviving a
 * relaunch. Each test starts from the menu that Phone's launch step reached.
 */
package com.br.drabenor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.audio.Music;
import com.br.drabenor.game.Actor.Bikeline;
import com.br.drabenor.game.Actor.Musicmanage;

import org.junit.Test;

/** AndroidLauncher starts the game at its menu, with music and the banner. */
public class LaunchTest extends Phone {
    @Test
    public void launchShowsTheMenuWithMusicAndBanner() {
        MenuScreen menu = (MenuScreen) screen();
        Music music = field(Musicmanage.musicmanage, "runmusic");
        assertTrue(music.isPlaying());
        assertEquals(View.VISIBLE, launcher.mAdView.getVisibility());
        // cLine1 is taken as the left strip moving up and cLine3 as the right strip moving down,
        // so after 300 ms their y must have risen and fallen.
        Bikeline left = field(menu, "cLine1");
        Bikeline right = field(menu, "cLine3");
        float leftY = onGame(left::getY);
        float rightY = onGame(right::getY);
        pause(300);
        assertTrue(onGame(left::getY) > leftY);
        assertTrue(onGame(right::getY) < rightY);
    }

    @Test
    public void sideStripsWrapAroundStillJoined() {
        MenuScreen menu = (MenuScreen) screen();
        Bikeline[] strips = {field(menu, "cLine1"), field(menu, "cLine2"), field(menu, "cLine3"), field(menu, "cLine4")};
        // Each pair is set 960 apart, the strip height the asserts check. cLine1 and cLine3 are 5
        // units short of it, so they wrap within the 300 ms pause.
        onGame(() -> {
            strips[0].reset(955);
            strips[1].reset(-5);
            strips[2].reset(-955);
            strips[3].reset(5);
            return null;
        });
        pause(300);
        onGame(() -> {
            assertTrue(strips[0].getY() < 0);
            // After wrapping, cLine1 is placed back behind its twin, so the gap between them must
            // still be exactly one strip height.
            assertEquals(960, strips[1].getY() - strips[0].getY(), 0.01);
            assertTrue(strips[2].getY() > 0);
            assertEquals(960, strips[2].getY() - strips[3].getY(), 0.01);
            return null;
        });
    }

    @Test
    public void musicStaysOffOnceTurnedOff() {
        onGame(() -> {
            // The music flag is saved as off before the relaunch, so the new launcher has to read
            // it and stay silent.
            preferences().putBoolean("On", false).flush();
            return null;
        });
        // Closing and launching again rebuilds the activity, as a fresh start would.
        close();
        launch();
        Music music = field(Musicmanage.musicmanage, "runmusic");
        pause(200);
        assertFalse(music.isPlaying());
    }
}
