/*
 * Plays the race from the menu and checks it through the game's private fields, which the tests
 * read and set on the game loop. It covers scrolling, enemy spawning and removal, scoring and the
 * near-miss bonus, tilting, crashing, the game-over screen with its interstitial, pausing and the
 * stored top ten. Helpers script the road: noEnemies stops spawning and clears the road, enemyAt
 * places a bike where a test needs it, and crash tilts toward the newest bike until the game-over
 * screen appears. A texture handle of 0 is taken as the mark of a disposed texture.
 */
package com.br.drabenor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidApplication.PlayingSound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.br.drabenor.game.Actor.EnemyBike;
import com.br.drabenor.game.Actor.GameLabel;
import com.br.drabenor.game.Actor.MotivateLable;
import com.br.drabenor.game.Actor.Musicmanage;
import com.br.drabenor.game.Actor.PlayerBike;
import com.br.drabenor.game.Actor.ScoreAdd;
import com.br.drabenor.game.Actor.Scorebord;
import com.br.drabenor.game.Actor.SoundManage;
import com.br.drabenor.game.Actor.Speedcounter;
import com.br.drabenor.game.GameManage.Assetmanager;
import com.br.drabenor.game.GameManage.GameManager;
import com.br.drabenor.game.State.Stategame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The race from the menu's Play button, and the interstitial. */
public class RaceTest extends Phone {
    GameScreen game;

    /**
     * Taps Play and keeps the race screen in game, which the other helpers read.
     */
    GameScreen play() {
        MenuScreen menu = (MenuScreen) screen();
        tap(cell(menu.Maintable, MenuTest.PLAY));
        waitFor(() -> screen() instanceof GameScreen);
        return game = (GameScreen) screen();
    }

    static PlayingSound engine() {
        return field(SoundManage.soundmanage, "racesound");
    }

    /** Clears the road, and no bike comes after. */
    void noEnemies() {
        onGame(() -> {
            set(game, "lastCarTime", Long.MAX_VALUE);
            return null;
        });
        clearRoad();
    }

    void clearRoad() {
        onGame(() -> {
            Array<EnemyBike> enemies = field(game, "enemyBikes");
            for (EnemyBike enemy : enemies) {
                // Each bike is taken off the stage as well as out of the list, so none stays on
                // screen.
                enemy.remove();
            }
            enemies.clear();
            return null;
        });
    }

    /** A bike at (x, y), the newest on the road. */
    EnemyBike enemyAt(float x, float y) {
        return onGame(() -> {
            EnemyBike enemy = new EnemyBike(x, y);
            ((Stage) field(game, "stage")).addActor(enemy);
            // A scripted bike joins both the stage and enemyBikes, and becomes enemybike, the bike
            // crash steers toward.
            Array<EnemyBike> enemies = field(game, "enemyBikes");
            enemies.add(enemy);
            set(game, "enemybike", enemy);
            return enemy;
        });
    }

    int score() {
        Scorebord scorebord = field(game, "scorebord");
        return onGame(scorebord::getScore);
    }

