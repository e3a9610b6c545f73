/*
 * Sums the frame intervals passed to advance until reset sets the total back to zero.
 */
package jp.ralnofen.android.casinotown.common;

/**
 * Adds up the intervals it is given.
 */
public final class ElapsedTimer {
	private long elapsed = 0;

	public void advance(long interval) {
		elapsed += interval;
	}

	public long getElapsed() {
		return elapsed;
	}

	public void reset() {
		elapsed = 0;
	}
}
