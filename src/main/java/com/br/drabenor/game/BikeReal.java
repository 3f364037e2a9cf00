/*
 * Root libGDX game: the constructor registers the platform callback with the GameManager
 * singleton, create() loads shared assets before opening the menu screen, and dispose() releases
 * them.
 */
package com.br.drabenor.game;

import com.badlogic.gdx.Game;
import com.br.drabenor.game.GameManage.Assetmanager;
import com.br.drabenor.game.GameManage.GameManager;

public class BikeReal extends Game {
    public BikeReal(Raceinterface raceinterface) {
        GameManager.getInstance().setGameEventListener(raceinterface);
    }

    @Override
    public void create() {
        Assetmanager.load();
        setScreen(new MenuScreen(this));

    }

    @Override
    public void dispose() {
        Assetmanager.dispose();
    }
}
