/*
 * Runs one round of a portrait 480×800 bike-dodging game on a scene2d Stage. The constructor
 * builds the actors, and render() advances the stage each frame. Unless GameManager reports PAUSE,
 * render() also raises or decays speed, spawns enemy pairs on a timer, checks collisions and
 * applies tilt steering. Score builds up in Scorebord from speed and the elapsed-time bracket, and
 * the speed, bonus, motivation and best-score popups are throttled by boolean gates that Timer
 * tasks reopen. BACK builds a pause overlay whose buttons resume play or return to the menu, and a
 * collision ends the round by recording the score, switching to GameOverscreen and disposing this
 * screen.
 */
package com.br.drabenor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.br.drabenor.game.Actor.EnemyBike;
import com.br.drabenor.game.Actor.GameLabel;
import com.br.drabenor.game.Actor.MotivateLable;
import com.br.drabenor.game.Actor.PlayerBike;
import com.br.drabenor.game.Actor.Playersecond;
import com.br.drabenor.game.Actor.ScoreAdd;
import com.br.drabenor.game.Actor.Scorebord;
import com.br.drabenor.game.Actor.SoundManage;
import com.br.drabenor.game.Actor.Speedcounter;
import com.br.drabenor.game.Actor.platform;
import com.br.drabenor.game.Actor.roadbg;
import com.br.drabenor.game.GameManage.Assetmanager;
import com.br.drabenor.game.GameManage.GameManager;
import com.br.drabenor.game.State.Stategame;

import java.util.Iterator;

/**
 * Screen for one play session; it owns its Stage, its ShapeRenderer and every EnemyBike it spawns,
 * and releases them in dispose().
 */
public class GameScreen implements Screen {
    /**
     * Virtual world size; resize() fits the camera and FitViewport to 480×800, so every position
     * below (lanes near 80, 200 and 320, spawn heights 700 to 800, steering limits 30 to 450) is
     * in these units.
     */
    public static final int GameWidth = 480;
    public static final int GameHeight = 800;
    private platform platform;
    private Scorebord scorebord;
    Game c;
    private PlayerBike playerBike;
    private Playersecond plcar;
    private Array<EnemyBike> enemyBikes;
    /**
     * Newest left-hand enemy from spawnCar(); render() tests it against plcar for the bonus, and
     * updatedgame() sends speed changes to it, so only the latest spawn gets those calls.
     */
    private EnemyBike enemybike;
    /**
     * Nano time of the last bonus overlap; render() zeroes bonus once more than 4 s have passed
     * since it.
     */
    long lastBonusTime = 0;
    private SoundManage sm;
    private EnemyBike zenemybike;
    /**
     * Set by spawnCar(); render() compares elapsed nanoseconds against it to space out spawns.
     */
    private long lastCarTime = 0;
    private Table table;
    Viewport viewport;
    /**
     * Counts crashes in render(), not points, which live in scorebord; it stays 0 until the first
     * crash, and that is what gates the bonus check.
     */
    private int score;

    OrthographicCamera camera;

    private roadbg roadbg;
    private int startX;
    private int startY;
    private GameLabel gl;
    private ScoreAdd sd;
    private float deltacounter =0;
    /**
     * Whole counted seconds, doubled while touching (see render()); it picks the spawn-interval
     * bracket in render() and the score bracket in updatedgame().
     */
    private int time;
    private float timer = 0;
    /**
     * Each gate lets its popup appear at most once per Timer delay: 5 s for motivation and 2 s for
     * the bonus and speed popups.
     */
    private boolean motivationReady = true;
    private boolean scoreAddReady = true;
    private boolean speedcounterReady = true;
    /**
     * Floor that speed decays toward when not touching; updatedgame() raises it to 60 and then 120
     * as time advances.
     */
    private int minSpeed = 20;
    private int speed = 20;
    /**
     * Points of the current bonus; it grows by 100 per bonus within a window.
     */
    private int bonus = 0;
    private int cl = 0;
    private Speedcounter sc;
    float seconds,secondFraction;
    boolean pauseAllowed =true;
    /**
     * Best score read once from preferences at construction; render() shows the GameLabel when the
     * live score equals it. The key constant is static, so it is already set when this instance
     * field initialises.
     */
    int maxscore = getPreferences().getInteger(MAX_SCORE_PREFERENCE, 0);
    private static final String MAX_SCORE_PREFERENCE = "maxscore";
    private MotivateLable ml;
    private static final String SOUND_ON_PREFERENCE = "on";
    ShapeRenderer shapeRenderer;


