/*
 * Message label that picks one of three textures at random and rises from y 0 to 500 in 2 s. The
 * easing of the rise is chosen by the same random index. After the timer runs out, the label
 * removes itself and frees all three textures.
 */
package com.br.drabenor.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Random;

public class MotivateLable extends Actor {

    private final Random rndvalue = new Random();
    private final Texture[] textures;
    private TextureRegion region;
    float timer;

    public MotivateLable (){
        setWidth(200);
        setHeight(100);
        setX(150);
        setY(0);
        textures = new Texture[3];
        for (int i = 0; i < 3; i++) {
            textures[i] = new Texture(Gdx.files.internal("Platform/message" + (i + 1) + ".png"));
        }
        // Index 1 eases with swing, index 2 with elastic, and index 0 falls through to bounceOut.
        int type = rndvalue.nextInt(3);
        region = new TextureRegion(textures[type]);
        if (type==1){
            addAction(Actions.sequence(Actions.moveTo(getX(),500,2, Interpolation.swing)));
        }else if (type==2){
            addAction(Actions.sequence(Actions.moveTo(getX(),500,2, Interpolation.elastic)));
        }else {
            addAction(Actions.sequence(Actions.moveTo(getX(),500,2,Interpolation.bounceOut)));
        }
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        // At 2 per second, floor(timer) first equals 5 at 2.5 s, half a second after the rise
        // ends.
        timer+=2*delta;
        if (getint()==5){
            remove();
            // All three textures are freed, not only the drawn one, since the constructor loaded
            // every one.
            for (Texture texture : textures) {
                texture.dispose();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(region,getX(),getY(),getWidth(),getHeight());
    }
    private int getint(){
        return (int)Math.floor(timer);
    }
}
