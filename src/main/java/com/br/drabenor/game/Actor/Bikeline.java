package com.br.drabenor.game.Actor;

/**
 * One of the menu's scrolling side strips. A strip is twice the given half height high and moves
 * up (positive speed) or down (negative speed); it is off screen once it has moved a whole strip
 * height past 0, where MenuScreen puts it back behind its twin.
 */
public class Bikeline {
    public float y;
    private final float height;
    private final float speed;

    public Bikeline(float x, float y, float halfHeight, float speed) {
        this.y = y;
        this.height = 2 * halfHeight;
        this.speed = speed;
    }

    public void update(float delta) {
        y += speed * delta;
    }

    public boolean isOffScreen() {
        // Example: halfHeight 480 gives height 960; moving up, the strip is off once y passes 960,
        // and moving down, once y drops below -960.
        return speed > 0 ? y > height : y < -height;
    }

    public void reset(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
