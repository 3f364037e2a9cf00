/*
 * Floating green text that shows the given value followed by a plus sign. It is drawn at a fixed x
 * of 200, rises with elapsed time, and removes itself after 0.8 s.
 */
package com.br.drabenor.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ScoreAdd extends Actor {

    float timer,seconds;
    private BitmapFont bitmapFont;
    private int addvalue;


    public ScoreAdd(int addvalue){
        setWidth(200);
        setHeight(150);
        setX(150);
        setY(200);
        this.addvalue=addvalue;
        // This move changes only the actor position, which draw ignores.
        addAction(Actions.sequence(Actions.moveTo(getX(),500,2)));
        // A new font is loaded for every instance of this label, and disposed when it removes
        // itself.
        bitmapFont = new BitmapFont(Gdx.files.internal("racefont.fnt"),
                Gdx.files.internal("racefont.png"), false);
        bitmapFont.setColor(Color.GREEN);
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        timer+=5*delta;
        seconds+=delta;
        // floor(timer) exceeds 3 once timer reaches 4, at 0.8 s, when the text is at y 250 * 0.8 =
        // 200.
        if (getint()>3){
            remove();
            bitmapFont.dispose();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The text's y grows by 250 px per second, starting from 0.
        bitmapFont.draw(batch, addvalue+"+", 200,250*seconds);

    }

    private int getint(){
        return (int)Math.floor(timer);
    }
}
