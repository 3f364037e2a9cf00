/*
 * Draws grass strips at the left and right edges and scrolls them down at a speed set by unpaused
 * play time and by whether the screen is touched. act picks the speed and draw applies it; both
 * skip their updates while paused, which freezes the strips.
 */
package com.br.drabenor.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.br.drabenor.game.GameManage.Assetmanager;
import com.br.drabenor.game.GameManage.GameManager;
import com.br.drabenor.game.State.Stategame;

public class platform extends Actor {





    private Texture grass;

TextureRegion region,region1;
  private float speed,timer;
    private int numup,time;
    public platform() {
        updategrass();
    }
public void speedupdate(int num){
        numup=num;
}

    @Override
    public void act(float delta) {
        super.act(delta);
        if(GameManager.getInstance().getGameState()!=Stategame.PAUSE){
            timer=timer+2*delta;
            // Resetting to -1 rather than 0 makes the first tick come after 0.5 s and each later
            // one after 1 s, so time counts roughly seconds of play.
            if(timer>=1){time=time+1;timer=-1;}


        // At a boundary the earlier branch wins: time 30 still gives 1 or 0.7, time 60 gives 1,
        // and past 120 the speed is 2 either way.
        if(time<=30)
        {
            if(Gdx.input.isTouched()){speed=1;}
            else {speed=0.7f;}

        }else if(time>=30 && time<=60){
            if(Gdx.input.isTouched()){speed=1;}
            else {speed=1;}
        }else if (time>=60 && time<=120){
            if(Gdx.input.isTouched()){speed=2;}
            else {speed=1.5f;}

        }else{
            if(Gdx.input.isTouched()){speed=2;}
            else {speed=2;}
        }}






    }


    private void updategrass() {
        grass = Assetmanager.platform;
        region = new TextureRegion(grass);
        region1 = new TextureRegion(grass);
        region1.flip(true, false);
        grass.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if(GameManager.getInstance().getGameState()!=Stategame.PAUSE){
        // Scroll is in texture units, so speed 1 moves one full texture height per second, and the
        // Repeat wrap tiles it.
        region.scroll(0, (-Gdx.graphics.getDeltaTime())*speed);
        region1.scroll(0, (-Gdx.graphics.getDeltaTime())*speed);}
        batch.draw(region, 0, 0, 40, 800);
        batch.draw(region1, 440, 0, 40, 800);
    }

}