    boolean onStage(Class<? extends Actor> type) {
        return onGame(() -> {
            for (Actor actor : ((Stage) field(game, "stage")).getActors()) {
                if (type.isInstance(actor)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * libGDX sets a texture's handle to 0 when it is disposed, and the drop checks rely on that.
     */
    static int handle(Texture texture) {
        return onGame(texture::getTextureObjectHandle);
    }

    float bikeX() {
        PlayerBike bike = field(game, "playerBike");
        return onGame(() -> bike.getBounds().x);
    }

    /** Steers into the newest bike until the race is over. */
    GameOverscreen crash() {
        until("no crash", () -> {
            if (onGame(Phone::screen) instanceof GameOverscreen) {
                return true;
            }
            float enemyX = onGame(() -> ((EnemyBike) field(game, "enemybike")).getBounds().x);
            // The sign is reversed: a positive x tilt moves the bike left, as
            // tiltingSteersTheBikeWithinTheRoad shows. So when the enemy is to the right, the tilt
            // is negative.
            tilt(enemyX > bikeX() ? -3 : 3);
            return false;
        });
        // The tilt is levelled after the crash so later steps start with no steering.
        tilt(0);
        idle();
        return (GameOverscreen) screen();
    }

    @Test
    public void playStartsTheRace() {
        Music music = field(Musicmanage.musicmanage, "runmusic");
        int plays = engine().plays;
        play();
        idle();
        assertFalse(music.isPlaying());
        // The banner is hidden during the race; crashEndsTheRaceAndRecordsTheScore checks that it
        // is back on the menu.
        assertEquals(View.GONE, launcher.mAdView.getVisibility());
        assertTrue(engine().looping);
        // plays counts the starts of the engine sound, and starting the race adds exactly one.
        assertEquals(plays + 1, engine().plays);
        assertEquals(Stategame.RESUME, GameManager.getInstance().getGameState());
    }

    @Test
    public void raceScrollsSpawnsBikesAndScores() {
        play();
        // Waiting for the first bike shows that the race loop is running.
        waitFor(() -> field(game, "enemybike") != null);
        TextureRegion road = field(field(game, "roadbg"), "region");
        TextureRegion side = field(field(game, "platform"), "region");
        float roadV = onGame(road::getV);
        float sideV = onGame(side::getV);
        pause(300);
        // The road and side strip texture coordinates must have moved, which is how the scrolling
        // shows.
        assertNotEquals(roadV, onGame(road::getV), 0);
        assertNotEquals(sideV, onGame(side::getV), 0);

        // The next bike comes 3 s after the first, in the top half of the road, and drives down.
        // (A scripted bike starts at 625 and is already moving when first read, so the check is
        // that it starts above the middle, which it takes at least a second to reach.)
        long spawned = field(game, "lastCarTime");
        clearRoad();
        waitFor(() -> (long) field(game, "lastCarTime") != spawned);
        long interval = (long) field(game, "lastCarTime") - spawned;
        // lastCarTime is in nanoseconds, so the gap between spawns must be from 3 s up to 3.5 s.
        assertTrue(interval >= 3000000000L && interval < 3500000000L);
        EnemyBike next = field(game, "enemybike");
        waitFor(() -> next.getBounds().height > 0);
        float top = onGame(() -> next.getBounds().y);
        assertTrue(top > 400);
        pause(300);
        // A lower y after 300 ms shows that the bike drives down the screen.
        assertTrue(onGame(() -> next.getBounds().y) < top);

        noEnemies();
        int start = score();
        pause(1500);
        int untouched = score() - start;
        // Holding a touch raises the scoring rate, so the same 1.5 s must score more with it than
        // without.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        start = score();
        pause(1500);
        int touched = score() - start;
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertTrue(untouched > 0);
        assertTrue(touched > untouched);
    }

    @Test
    public void bikesThatLeaveTheRoadAreDroppedWithTheirTextures() {
        play();
        noEnemies();
        // Placed at the bottom edge, the bike soon leaves the road.
        EnemyBike enemy = enemyAt(400, 0);
        Texture[] textures = field(enemy, "textures");
        // Leaving must take the bike off the stage and out of enemyBikes, and dispose every
        // texture it held.
        waitFor(() -> enemy.getStage() == null);
        Array<EnemyBike> enemies = field(game, "enemyBikes");
        assertFalse(onGame(() -> enemies.contains(enemy, true)));
        for (Texture texture : textures) {
            assertEquals(0, handle(texture));
        }
    }

    @Test
    public void badgesAndLabelsShowAtTheirValues() {
        onGame(() -> {
            // Each badge is forced by a set value: a stored best of 3 before the race, a speed of
            // 39 while the touch is held, and a score of 99.5. Each badge then has to appear on
            // the stage.
            preferences().putInteger("maxscore", 3).flush();
            return null;
        });
        play();
        noEnemies();
        waitFor(() -> onStage(GameLabel.class));
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        onGame(() -> {
            set(game, "speed", 39);
            return null;
        });
        waitFor(() -> onStage(Speedcounter.class));
        touch(MotionEvent.ACTION_UP, 100, 100);
        onGame(() -> {
            set(field(game, "scorebord"), "score", 99.5f);
            return null;
        });
        waitFor(() -> onStage(MotivateLable.class));
        MotivateLable cheer = field(game, "ml");
        // The cheer label leaves the stage by itself and must dispose its textures.
        waitFor(() -> cheer.getStage() == null);
        for (Texture texture : (Texture[]) field(cheer, "textures")) {
            assertEquals(0, handle(texture));
        }
    }

    @Test
    public void tiltingSteersTheBikeWithinTheRoad() {
        play();
        noEnemies();
        tilt(5);
        // The bike is held within the road. After reaching 40 on the left it stays above 30, and
        // after its right edge, x plus 70, reaches 440 it stays under 450.
        waitFor(() -> bikeX() <= 40);
        pause(300);
        assertTrue(bikeX() > 30);
        tilt(-5);
        waitFor(() -> bikeX() + 70 >= 440);
        pause(300);
        assertTrue(bikeX() + 70 < 450);
    }

    @Test
    public void nearMissAddsABonusOnceAndMoreEachTime() {
        play();
        noEnemies();
        // Too slow for a bonus: a bike passing close adds nothing.
        enemyAt(120, 40);
        pause(300);
        assertEquals(null, field(game, "sd"));

        touch(MotionEvent.ACTION_DOWN, 100, 100);
        onGame(() -> {
            set(game, "speed", 50);
            return null;
        });
        int before = score();
        enemyAt(120, 40);
        waitFor(() -> onStage(ScoreAdd.class));
        ScoreAdd first = field(game, "sd");
        assertEquals(100, (int) field(first, "addvalue"));
        pause(1000);
        int gained = score() - before;
        // The bonus adds to the normal gain over one second, so the total gain lies from 100 up to
        // 200.
        assertTrue(gained >= 100 && gained < 200);
        waitFor(() -> first.getStage() == null);
        assertEquals(0, handle(((BitmapFont) field(first, "bitmapFont")).getRegion().getTexture()));

        // scoreAddReady has to be set again before the next bonus, and that bonus is worth 200.
        waitFor(() -> field(game, "scoreAddReady"));
        before = score();
        enemyAt(120, 40);
        waitFor(() -> field(game, "sd") != first);
        assertEquals(200, (int) field(field(game, "sd"), "addvalue"));
        pause(500);
        gained = score() - before;
        assertTrue(gained >= 200 && gained < 300);
        touch(MotionEvent.ACTION_UP, 100, 100);
    }

    @Test
    public void crashEndsTheRaceAndRecordsTheScore() {
        play();
        PlayingSound hit = field(field(game, "sm"), "hitsound");
        PlayerBike bike = field(game, "playerBike");
        GameOverscreen over = crash();
        // The hit sound plays once, the player bike has an action running after the crash, and the
        // engine stops looping.
        assertEquals(1, hit.plays);
        assertTrue(bike.hasActions());
        assertFalse(engine().looping);
        // The last score is saved under "score". Because the stored list starts empty, it must
        // also be the new best and land in slot 10, the highest.
        int score = onGame(() -> preferences().getInteger("score", -1));
        assertEquals(score, (int) onGame(() -> preferences().getInteger("maxscore")));
        assertEquals(score, (int) onGame(() -> preferences().getInteger("score10")));
        List<String> labels = new ArrayList<>();
        onGame(() -> {
            for (Actor actor : ((Table) field(over, "table")).getChildren()) {
                if (actor instanceof Label) {
                    labels.add(((Label) actor).getText().toString());
                }
            }
            return null;
        });
        // The game-over table holds only these two labels.
        assertEquals(Arrays.asList("Your Score", "" + score), labels);

        tap(field(over, "menu"));
        waitFor(() -> screen() instanceof MenuScreen);
        idle();
        assertEquals(View.VISIBLE, launcher.mAdView.getVisibility());
    }

    @Test
    public void gameOverLoadsTheInterstitialThenShowsIt() {
        play();
        tap(field(crash(), "restart"));
        // The first game over loads the interstitial, and the second shows it, after which none is
        // loaded.
        assertTrue(launcher.adMobInterstitial.isLoaded());
        waitFor(() -> screen() instanceof GameScreen && screen() != game);
        int oldScore = score();
        game = (GameScreen) screen();
        // A restart builds a new GameScreen whose score starts again below the old one's.
        assertTrue(score() < oldScore);
        crash();
        assertFalse(launcher.adMobInterstitial.isLoaded());
    }

    @Test
    public void interstitialNeedsANetworkToLoad() {
        ConnectivityManager connectivity = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the interstitial is never loaded.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        play();
        crash();
        assertFalse(launcher.adMobInterstitial.isLoaded());
    }

    @Test
    public void backPausesTheRaceUntilResumeOrMenu() {
        play();
        noEnemies();
        EnemyBike enemy = enemyAt(320, 700);
        back();
        back();
        // The pause panel is the game's table field.
        Table panel = onGame(() -> field(game, "table"));
        assertEquals(Stategame.PAUSE, GameManager.getInstance().getGameState());
        assertFalse(engine().looping);
        TextureRegion road = field(field(game, "roadbg"), "region");
        int score = score();
        float roadV = onGame(road::getV);
        float enemyY = onGame(() -> enemy.getBounds().y);
        // While paused, the score, the road scroll and the enemy's position stay fixed for half a
        // second. The pause panel is then the only table on the stage.
        pause(500);
        assertEquals(score, score());
        assertEquals(roadV, onGame(road::getV), 0);
        assertEquals(enemyY, onGame(() -> enemy.getBounds().y), 0);
        assertEquals(1, (int) onGame(() -> {
            int panels = 0;
            for (Actor actor : ((Stage) field(game, "stage")).getActors()) {
                panels += actor instanceof Table ? 1 : 0;
            }
            return panels;
        }));

        // Cell 0 of the panel resumes the race, and cell 1 returns to the menu.
        tap(cell(panel, 0));
        assertEquals(Stategame.RESUME, GameManager.getInstance().getGameState());
        assertTrue(engine().looping);
        assertFalse(panel.isVisible());
        pause(500);
        assertTrue(score() > score);

        back();
        tap(cell(onGame(() -> field(game, "table")), 1));
        waitFor(() -> screen() instanceof MenuScreen);
        assertFalse(engine().looping);
        // Returning to the menu must leave the shared play button texture alive, with a handle
        // other than 0.
        assertNotEquals(0, handle(Assetmanager.playbtn));
    }

    @Test
    public void topTenKeepsTheHighestScoresOnceEach() {
        List<List<Integer>> lists = onGame(() -> {
            List<List<Integer>> results = new ArrayList<>();
            // Slots stay ascending, and a new score replaces the lowest slot. For example, 25 into
            // 0,0,0,0,0,0,0,10,20,30 drops one 0. A second 20, or a 5 below all ten scores,
            // changes nothing. 55 into 10 to 100 drops 10.
            store(0, 0, 0, 0, 0, 0, 0, 10, 20, 30);
            GameOverscreen.getInstance().Gamescorestore(25);
            results.add(stored());
            GameOverscreen.getInstance().Gamescorestore(20);
            results.add(stored());
            store(10, 20, 30, 40, 50, 60, 70, 80, 90, 100);
            GameOverscreen.getInstance().Gamescorestore(5);
            results.add(stored());
            GameOverscreen.getInstance().Gamescorestore(55);
            results.add(stored());
            return results;
        });
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 10, 20, 25, 30), lists.get(0));
        assertEquals(lists.get(0), lists.get(1));
        assertEquals(Arrays.asList(10, 20, 30, 40, 50, 60, 70, 80, 90, 100), lists.get(2));
        assertEquals(Arrays.asList(20, 30, 40, 50, 55, 60, 70, 80, 90, 100), lists.get(3));

        int[] best = onGame(() -> {
            // submitscore always writes the score but raises maxscore only when the score beats
            // it: 50 leaves 60, and 70 replaces it.
            preferences().putInteger("maxscore", 60).flush();
            GameManager.getInstance().submitscore(50);
            int kept = preferences().getInteger("maxscore");
            GameManager.getInstance().submitscore(70);
            return new int[] {preferences().getInteger("score"), kept, preferences().getInteger("maxscore")};
        });
        assertEquals(70, best[0]);
        assertEquals(60, best[1]);
        assertEquals(70, best[2]);
    }

    static void store(int... scores) {
        Preferences preferences = preferences();
        // Slot i+1 gets scores[i], so the first argument fills score1.
        for (int i = 0; i < scores.length; i++) {
            preferences.putInteger("score" + (i + 1), scores[i]);
        }
        preferences.flush();
    }

    static List<Integer> stored() {
        List<Integer> scores = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            scores.add(preferences().getInteger("score" + i));
        }
        return scores;
    }
}
