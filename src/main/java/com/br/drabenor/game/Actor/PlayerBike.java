/*
 * Player bike actor whose horizontal motion is driven from outside through steerCar. Each call
 * sets the horizontal velocity, adds acceleration, moves the shared position vector and refits the
 * 70 by 130 collision box. act only records whether the screen is held, and draw uses that to show
 * a particle trail behind the bike. playerCrash replaces normal motion with a fade and a half-turn
 * spin, after which the actor removes itself from the stage.
 */
package com.br.drabenor.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.br.drabenor.game.GameManage.Assetmanager;

public class PlayerBike extends     Actor {
    public static final Vector2 MAX_VELOCITY = new Vector2(480, 0);
    public static final Vector2 MIN_VELOCITY = new Vector2(20, 0);
    public static final Vector2 ACCELERATION = new Vector2(40, 0);
    public static final Vector2 DECELERATION = new Vector2(-120, 0);
    Texture car;
    private int width=70;
    private int height=130;
    private Vector2 velocity = new Vector2();
    private Vector2 position = new Vector2();
    boolean touched=false;
    private Rectangle bounds;
    private int lane;
    TextureRegion region;
    ParticleEffect pe;
    private Boolean decelerating;

    public PlayerBike(Vector2 position) {
        // Keeps the caller's vector rather than a copy, so moves made here are seen by the caller
        // too.
        this.position = position;
        bounds=new Rectangle(position.x,position.y,width,height);
        velocity.set(0, 0);
        lane=1;
        region=new TextureRegion(Assetmanager.bike);
        decelerating = false;
        this.pe = new ParticleEffect();
        pe.load(Gdx.files.internal("bikeefff.txt"), Gdx.files.internal(""));
    }

    public void updatecar(float delta) {
        // to check decelerating
        if (!decelerating && velocity.x < MAX_VELOCITY.x) {
            // Acceleration is 40 px/s per second and applies only while velocity is below 480.
            velocity.add(ACCELERATION.x * delta, ACCELERATION.y * delta);

        }
        if (decelerating && velocity.x > MIN_VELOCITY.x) {
            velocity.add(DECELERATION.x * delta, DECELERATION.y * delta);

        }
        position.add(velocity.x * delta, velocity.y * delta);
        bounds.set(position.x, position.y, width, height);
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        if (Gdx.input.isTouched()){
            touched=true;
        }else {
            touched=false;
        }
    }

    public void steerCar(float delta, float moveCar) {
        // Example: moveCar 100 with delta 0.5 becomes 100 + 40 * 0.5 = 120, so x advances 120 *
        // 0.5 = 60.
        velocity.x = moveCar;
        updatecar(delta);
    }

    public void playerCrash(boolean front,boolean above){
        // The particle effect is disposed when the crash starts, and draw no longer renders it.
        pe.dispose();
        pe = null;
        addAction(Actions.fadeOut(1));

        // Front and above, or neither, spin by -180 degrees; the two mixed cases spin by +180. The
        // fade lasts 1 s, and the spin runs 1.5 s before removal.
        if (front && above){
            addAction(Actions.sequence(Actions.parallel(Actions.show(),Actions.rotateBy(-180,1.5f)), Actions.removeActor()));
        }
        if (front && !above){
            addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(180,1.5f)), Actions.removeActor()));
        }
        if (!front && above){
            addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(180,1.5f)), Actions.removeActor()));
        }
        if (!front && !above){
            addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(-180,1.5f)), Actions.removeActor()));
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (touched && pe != null) {
            // The emitter sits 55 px right of and 10 px above the bike's corner.
            pe.setPosition(position.x + 55, position.y + 10);
            pe.draw(batch, Gdx.graphics.getDeltaTime());
        }
        // The actor's alpha is applied, so the crash fade-out shows.
        batch.setColor(1, 1, 1, getColor().a * parentAlpha);
        // The bike is drawn at 80 by 150, larger than its box, with the rotation origin at its
        // top-right corner (80, 150).
        batch.draw(region,position.x,position.y,width+10,height+20,width+10,height+20,1,1,getRotation());
        batch.setColor(Color.WHITE);
    }

    public Rectangle getBounds() {
        return bounds;
    }



}
