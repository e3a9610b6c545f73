/*
 * Fixed layout values for the slot screen: x positions for five reel frames and reel sprites, and
 * y positions for three rows. It also holds the preference key names and position and size pairs
 * for twenty-five paylines. prefKeys is read by index, so entries must keep their order. For
 * example, TitleScene reads index 12 and gets BGM_VOLUME.
 */
package jp.ralnofen.android.casinotown.slot;

public final class SlotConstants {

    /**
     * Five positions 114 apart; each float in reelX is 5 more than the matching frameX.
     */
    public static final int frameX[] = {
            112, 226, 340, 454, 568
    };
    public static final float reelX[] = {
            117F, 231F, 345F, 459F, 573F
    };
    /**
     * Three rows spaced 96 apart.
     */
    public static final int rowY[] = {
            72, 168, 264
    };
    /**
     * Each float is 8 more than the matching rowY entry.
     */
    private static final float rowYf[] = {
            80F, 176F, 272F
    };
    // User profile vars.
    public static final String prefKeys[] = {
            "TOTAL_SPIN", "TOTAL_BET", "MAX_WIN", "MAX_CREDITS", "HITSPIN",
            "OUTSPIN", "MAX_SPINHITCOMBO", "MAX_SPINOUTCOMBO",
            "PREV_SPINRESULT", "MY_CREDITS", "NOW_SPINHITCOMBO",
            "NOW_SPINOUTCOMBO", "BGM_VOLUME", "SE_VOLUME", "INIT_FLAG"
    };
    /**
     * Twenty-five pairs, parallel to paylineSize.
     */
    public static final int paylinePos[][] = {
            {
                    27, 181
            }, {
            27, 68
    }, {
            27, 288
    }, {
            27, 69
    }, {
            27, 112
    }, {
            101, 45
    }, {
            105, 117
    }, {
            105, 96
    }, {
            104, 90
    }, {
            24, 96
    }, {
            27, 98
    }, {
            104, 43
    }, {
            26, 141
    }, {
            104, 20
    }, {
            102, 163
    }, {
            24, 53
    }, {
            24, 148
    }, {
            103, 90
    }, {
            103, 102
    }, {
            25, 101
    }, {
            25, 95
    }, {
            107, 96
    }, {
            108, 92
    }, {
            26, 94
    }, {
            104, 95
    }
    };
    /**
     * The first three entries are 700 by 80. The remaining twenty-two are all 700 by 256.
     */
    public static final int paylineSize[][] = {
            {
                    700, 80
            }, {
            700, 80
    }, {
            700, 80
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }, {
            700, 256
    }
    };
}
