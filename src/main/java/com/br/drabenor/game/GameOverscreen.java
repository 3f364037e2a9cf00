/*
 * Shows the game-over screen: a SpriteBatch draws a road backdrop, then a scene2d Stage draws a
 * label image, the last score and restart and menu buttons. Gamescorestore saves a score into a
 * ten-entry high-score table in the libGDX preferences and sets the static score the label reads.
 * The camera comes from resize(), and render draws the batch and the stage through it. Restart
 * opens a new GameScreen and menu opens a MenuScreen with the shared static Game.
 */
package com.br.drabenor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.br.drabenor.game.GameManage.Assetmanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameOverscreen implements Screen {


    /**
     * World size in units: resize maps 480 by 800 onto the whole window with a stretch viewport,
     * and every position and size below is in these units.
     */
    private static final int VIEWPORT_WIDTH = 480;
    private static final int VIEWPORT_HEIGHT = 800;
    OrthographicCamera camera;
    Texture road, grass;
    Viewport viewport;
    Stage stage;
    SpriteBatch batch;
    private Table table;
    /**
     * Static, so all instances share one Game; each constructor overwrites it, and the menu button
     * passes whatever it holds when clicked.
     */
    static Game cr;
    private static int score;
    private ImageButton overbtn;
    private ImageButton restart;
    Skin skin;
    private ImageButton menu;
    private static GameOverscreen overInstance = new GameOverscreen(cr);

    public static GameOverscreen getInstance() {
        return overInstance;
    }

    /**
     * create() runs before cr is assigned; the button listeners read cr only when clicked, by
     * which time it is set. Because create() makes this stage the input processor, building the
     * screen takes over input even before setScreen is called.
     */
    public GameOverscreen(Game game) {
        batch = new SpriteBatch();
        stage = new Stage();
        create();
        this.cr = game;
    }

    public Preferences getPreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    /**
     * Keeps ten entries in keys score1 to score10, stored ascending so score1 is the lowest;
     * missing keys read as 0. The new score replaces that lowest entry only when it is higher and
     * not already present, then the list is sorted and all ten keys rewritten.
     */
    public void Gamescorestore(int score) {
        GameOverscreen.score = score;
        int scorecheck = 0;
        List<Integer> highscore = new ArrayList<Integer>();

        int score_1 = getPreferences().getInteger("score1", 0);
        int score_2 = getPreferences().getInteger("score2", 0);
        int score_3 = getPreferences().getInteger("score3", 0);
        int score_4 = getPreferences().getInteger("score4", 0);
        int score_5 = getPreferences().getInteger("score5", 0);
        int score_6 = getPreferences().getInteger("score6", 0);
        int score_7 = getPreferences().getInteger("score7", 0);
        int score_8 = getPreferences().getInteger("score8", 0);
        int score_9 = getPreferences().getInteger("score9", 0);
        int score_10 = getPreferences().getInteger("score10", 0);
        highscore.add(score_1);
        highscore.add(score_2);
        highscore.add(score_3);
        highscore.add(score_4);
        highscore.add(score_5);
        highscore.add(score_6);
        highscore.add(score_7);
        highscore.add(score_8);
        highscore.add(score_9);
        highscore.add(score_10);

        for (int i = 0; i < 10; i++) {
            // A score equal to any stored value is skipped, so a repeated score does not take a
            // second slot.
            if (highscore.get(i) == score) {
                scorecheck = 1;
            }
        }
        // Example: stored 0,0,0,0,0,0,0,0,50,80 and score 60; index 0 holds 0, so it becomes 60
        // and sorting gives seven zeros, 50, 60, 80. A score of 0 never enters.
        if (highscore.get(0) < score && scorecheck == 0) {
            highscore.set(0, score);
        }
        // Ascending order puts the lowest score at index 0, which the comparison above relies on
        // in the next call.
        Collections.sort(highscore);
        Preferences preferences = getPreferences();
        for (int i = 0; i < 10; i++) {
            if (i == 0) {
                preferences.putInteger("score1", highscore.get(0));
                preferences.flush();

            }
            if (i == 1) {
                preferences.putInteger("score2", highscore.get(1));
                preferences.flush();

            }

            if (i == 2) {
                preferences.putInteger("score3", highscore.get(2));
                preferences.flush();
            }
            if (i == 3) {
                preferences.putInteger("score4", highscore.get(3));
                preferences.flush();
            }
            if (i == 4) {
                preferences.putInteger("score5", highscore.get(4));
                preferences.flush();
            }
            if (i == 5) {
                preferences.putInteger("score6", highscore.get(5));
                preferences.flush();
            }
            if (i == 6) {
                preferences.putInteger("score7", highscore.get(6));
                preferences.flush();
            }
            if (i == 7) {
                preferences.putInteger("score8", highscore.get(7));
                preferences.flush();
            }
            if (i == 8) {
                preferences.putInteger("score9", highscore.get(8));
                preferences.flush();
            }
            if (i == 9) {
                preferences.putInteger("score10", highscore.get(9));
                preferences.flush();
            }

        }
    }

    private void create() {
        // These Assetmanager textures must be loaded before this screen is built;
        // BikeReal.create() loads them at startup.
        road = Assetmanager.road;
        grass = Assetmanager.platform;
        gameover();
        Gdx.input.setInputProcessor(stage);
    }

    private void gameover() {

        skin = new Skin();
        skin.add("restart", Assetmanager.restartbtn);
        skin.add("menu", Assetmanager.menubtn);
        skin.add("gamelabel", Assetmanager.overlabel);

        //For Gameover Label
        ImageButton.ImageButtonStyle gamelabel = new ImageButton.ImageButtonStyle();
        gamelabel.up = skin.newDrawable("gamelabel");
        overbtn = new ImageButton(gamelabel);
        //For Restart Button
        ImageButton.ImageButtonStyle rebtn = new ImageButton.ImageButtonStyle();
        rebtn.up = skin.newDrawable("restart");
        restart = new ImageButton(rebtn);
        // Positions are bottom-left corners in world units, placing restart 100 units above menu.
        restart.setPosition(120, 250);
        restart.addAction(Actions.sequence(Actions.alpha(2f)));
        // On each press the running Game is fetched from Gdx.app and a new GameScreen is built.
        restart.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());

            }
        });
        //For Menu Button
        ImageButton.ImageButtonStyle menustyle = new ImageButton.ImageButtonStyle();
        menustyle.up = skin.newDrawable("menu");
        menu = new ImageButton(menustyle);
        menu.setPosition(120, 150);
        menu.addAction(Actions.sequence(Actions.alpha(2f)));
        menu.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                ((Game) Gdx.app.getApplicationListener()).setScreen(new MenuScreen(cr));
            }
        });
