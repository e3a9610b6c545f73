/*
 * Plain public fields with no checks; other code and the tests read and set them directly, as when
 * a test sets credits to 3 to force a low balance.
 */
package jp.ralnofen.android.casinotown.slot;

/**
 * The player's credits, stats and volumes; all but totalWon are saved under
 * SlotConstants.prefKeys.
 */
public final class SlotParams {
	public int totalSpin;
	public int totalBet;
	public int maxWin;
	public int maxCredits;
	public int hitSpin;
	public int outSpin;
	public int maxWinStreak;
	public int maxLoseStreak;
	/** 1 after a win, 2 after a loss. */
	public int lastResult;
	public int credits;
	public int winStreak;
	public int loseStreak;
	/** 0 to 100. */
	public int bgmVolume;
	/** 0 to 100. */
	public int seVolume;
	public int initFlag;
	/** Paid out in all, not saved. */
	public int totalWon;
}
