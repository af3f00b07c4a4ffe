// Stand-in for the OpenFeint SDK: keeps each submitted score with its leaderboard and reports
// success.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.List;

public class Score {

	public static final List<Score> submitted = new ArrayList<Score>();

	public final long score;
	public final String displayText;
	public Leaderboard leaderboard;

	public Score(long score, String displayText) {
		this.score = score;
		this.displayText = displayText;
	}

	public void submitTo(Leaderboard board, SubmitToCB cb) {
		leaderboard = board;
		submitted.add(this);
		cb.onSuccess(true);
	}

	public static abstract class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);
		public abstract void onFailure(String exceptionMessage);
	}
}
