/*
 * Shows a speed badge for 40, 60 or 100 near the top of the screen, then removes itself and frees
 * its textures and font once its timer floors to 1.
 */
package com.br.drabenor.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Speedcounter extends Actor {

    /**
     * Cleared by setShown or right after the first draw of the 100 badge, so that badge shows for
     * one frame while 40 and 60 stay until removal.
     */
    private boolean shown=true;
    float timer;
    private Texture s40,s60,s100;
    private  int speed;
    private BitmapFont bitmapFont;
    public Speedcounter(int speed) {
        setWidth(200);
        setHeight(150);
        setX(200);
        setY(700);
        this.speed=speed;
        s40=new Texture(Gdx.files.internal("Platform/speed40.png"));
        s60=new Texture(Gdx.files.internal("Platform/speed60.png"));
        s100=new Texture(Gdx.files.internal("Platform/speed100.png"));
        bitmapFont = new BitmapFont(Gdx.files.internal("racefont.fnt"), Gdx.files.internal("racefont.png"), false);
    }
    public void setShown(boolean aBoolean){shown=aBoolean;}

    @Override
    public void act(float delta) {
        super.act(delta);
        // timer grows by 2 per second, so floor(timer) reaches 1 after 0.5 s and the actor removes
        // itself from its stage.
        timer=timer+2*delta;
        // Removal comes before disposal so the stage no longer draws this actor once its textures
        // are freed.
        if(getint()==1){
            remove();
            s40.dispose();
            s60.dispose();
            s100.dispose();
            bitmapFont.dispose();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if(shown){
            // Any other speed draws nothing; textures are drawn at their own size, not the 200 by
            // 150 set in the constructor.
            if(speed==40){
                batch.draw(s40, getX(),getY());
            }else if(speed==60){
                batch.draw(s60, getX(),getY());
            }else if(speed==100){
                batch.draw(s100, getX(),getY());shown=false;
            }
        }
    }
    private  int getint() {
        return (int) Math.floor(timer);
    }
}
