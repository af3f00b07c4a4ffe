/*
 * Platform services the game reaches through HelloWorld: ads, achievements, leaderboard scores,
 * store pages and dashboards.
 */
package com.velbeto.match3Girls;

public interface IActivityRequestHandler {
	
	void showAds(boolean show);
	void UnlockAchivement(String achivementID);
	void postScore(int score,int level);
	void GetLevelInMarket(int level);
	void ShowScoreLoop();
	void ShowVideoAd();
	void ShowMorGames();
}
