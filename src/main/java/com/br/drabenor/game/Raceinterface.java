/*
 * Declares nine platform hooks the game can call, covering ads, scores, leaderboard, sharing,
 * links and sign-in.
 */
package com.br.drabenor.game;

public interface Raceinterface {

    void bannerad();
    void interstitialAd();
    void hidebannerad();
    void submitscore(int score);
    void moreapp();
    void Appshare();
    void getLeaderboard();
    void directlink();
    void loginGPGS();
}
