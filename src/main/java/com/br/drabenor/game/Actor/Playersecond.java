/*
 * Invisible counterpart of the player bike that moves with the same steer-then-accelerate rule and
 * keeps a 110 by 125 collision box. Its draw renders nothing, so only its position and bounds have
 * any effect.
 */
package com.br.drabenor.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Playersecond extends Actor {
    public static final Vector2 MAX_VELOCITY = new Vector2(480, 0);
    public static final Vector2 MIN_VELOCITY = new Vector2(20, 0);
    public static final Vector2 ACCELERATION = new Vector2(40, 0);
    public static final Vector2 DECELERATION = new Vector2(-120, 0);
    private int width=110;
    private int height=125;
    private Vector2 velocity = new Vector2();
    /**
     * Public and shared with the constructor's caller, so outside code can read or move it
     * directly. The bounds catch up only on the next updatecar.
     */
    public Vector2 position = new Vector2();
    private Rectangle bounds;
    private Boolean decelerating;
    TextureRegion region;

    public Playersecond(Vector2 position) {
        this.position = position;
        bounds=new Rectangle(position.x,position.y,width,height);
        velocity.set(0, 0);
        decelerating = false;
    }

    public void updatecar(float delta) {

        // to check decelerating
        if (!decelerating && velocity.x < MAX_VELOCITY.x) {
            velocity.add(ACCELERATION.x * delta, ACCELERATION.y * delta);

        }
        if (decelerating && velocity.x > MIN_VELOCITY.x) {
            velocity.add(DECELERATION.x * delta, DECELERATION.y * delta);

        }
        position.add(velocity.x * delta, velocity.y * delta);
        // The bounds are refitted after every move, so getBounds reflects the latest step.
        bounds.set(position.x, position.y, width, height);
    }

    public void steerCar(float delta, float moveCar) {
        // Each call overrides the velocity, so acceleration adds only one step of 40 * delta on
        // top of moveCar.
        velocity.x = moveCar;
        updatecar(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
    }

    public Rectangle getBounds() {
        return bounds;
    }
}