    /**
     * Field initialisers, including stage, run before this body. resume() sets RESUME before
     * create(), so the first render() already updates the score.
     */
    public GameScreen() {
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
        resume();
        create();
        GameManager.getInstance().hidebannerad();
    }

    /**
     * Actors are added in draw order: platform, road background, both player sprites, then the
     * scoreboard; enemies that spawnCar() adds later, and the pause table, draw above these.
     */
    private void create() {

        shapeRenderer = new ShapeRenderer();
        score = 0;
        platform = new platform();
        stage.addActor(platform);
        roadbg = new roadbg();
        stage.addActor(roadbg);
        startX = 200;
        startY = 40;
        playerBike = new PlayerBike(new Vector2(startX, startY));
        stage.addActor(playerBike);
        plcar = new Playersecond(new Vector2(180, 40));
        stage.addActor(plcar);
        enemyBikes = new Array<EnemyBike>();
        scorebord = new Scorebord();
        stage.addActor(scorebord);
        sm = new SoundManage();
        Drivesound(true);

    }

    /**
     * Opens the shared "preferences" store that holds both the sound switch and the best score.
     */
    public Preferences getPreferences() {
        return Gdx.app.getPreferences("preferences");
    }
    @Override
    public void show() {
    }

    /**
     * Anonymous Stage subclass, so the pause handling sits in keyDown and can reach this screen's
     * fields.
     */
    private Stage stage = new Stage() {
        @Override
        public boolean keyDown(int keyCode) {

            // pauseAllowed makes BACK open the pause overlay only once until Resume sets it back
            // to true. The overlay and its skins are rebuilt on each pause; its texture and its one
            // font are disposed when Resume or Menu closes it.
            if (keyCode == Input.Keys.BACK && pauseAllowed) {
                pauseAllowed = false;

                Texture texture = new Texture("gamepause.png");
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(texture));

                Skin skin = new Skin();
                skin.add("info", Assetmanager.resumebtn);

                BitmapFont bfont = new BitmapFont();
                skin.add("default", bfont);

                TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
                // newDrawable tints the button image: white at rest, dark grey when pressed, light
                // grey on hover.
                textButtonStyle.up = skin.newDrawable("info", Color.WHITE);
                textButtonStyle.down = skin.newDrawable("info", Color.DARK_GRAY);
                textButtonStyle.over = skin.newDrawable("info", Color.LIGHT_GRAY);
                textButtonStyle.font = skin.getFont("default");
                skin.add("default", textButtonStyle);

                final TextButton Resume = new TextButton("", textButtonStyle);
                Resume.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        pauseAllowed = true;
                        Drivesound(true);
                        resume();
                        table.setVisible(false);
                        texture.dispose();
                        bfont.dispose();
                    }

                });

                Skin skin1 = new Skin();
                skin1.add("menu", Assetmanager.menubtn1);
                // Both buttons share one BitmapFont, so a single bfont.dispose() releases the font
                // for both.
                BitmapFont font = bfont;
                skin1.add("default", font);
                TextButton.TextButtonStyle menubuttonstyle = new TextButton.TextButtonStyle();
                menubuttonstyle.up = skin1.newDrawable("menu", Color.WHITE);
                menubuttonstyle.down = skin1.newDrawable("menu", Color.DARK_GRAY);
                // The checked state uses a CLEAR tint, so the menu image turns transparent once
                // checked.
                menubuttonstyle.checked = skin1.newDrawable("menu", Color.CLEAR);
                menubuttonstyle.over = skin1.newDrawable("menu", Color.LIGHT_GRAY);
                menubuttonstyle.font = skin1.getFont("default");
                skin1.add("default", menubuttonstyle);
                final TextButton Menu = new TextButton("", menubuttonstyle);
                Menu.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        // Sound is stopped before leaving, and this screen is disposed once the
                        // menu has replaced it.
                        sm.getsoundmanage().stopsound();
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new MenuScreen(c));
                        table.setVisible(false);
                        texture.dispose();
                        bfont.dispose();
                        GameScreen.this.dispose();

                    }
                });

                // A new table is built on each pause and assigned to the field that Resume and
                // Menu hide.
                table = new Table();
                table.setSize(350, 450);
                table.center();
                table.setBackground(drawable);
                table.add(Resume).width(180).padTop(20).spaceTop(10);
                table.row();
                table.add(Menu).width(180).padTop(50);
                table.center();
                // Slides the 350×450 panel to (80, 200) over half a second; its right edge lands
                // at 80 + 350 = 430, inside the 480 width.
                table.addAction(Actions.moveTo(80, 200, 0.5f));

                Gdx.input.setInputProcessor(stage);
                stage.addActor(table);
                // Entering PAUSE holds back the game logic in render(), while stage.act() keeps
                // running, so the panel still animates.
                pausedmenu();
                Drivesound(false);
            }
            // Passes the key on to the base Stage so the usual key handling still runs.
            return super.keyDown(keyCode);
        }
    };

    @Override
    public void render(float delta){
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Actors act and draw even while paused; only the logic below is held back.
        stage.act(delta);
        stage.draw();

        // secondFraction collects frame time, and seconds counts whole elapsed seconds. The
        // leftover fraction carries over, so slow frames still add up correctly.
        secondFraction +=delta;

        if(secondFraction>=1){
            seconds+=1;
            secondFraction-=1;
        }
        if(GameManager.getInstance().getGameState() !=Stategame.PAUSE){

        if(GameManager.getInstance().getGameState() == Stategame.RESUME) {
            // Only RESUME advances the score; any other state besides PAUSE still runs the rest of
            // this block.
            updatedgame(Gdx.graphics.getDeltaTime());

        }

            // While touching, touchtime grows at 2 per second, so speed rises by one every half
            // second until it passes 170. Once it is at 171, neither branch runs, so it stays
            // there.
            if(Gdx.input.isTouched()  && speed<=170){
                touchtime+=2*delta;

                if(touchtime >=1){
                    speed+=1;
                    touchtime-=1;
                }


            } else if(speed<=170 && speed >=minSpeed){
                speed--;
            }
            if(Gdx.input.isTouched()){
                // Example: after 50 counted seconds, time is 100 while touching and 50 otherwise,
                // so touching moves play into later brackets without extra elapsed time.
                timer = seconds*2;
            }
            else {
                timer =seconds;
            }
            time = (int) Math.floor(timer);
            // The speed popup only fires on exact speed values. speedcounter() is gated by
            // speedcounterReady for 2 s, so the second call here adds nothing while the gate is
            // closed.
            if(speed ==40 || speed==60|| speed ==100){
                speedcounter(speed);
                speedcounter(speed);
            }
            // Equality on getScore(), so the popup fires only on frames whose score reads exactly
            // 100, 500 or 1000; motivationReady keeps it from repeating while the score stays
            // there.
            if(scorebord.getScore()==100 || scorebord.getScore()==500 || scorebord.getScore()==1000){
                motivation();
            }
            // Because of gl == null, the best-score label appears at most once per screen, and a
            // stored best of 0 never triggers it.
            if(scorebord.getScore() !=0 && scorebord.getScore()==maxscore && gl == null){
                scorelabel();
            }
            // Spawn interval by bracket: 3 s up to time 100, 2.5 s up to 180, then 1.7 s while
            // touching or 2.2 s otherwise. Time 100 matches this first branch, so the second
            // test's lower bound of 100 is never reached by it.
            if(time <=100){
                if(TimeUtils.nanoTime() - lastCarTime > 3000000000.0f) {
                    spawnCar();
                }

            }
            else if(time >=100 &&time<=180){
                if(TimeUtils.nanoTime() - lastCarTime > 2500000000.0f) {
                    spawnCar();
                }

            }
            else if(Gdx.input.isTouched()){
                if(TimeUtils.nanoTime() - lastCarTime > 1700000000.0f) {
                    spawnCar();
                }
            }
            else if(TimeUtils.nanoTime() - lastCarTime > 2200000000.0f) {
                spawnCar();
            }


            // Enemies are dropped through the iterator so the Array is not modified behind the
            // loop. A bike that has left below the screen is taken off the stage and its textures
            // disposed.
            Iterator<EnemyBike> iter = enemyBikes.iterator();
            while (iter.hasNext()) {
                EnemyBike enemyBike = iter.next();
                // A bike counts as off-screen once its top edge, y plus height, is at or below 0.
                if (enemyBike.getBounds().y + enemyBike.getHeight() <= 0) {
                    iter.remove();
                    enemyBike.remove();
                    enemyBike.dispose();
                }
                if(enemyBike.getBounds().overlaps(playerBike.getBounds())){
                    iter.remove();
                    // The arguments to playerCrash tell which side the hit came from. The first is
                    // true when the enemy is to the right of the player, and the second is true
                    // when it is above.
                    if( (enemyBike.getX()) >(playerBike.getX()) )
                    {

                        if((enemyBike.getY()) >(playerBike.getY()) ){
                            playerBike.playerCrash(true ,true);
                            enemyBike.remove();
                        }
                        else{
                            playerBike.playerCrash(true,false);
                            enemyBike.remove();
                        }
                        // score becomes 1 here, which also turns off the bonus check further down.
                        this.score++;



                    }
                    else
                    {

                        if((enemyBike.getY()) >(playerBike.getY()) ){
                            playerBike.playerCrash(false,true);
                            enemyBike.remove();
                        }
                        else{
                            playerBike.playerCrash(false,false);
                            enemyBike.remove();}
                        this.score++;
                    }
                    // The crash ends the round: the hit sound plays, the score is submitted, and
                    // GameOver() swaps screens and disposes this one.
                    enemyBike.dispose();
                    sm.playHitSound();
                    GameManager.getInstance().submitscore(scorebord.getScore());
                    GameOver();
                }

            }

            // Bonus test: while no crash has happened, the newest left enemy overlapping the
            // second player sprite stamps the bonus time and tries scoreADDlabel().
            if(score == 0 && enemybike.getBounds().overlaps(plcar.getBounds())) {
                lastBonusTime = TimeUtils.nanoTime();
                scoreADDlabel();
            }

            // A bonus window lasts 4 s after the last qualifying overlap. After that, bonus resets
            // so the next bonus starts from 100 again.
            if(TimeUtils.nanoTime() - lastBonusTime > 4000000000.0f)
            {
                bonus=0;
            }

            // Both sprites steer from the same accelerometer reading each frame, each with its own
            // edge limits.
            handleInput(delta);
            handleInput2(delta);
    }
    }

    float touchtime;
    /**
     * Score gain per frame is speed*delta scaled by time bracket and touch. For example, at speed
     * 60 and delta 0.016 with time ≤ 60 and touching, this adds 0.48. Later brackets also raise
     * minSpeed, which lifts the speed floor.
     */
    private void updatedgame(float delta) {
        // Brackets overlap at 60 and 180, where the earlier branch wins; for example, time 180
        // still scales by 1 or 1/2.
        if(time<=60){
            if(Gdx.input.isTouched()){
                scorebord.updatescore(speed*delta/2);
            }
            else{
                scorebord.updatescore(speed*delta/3);
            }

        }
        else if(time>=60 && time<=180) {
            if (Gdx.input.isTouched()) {
                scorebord.updatescore(speed*delta);
                // carspeed gets 2 while touching and 1 otherwise, and only the newest enemybike
                // receives it.
                enemybike.carspeed(2);
            }
            else{
                scorebord.updatescore(speed*delta/2);
                enemybike.carspeed(1);
            }
            minSpeed=60;
        }
        else if(time>=180 && time<=240){

            if (Gdx.input.isTouched()) {
                scorebord.updatescore(speed*delta*2);
            }
            else{
                scorebord.updatescore(speed*delta);
            }

            minSpeed=120;
            platform.speedupdate(1);
            // From time 180 on, speedupdate(1) and passdata(true) are sent every frame, again only
            // to the newest enemy.
            enemybike.passdata(true);

        }
        else{


            // Past 240, touching triples the rate and releasing halves it; at speed 120 and delta
            // 0.016 that gives 5.76 or 0.96.
            if (Gdx.input.isTouched()) {
                scorebord.updatescore(speed*delta*3);
            }
            else{
                scorebord.updatescore(speed*delta/2);
            }

            minSpeed=120;
            platform.speedupdate(1);
            enemybike.passdata(true);

        }

    }

    /**
     * Steers the second sprite by the negated accelerometer x. A negative value moves it only
     * while its x is past 30, and a positive one only while its right edge is under 450, both
     * scaled by 100. Zero tilt passes 0.
     */
    private void handleInput2(float delta) {
        if(-Gdx.input.getAccelerometerX()<0 ) {
            if(30 < plcar.getBounds().x){
                plcar.steerCar(delta,-Gdx.input.getAccelerometerX()*100);
            }
        }
        else if(-Gdx.input.getAccelerometerX()>0){
            if( plcar.getBounds().x + plcar.getBounds().getWidth() < 450){
                plcar.steerCar(delta,-Gdx.input.getAccelerometerX()*100);
            }
        }
        else {
            plcar.steerCar(delta,-Gdx.input.getAccelerometerX()*50);
        }

    }
    private void scoreADDlabel() {
        // The bonus needs speed ≥ 50 and is rate-limited to once per 2 s by scoreAddReady. Each
        // bonus inside one 4 s window adds 100 more than the last: 100, then 200, then 300.
        if( scoreAddReady && speed>=50) {

            // While cl is under 10000, each bonus adds 100 to the running amount.
            if(cl<10000)
            {
                bonus = bonus+100;
            }

            sd = new ScoreAdd( bonus);
            stage.addActor(sd);
            // The popup and the scoreboard both receive the same bonus amount.
            scorebord.addscore(true,bonus);
            scoreAddReady=false;
            Timer.schedule(new Timer.Task(){
                               @Override
                               public void run() {
                                   scoreAddReady = true;
                               }
                           }
                    , 2 );
        }
    }