//Text Font
        BitmapFont font = new BitmapFont(Gdx.files.internal("racefont.fnt"), Gdx.files.internal("racefont.png"), false);
        // Registered under "default" so dispose() can find the font through the skin.
        skin.add("default", font);
        Label.LabelStyle labstyle = new Label.LabelStyle(font, Color.ORANGE);
        Label.LabelStyle labstyle1 = new Label.LabelStyle(font, Color.WHITE);
        Label text1 = new Label("Your Score", labstyle);
        // The score text is fixed here from the static score, so Gamescorestore must run before
        // the screen is constructed for the label to show the latest score.
        Label text2 = new Label("" + score, labstyle1);
        table = new Table();
        table.center();
        // x 240 is the horizontal centre of the 480-wide world; the table stacks the label image,
        // caption and score in three rows.
        table.setPosition(240, 600);
        table.add(overbtn);
        table.row().pad(20);
        table.add(text1);
        table.row().pad(10);
        table.add(text2);
        stage.addActor(table);
        stage.addActor(restart);
        stage.addActor(menu);
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // camera is created in resize(), which Game.setScreen calls before the first render.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // The road covers x 40 to 440 and the grass strips fill 0 to 40 and 440 to 480, spanning
        // the full width; the stage is drawn afterwards so the buttons sit on top.
        batch.draw(road, 40, 0, 400, 800);
        batch.draw(grass, 0, 0, 40, 800);
        batch.draw(grass, 440, 0, 40, 800);
        batch.end();
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

        camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
        // Centring the camera at (240, 400) puts the world origin at the bottom-left of the
        // screen; a new camera and viewport replace the old ones on every resize.
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        viewport = new ScalingViewport(Scaling.stretch, VIEWPORT_WIDTH, VIEWPORT_HEIGHT, camera);
        stage.setViewport(viewport);
        stage.getViewport().update(width, height);
        camera.update();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        // The skin holds the shared Assetmanager textures, which later screens still draw, so only
        // its font is disposed here.
        skin.getFont("default").dispose();
    }
}
