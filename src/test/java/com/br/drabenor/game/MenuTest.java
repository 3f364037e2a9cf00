/*
 * Drives the menu's dialogs by tapping where their buttons are drawn, then checks what each leaves
 * behind: saved preferences, button icons, scoreboard rows, started intents and the exit path to
 * More Apps. A dialog counts as shown when it is on the stage and the main button table is hidden.
 * It counts as closed when both of those are reversed. Buttons are picked by their cell index in
 * Maintable, and the PLAY to RATE constants fix that order.
 */
package com.br.drabenor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidApplication.PlayingSound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.br.drabenor.game.Actor.Musicmanage;
import com.br.drabenor.game.Actor.SoundManage;
import com.br.drabenor.game.GameManage.Assetmanager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Options, scoreboard, info, rate, share and the exit dialog, from the menu. */
public class MenuTest extends Phone {
    /**
     * Row indexes of the menu's buttons in Maintable. RaceTest also uses PLAY.
     */
    static final int PLAY = 0, OPTIONS = 1, SCORES = 2, INFO = 3, RATE = 4;
    static final String STORE = "details?id=com.br.drabenor.game";
    MenuScreen menu;

    @Before
    public void menu() {
        menu = (MenuScreen) screen();
    }

    Actor button(int row) {
        return cell(menu.Maintable, row);
    }

    /**
     * Both checks read the stage on the game loop, where it is updated.
     */
    boolean shows(Table dialog) {
        return onGame(() -> dialog.getStage() != null && !menu.Maintable.isVisible());
    }

    boolean closed(Table dialog) {
        return onGame(() -> dialog.getStage() == null && menu.Maintable.isVisible());
    }

    /**
     * Reads the texture behind the button's up drawable, for comparison with the on and off icons
     * that Assetmanager holds.
     */
    static Texture icon(Button button) {
        return onGame(() -> ((TextureRegionDrawable) button.getStyle().up).getRegion().getTexture());
    }

    @Test
    public void optionsToggleMusicAndSound() {
        Music music = field(Musicmanage.musicmanage, "runmusic");
        tap(button(OPTIONS));
        assertTrue(shows(menu.Optiontable));
        // The options table holds the music toggle in cell 0, the sound toggle in cell 1 and the
        // close button in cell 2.
        Musicmanage musicButton = (Musicmanage) cell(menu.Optiontable, 0);

        tap(musicButton);
        // This is polled, so the music may stop on any later frame after the tap.
        waitFor(() -> !music.isPlaying());
        // Keys differ in case: "On" holds the music setting and "on" the sound setting. The
        // default of true means a false read proves the tap stored false, rather than the key
        // being absent.
        assertFalse(onGame(() -> preferences().getBoolean("On", true)));
        assertEquals(Assetmanager.musicoff, icon(musicButton));
        tap(musicButton);
        waitFor(music::isPlaying);
        assertTrue(onGame(() -> preferences().getBoolean("On", false)));
        assertEquals(Assetmanager.musicon, icon(musicButton));

        Button soundButton = (Button) cell(menu.Optiontable, 1);
        tap(soundButton);
        assertFalse(onGame(() -> preferences().getBoolean("on", true)));
        assertTrue(soundButton.isChecked());
        tap(cell(menu.Optiontable, 2));
        assertTrue(closed(menu.Optiontable));

        // Opened again, the sound button shows the saved setting, and the race stays silent.
        tap(button(OPTIONS));
        // The cell is read afresh, so this checks the state the dialog shows when opened a second
        // time.
        assertTrue(((Button) cell(menu.Optiontable, 1)).isChecked());
        tap(cell(menu.Optiontable, 2));
        tap(button(PLAY));
        waitFor(() -> screen() instanceof GameScreen);
        PlayingSound engine = field(SoundManage.soundmanage, "racesound");
        // With sound saved as off, starting the race must not set the engine sound looping.
        assertFalse(engine.looping);
    }

    @Test
    public void scoreboardListsTheStoredScoresBestFirst() {
        onGame(() -> {
            Preferences preferences = preferences();
            // Slots 3 to 10 get 30 to 100, and slots 1 and 2 stay unset and read as 0. The board
            // therefore has to sort: 100 first, down to 30, then the two zeros.
            for (int i = 3; i <= 10; i++) {
                preferences.putInteger("score" + i, i * 10);
            }
            preferences.flush();
            return null;
        });
        tap(button(SCORES));
        assertTrue(shows(menu.scoretable));
        List<String> rows = new ArrayList<>();
        List<Integer> medals = new ArrayList<>();
        onGame(() -> {
            // A medal image follows the two labels of its row, so rows.size()/2 at that point is
            // its row number. Here, the first three rows get one.
            for (Actor actor : menu.bordtable.getChildren()) {
                if (actor instanceof Image) {
                    medals.add(rows.size() / 2);
                } else {
                    rows.add(((Label) actor).getText().toString());
                }
            }
            return null;
        });
        assertEquals(Arrays.asList("1", "100", "2", "90", "3", "80", "4", "70", "5", "60", "6", "50",
                "7", "40", "8", "30", "9", "0", "10", "0"), rows);
        assertEquals(Arrays.asList(1, 2, 3), medals);
        // The scoreboard's third cell closes it.
        tap(cell(menu.scoretable, 2));
        assertTrue(closed(menu.scoretable));
    }

    @Test
    public void infoOpensAndCloses() {
        tap(button(INFO));
        assertTrue(shows(menu.infotable));
        tap(cell(menu.infotable, 0));
        assertTrue(closed(menu.infotable));
    }

    @Test
    public void rateOpensTheStorePageOrElseTheWebPage() {
        tap(button(RATE));
        // Before activity checks are turned on, any intent counts as started, so this shows the
        // market link the menu tries first.
        Intent market = started();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://" + STORE, market.getDataString());

        // A phone with no store app: only a browser takes the link.
        Uri web = Uri.parse("http://play.google.com/store/apps/" + STORE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // From here, an intent that no activity resolves fails to start. The market link then
        // fails, and the menu has to fall back to the web link, which the browser resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(button(RATE));
        assertEquals(web, started().getData());
    }

    @Test
    public void shareSendsTheStoreLink() {
        // The share button is not in Maintable, so it is read from its field.
        tap(field(menu, "sharebtn"));
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitDialogClosesOnNoAndLeavesForMoreAppsOnYes() {
        back();
        back();
        assertTrue(shows(menu.table));
        // The share button, the menu's buttons and one dialog.
        assertEquals(3, (int) onGame(() -> menu.stage.getActors().size));
        // In the exit dialog, cell 0 is Yes and cell 1 is No.
        tap(cell(menu.table, 1));
        assertTrue(closed(menu.table));

        // Over an open dialog, No leaves the menu's buttons hidden under that dialog.
        tap(button(SCORES));
        back();
        // No over the open scoreboard closes only the exit dialog, so the scoreboard still counts
        // as shown.
        tap(cell(menu.table, 1));
        assertTrue(shows(menu.scoretable));

        back();
        tap(cell(menu.table, 0));
        // Runs the main looper so that the activity start requested by Yes is recorded before it
        // is read.
        idle();
        assertEquals(MoreApps.class.getName(), started().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // Once the launcher is destroyed, no thread named HeadlessApplication may remain: the game
        // loop ends with the activity.
        controller.pause().stop().destroy();
        assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(
                thread -> thread.getName().equals("HeadlessApplication")));
    }
}