/**
 * Shows a Speedcounter popup for value and closes the gate for 2 s.
 */
private void speedcounter(int value){
    if(speedcounterReady) {
        sc = new Speedcounter( value);
        stage.addActor(sc);

        speedcounterReady = false;
        Timer.schedule(new Timer.Task() {
                           @Override
                           public void run() {
                               speedcounterReady = true;
                           }
                       }
                , 2);
    }
}
    /**
     * Runs at most once, because render() calls it only while gl is null.
     */
    private void scorelabel() {
            gl = new GameLabel();
            stage.addActor(gl);

        }


    /**
     * Shows the motivation popup if the gate is open; a Timer task sets the gate back to open
     * after 5 s.
     */
    private void motivation() {
        if(motivationReady){
            ml= new MotivateLable();
            stage.addActor(ml);
            motivationReady= false;

        }
        Timer.schedule(new Timer.Task(){
            @Override
            public void run() {
                motivationReady = true;
            }
        }
                , 5 );
    }

    /**
     * Same tilt rule as handleInput2, with limits of 40 and 440 for the main bike.
     */
    private void handleInput(float delta) {

        if(-Gdx.input.getAccelerometerX()<0 ) {
            if(40 < playerBike.getBounds().x){
                playerBike.steerCar(delta,-Gdx.input.getAccelerometerX()*100);

            }
        }
        else if(-Gdx.input.getAccelerometerX()>0){
            if(playerBike.getBounds().x + playerBike.getBounds().getWidth() < 440) {
                playerBike.steerCar(delta,-Gdx.input.getAccelerometerX()*100);
            }
        }
        else {
            playerBike.steerCar(delta,-Gdx.input.getAccelerometerX()*50);
        }

    }

    /**
     * Spawns a pair of enemies at one random height of 800, 750 or 700. The first goes near x 80,
     * 200 or 320 (80 or 81, 200, 320 or 321, 319, 79), and the second to 80 or 320. Both join
     * enemyBikes, so both go through the collision checks and disposal, but only those added to
     * the stage are drawn.
     */
    private void spawnCar() {


        int lane = MathUtils.random(0, 2);

        float yPos = 0;
        if (lane == 0) yPos = 800;
        if (lane == 1) yPos = 750;

        if (lane == 2) yPos = 700;
        int xlane = MathUtils.random(0,4);
        float xpos=0;
        if(xlane==0) xpos = MathUtils.random(80,81);
        if(xlane==2) xpos = 200;
        if(xlane==1) xpos = MathUtils.random(320,321);
        if(xlane==3) xpos = 319;
        if(xlane==4) xpos = 79;
        int zlane= MathUtils.random(0,1);
        float zpos=0;
        if(zlane==0)zpos=80;
        if(zlane==1)zpos=320;
        enemybike = new EnemyBike( xpos, yPos);
        zenemybike = new EnemyBike( zpos, yPos);
        enemyBikes.add(enemybike);
        enemyBikes.add(zenemybike);
        // Up to time 120 only the first enemy is drawn. After that, xlane 0 draws neither, and
        // matching or near-edge lanes draw only the second; for example, xlane 1 with zlane 1
        // would put both near x 320. Any other combination draws both.
        if(time >120 ){
            if(xlane ==0 || xpos ==1)
            {

            }
            else{
                if(xlane ==zlane || xlane==3 || xlane==4){
                    stage.addActor(zenemybike);
                }
                else{
                    stage.addActor(enemybike);
                    stage.addActor(zenemybike);
                }

            }
        }
        else{
            stage.addActor(enemybike);
        }
        lastCarTime = TimeUtils.nanoTime();


    }




    @Override
    public void resize(int width, int height) {
        // Rebuilds the camera and FitViewport on every resize and centres the camera at (240,
        // 400), so the world spans 0 to 480 by 0 to 800, letterboxed to fit the window.
        camera = new OrthographicCamera(GameWidth, GameHeight);
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
        viewport = new FitViewport(GameWidth,GameHeight,camera);
        stage.setViewport(viewport);
        stage.getViewport().update(width,height);
        camera.update();
    }

    /**
     * pausedmenu() and resume() set the shared game state that render() reads.
     */
    public void pausedmenu(){
        GameManager.getInstance().setGameState(Stategame.PAUSE);
    }
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // Also called by the constructor and by the Resume button; pause() does nothing.
        GameManager.getInstance().setGameState(Stategame.RESUME);

    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
        shapeRenderer.dispose();
        // An index loop, since GameOver() calls this from inside render()'s iteration of the list.
        for (int i = 0; i < enemyBikes.size; i++) {
            enemyBikes.get(i).dispose();
        }
    }

    /**
     * Plays the loop only when active is true and the sound preference, which defaults to on,
     * allows it; otherwise it stops the loop.
     */
    private void Drivesound(boolean active) {
        if (active && getPreferences().getBoolean(SOUND_ON_PREFERENCE, true)) {
            sm.getsoundmanage().playsound();
        } else {
            sm.getsoundmanage().stopsound();
        }
    }

    /**
     * The score is stored and the sound stopped before the screen switch, and dispose() then
     * releases this screen's stage, renderer and enemies.
     */
    private void GameOver() {
        GameOverscreen.getInstance().Gamescorestore(scorebord.getScore());
        sm.getsoundmanage().stopsound();
        GameManager.getInstance().interstitialAd();
        GameManager.getInstance().setGameState(Stategame.OVER);
        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameOverscreen(c));
        dispose();
    }
}
