/*
 * Image label that rises from (150, 200) to y 500 over 2 s, slides to (480, 400) over 1 s, then
 * removes itself and frees its texture.
 */
package com.br.drabenor.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class GameLabel extends Actor {

    Vector2 position = new Vector2(200, 400);
    Texture texture;
    float  timer,seconds;

    public GameLabel(){
        setWidth(200);
        setHeight(150);
        setX(150);
        setY(200);
        texture=new Texture(Gdx.files.internal("highscore.png"));
        // The whole path takes 3 s, so the label rests at (480, 400) for about 0.2 s before
        // removal.
        addAction(Actions.sequence(Actions.moveTo(getX(),500,2),Actions.moveTo(480,400,1)));
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        // The timer grows by 5 each second.
        timer+=5*delta;
        seconds+=delta;
        // floor(timer) passes 15 once timer reaches 16, which is after 3.2 s.
        if (getint() > 15) {
            remove();
            texture.dispose();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(texture,getX(),getY(),getWidth(),getHeight());
    }

    private int getint(){
        return ((int) Math.floor(timer));
    }
}
