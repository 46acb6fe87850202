/*
 * Callback contract that signals completion or delivers a loaded scoreboard list.
 */
package com.seldara.burningspace.app.util;

import java.util.List;

public interface IFBAsynchCallback {

	void onCompleted();

	void onScoreboardLoaded(List<ScoreboardEntry> listScore);
}
