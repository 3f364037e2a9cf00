/*
 * Keeps a running race score that grows with frame time plus one-frame bonuses, and draws it as an
 * orange number beside a meter image near the top-left. addscore arms a bonus, act turns it into
 * addvalue for one cycle, and updatescore, called from outside, adds addvalue plus delta unless
 * the game is paused.
 */
package com.br.drabenor.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.br.drabenor.game.GameManage.GameManager;
import com.br.drabenor.game.State.Stategame;

public class Scorebord extends Actor {
    /**
     * Fractional total; getScore floors it, so 12.7 shows as 12.
     */
    private float score = 0;
    private BitmapFont bitmapFont;
    Texture meter;
    boolean add=false;
    int value,addvalue;
    public Scorebord() {
        meter=new Texture(Gdx.files.internal("speedmeter.png"));
        bitmapFont = new BitmapFont(Gdx.files.internal("racefont.fnt"), Gdx.files.internal("racefont.png"), false);
        bitmapFont.setColor(Color.ORANGE);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The bonus lasts from one act to the next: every updatescore call in between adds it,
        // then the following act resets addvalue to 0.
        if(add){
            addvalue=value;
            add=false;
        }else {
            addvalue=0;
        }

    }

    public void updatescore(float delta){
        if(GameManager.getInstance().getGameState()!= Stategame.PAUSE){
            score+=addvalue+delta;
        }
    }
    public void addscore(boolean add,int value){
        this.add=add;
        this.value=value;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(meter, 15, 750);
        bitmapFont.draw(batch, String.format("%d", getScore()), 10, 750);
    }

    public int getScore() {
        return (int) Math.floor(score);

    }
}
