/*
 * One shared instance holds the game state that the actors check for pauses, and forwards platform
 * calls such as sharing, ads, leaderboards and sign-in to a listener given through
 * setGameEventListener. submitscore also records the last and best score in the same preferences
 * store that SoundManage uses.
 */
package com.br.drabenor.game.GameManage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.br.drabenor.game.Raceinterface;
import com.br.drabenor.game.State.Stategame;

public class GameManager implements Raceinterface {
    private Preferences preferences;
    private Raceinterface raceinterface;
    private static GameManager ourInstance = new GameManager();
    /**
     * Null until setGameState is called; null does not equal PAUSE, so the actors treat it as
     * running.
     */
    private  Stategame gameState;
    private static final String SCORE_PREFERENCE = "score";
    private static final String MAX_SCORE_PREFERENCE = "maxscore";
    private GameManager() {

    }
    public Stategame getGameState() {
        return gameState;
    }
    public void setGameState(Stategame gameState) {
        this.gameState = gameState;
    }

    /**
     * Must run before any forwarding method, since each one calls the listener directly and fails
     * on null.
     */
    public void setGameEventListener(Raceinterface eventListener){
        raceinterface = eventListener;
    }

    public static GameManager getInstance() {
        return ourInstance;
    }

    private Preferences getpreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    @Override
    public void Appshare() {
        raceinterface.Appshare();
    }

    @Override
    public void bannerad() {
        raceinterface.bannerad();
    }

    @Override
    public void hidebannerad() {
        raceinterface.hidebannerad();
    }

    @Override
    public void interstitialAd() {
        raceinterface.interstitialAd();
    }

    @Override
    public void directlink() {
        raceinterface.directlink();
    }

    @Override
    public void submitscore(int i) {
        // The listener runs first, so if it throws nothing is saved. With a stored best of 50,
        // submitting 40 saves score 40 and keeps 50; submitting 70 saves 70 for both.
        raceinterface.submitscore(i);
        Preferences prefs = getpreferences();
        prefs.putInteger(SCORE_PREFERENCE,i);
        prefs.flush();
        int maxscore=prefs.getInteger(MAX_SCORE_PREFERENCE,0);
        if(i>maxscore){
            prefs.putInteger(MAX_SCORE_PREFERENCE,i);
            prefs.flush();
        }
    }

    @Override
    public void moreapp() {
        raceinterface.moreapp();
    }

    @Override
    public void getLeaderboard() {
        raceinterface.getLeaderboard();
    }

    @Override
    public void loginGPGS() {
        raceinterface.loginGPGS();
    }
}
