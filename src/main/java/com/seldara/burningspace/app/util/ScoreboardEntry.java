package com.seldara.burningspace.app.util;

/**
 * One row of the app's Facebook scoreboard: the account id, its name and its score.
 */
public class ScoreboardEntry {

	private final String id;
	private final String name;
	private final int score;

	public ScoreboardEntry(String id, String name, int score) {
		this.id = id;
		this.name = name;
		this.score = score;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getScore() {
		return score;
	}
}
