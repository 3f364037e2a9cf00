/*
 * Enemy bike actor that moves down the screen in one of two ways, chosen by its starting x. On
 * most lanes it scrolls its own position vector downward, at a speed that rises with elapsed time
 * and while the screen is touched. At x 321 or 81 it instead follows a scripted action path that
 * cuts across to x 200 and leaves below the screen. The collision bounds follow whichever position
 * drives the drawing, and each instance picks one of seven bike textures at random.
 */
package com.br.drabenor.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.br.drabenor.game.GameManage.GameManager;
import com.br.drabenor.game.State.Stategame;

import java.util.Random;

public class EnemyBike extends Actor {

    /**
     * Starts empty; for the scripted lanes it stays zero-sized until the first unpaused act copies
     * the actor's rectangle into it.
     */
    private Rectangle bounds = new Rectangle();
    Vector2 position;
    private int width = 70;
    private int height = 150;
    private float speed;
    private final Random rndvalue = new Random();
    boolean pass = false;
    private int time;
    private int playwidth, playheight;
    private float timer;
    TextureRegion region;
    float x;
    private final Texture[] textures;
    int type;


    public EnemyBike(float x,float y) {
        setWidth(width);
        setHeight(height);
        this.x=x;
        // The bike is drawn 10 px wider than the 70 px collision box.
        playwidth=width+10;
        playheight=height;
        position = new Vector2(x, y);
        // Scripted lanes use the actor position, shifted 75 px down; every other lane uses the
        // separate position vector.
        if (x != 321 && x != 81) {
            bounds = new Rectangle(position.x, position.y, width, height);
        }else {
            setPosition(x,y-75);
        }
        // Path: straight to y 400 in 1 to 1.5 s, then to (200, 300) in 1.5 s, then below the
        // screen at y minus the height.
        if (x==321){
            addAction(Actions.sequence(Actions.moveTo(getX(),400,MathUtils.random(1,1.5f)), Actions.moveTo(200,300,1.5f), Actions.moveTo(200,-getHeight(),MathUtils.random(1,1.5f))));
        }else if (x==81){
            addAction(Actions.sequence(Actions.moveTo(getX(),400,MathUtils.random(1.5f,1)), Actions.moveTo(200,300,1.5f), Actions.moveTo(200,-getHeight(),MathUtils.random(1.5f,1))));
        }

        textures = new Texture[7];
        for (int i = 0; i < 7; i++) {
            // Each instance loads all seven textures though only one is drawn; dispose releases
            // all of them.
            textures[i] = new Texture(Gdx.files.internal("Bike/bike" + (i + 1) + ".png"));
        }
        type = rndvalue.nextInt(7);
        region = new TextureRegion(textures[type]);
    }
    public void carspeed(int speed) {
        this.speed=speed;
    }

    public void passdata(boolean pass) {
        this.pass=pass;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // super.act runs first, so the scripted path keeps moving even while paused; only the
        // counter and the scrolling stop.
        if (GameManager.getInstance().getGameState()!= Stategame.PAUSE) {
            // The timer climbs at 2 per second and resets to -1, so the first tick comes after 0.5
            // s and each later one after a second: time counts roughly seconds.
            timer += delta * 2;
            if (timer >= 1) {
                time++;
                timer = -1;
            }
            if (x != 321 && x != 81) {
                // Speed tiers by time: up to 60, then 61 to 120, then beyond; touching adds 1 in
                // the first two tiers and 2 in the last.
                if (time <= 60) {
                    if (Gdx.input.isTouched()) {
                        speed = 3;
                    } else {
                        speed = 2;
                    }
                } else if (time >= 60 && time <= 120) {
                    if (Gdx.input.isTouched()) {
                        speed = 4;
                    } else {
                        speed = 3;
                    }
                } else {
                    if (Gdx.input.isTouched()) {
                        speed = 6;
                    } else {
                        speed = 4;
                    }
                }
                // Moves by height times the step: speed 2 at delta 1/60 gives 150 * 2 / 60 = 5 px
                // down per frame.
                updatecar(-delta * speed);
            } else {
                updateBounds();
            }
        }
    }

    private void updateBounds() {
        bounds.set(getX(),getY(),getWidth(),getHeight());
    }

    public void updatecar(float delta){
        position.add(0,getHeight()*delta);
        bounds.set(position.x, position.y, width, height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (x!=321 && x!=81) {
            // The rotation origin is half of the 70 by 150 size, that is (35, 75).
            batch.draw(region, position.x, position.y, width / 2, height / 2, playwidth, playheight, 1, 1, getRotation());
        }else {
            batch.draw(region,getX(), getY(), width / 2, height / 2, playwidth, playheight, 1, 1, getRotation());
        }
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void dispose() {
        for (Texture texture : textures) {
            texture.dispose();
        }
    }
}
