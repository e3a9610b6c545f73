package jp.ralnofen.android.casinotown.slot;

/**
 * The slot's data. Symbols 0 to 9 lie five to a line in sl_picture01; 0 is the scatter, 1 the
 * WILD.
 */
final class PayTable {
	/** Reel r's strip of 21 lies at r * 21 to r * 21 + 20. */
	static final int[] reelSymbolIds = {
			2, 5, 8, 3, 0, 9, 6, 4, 7, 1, 5, 9, 2, 8, 6, 3, 7, 9, 4, 8, 6,
			9, 3, 7, 5, 8, 2, 6, 0, 4, 9, 7, 1, 8, 5, 6, 3, 9, 7, 2, 8, 4,
			4, 8, 6, 9, 1, 7, 3, 5, 8, 0, 6, 9, 2, 7, 4, 8, 5, 9, 6, 3, 7,
			7, 1, 9, 4, 6, 8, 5, 3, 9, 2, 7, 0, 6, 8, 4, 9, 5, 7, 3, 8, 6,
			6, 9, 4, 7, 2, 8, 5, 9, 0, 3, 6, 8, 7, 1, 9, 4, 5, 8, 6, 7, 3
	};

	/** The row of each reel on a line: 0 top, 1 middle, 2 bottom. */
	static final int[][] paylines = {
			{ 1, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0 }, { 2, 2, 2, 2, 2 }, { 0, 1, 2, 1, 0 },
			{ 2, 1, 0, 1, 2 }, { 0, 0, 1, 2, 2 }, { 2, 2, 1, 0, 0 }, { 1, 0, 0, 0, 1 },
			{ 1, 2, 2, 2, 1 }, { 0, 1, 1, 1, 0 }, { 2, 1, 1, 1, 2 }, { 1, 0, 1, 2, 1 },
			{ 1, 2, 1, 0, 1 }, { 0, 1, 0, 1, 0 }, { 2, 1, 2, 1, 2 }, { 1, 1, 0, 1, 1 },
			{ 1, 1, 2, 1, 1 }, { 0, 0, 2, 0, 0 }, { 2, 2, 0, 2, 2 }, { 0, 2, 0, 2, 0 },
			{ 2, 0, 2, 0, 2 }, { 1, 0, 2, 0, 1 }, { 1, 2, 0, 2, 1 }, { 0, 2, 2, 2, 0 },
			{ 2, 0, 0, 0, 2 }
	};

	/** Per symbol, the pay for five, four, three and two on a line; the scatter's is times the lines. */
	static final int[][] payouts = {
			{ 50, 10, 3, 0 }, { 1000, 200, 50, 5 }, { 500, 100, 25, 2 }, { 300, 75, 20, 2 },
			{ 200, 50, 15, 0 }, { 150, 40, 10, 0 }, { 100, 30, 8, 0 }, { 75, 20, 5, 0 },
			{ 50, 15, 5, 0 }, { 40, 10, 4, 0 }
	};

	/** The multipliers that sl_btn01 cycles through. */
	static final int[] lineMultipliers = { 1, 2, 5, 10 };
}
