package com.br.drabenor.game.State;

/**
 * The race's state, kept in GameManager: RESUME while it runs, PAUSE on the pause panel, OVER after
 * a crash.
 */
public enum Stategame {
    /**
     * RaceTest expects RESUME after Play and PAUSE after BACK.
     */
    PAUSE, RESUME, OVER
}
