/*
 * Draws the road between the grass strips, from x 40 to 440, scrolling it down faster as unpaused
 * play time grows and while the screen is touched. act picks the speed and draw scrolls by it,
 * each only when not paused.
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

public class roadbg extends Actor  {

    private int time;
    private float timer;
    private float speed=0;
    TextureRegion region;
    public roadbg() {
        region = new TextureRegion(Assetmanager.road);
        region.flip(true,false);
        // Repeat wrap on the shared road texture lets the scrolled region tile instead of clamping
        // at its edge.
        Assetmanager.road.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(GameManager.getInstance().getGameState()!=Stategame.PAUSE){
            timer=timer+2*delta;
            if(timer>=1){time=time+1;timer=-1;}


            // Faster than the grass: 0.5 or 1 up to time 30, 1 or 1.5 up to 60, 1.5 or 2.5 up to
            // 120, then 3 or 3.5, the higher value while touched.
            if(time<=30)
            {
                if(Gdx.input.isTouched()){speed=1;}
                else {speed=.5f;}

            }else if(time>=30 && time<=60){
                if(Gdx.input.isTouched()){speed=1.5f;}
                else {speed=1f;}
            }else if (time>=60 && time<=120){
                if(Gdx.input.isTouched()){speed=2.5f;}
                else {speed=1.5f;}

            }else{
                if(Gdx.input.isTouched()){speed=3.5f;}
                else {speed=3;}
            }}
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if(GameManager.getInstance().getGameState()!=Stategame.PAUSE){
        region.scroll(0,(-Gdx.graphics.getDeltaTime())*speed);}
        batch.draw(region,40,0,400,800);

    }
}
