/*
 * Menu dialog callback for the slot screen. For the status layout it computes integer percentages
 * from the machine stats and writes twelve newline-separated values into a bitmap text view. For
 * the option layout it sets two seek bars to the stored volumes and attaches listeners that write
 * changes back to the stats. It saves both volumes to preferences when the option layout closes.
 * The seek listeners reach the machine and effect player through the package-visible scene field.
 */
package jp.ralnofen.android.casinotown.slot;

import android.view.View;
import android.widget.SeekBar;
import jp.ralnofen.android.casinotown.common.DialogLayoutCallback;

final class ScreenListener implements DialogLayoutCallback {

    final SlotScreen scene;

    ScreenListener(SlotScreen scene) {
        this.scene = scene;
    }

    /**
     * Only the option layout triggers a save; other layouts close without writing preferences.
     */
    public final void onLayoutClosed(int layout) {
        if (layout == R.layout.menu_common_option) {
            SlotParams params = this.scene.machine.stats;
            scene.preferences.putInt("BGM_VOLUME", params.bgmVolume);
            scene.preferences.putInt("SE_VOLUME", params.seVolume);
        }
    }

    public final void onLayoutCreated(View view, int layout) {
        SlotParams params = scene.machine.stats;

        if (layout == R.layout.menu_slot_status) {
            int hitRatio = 0;
            int outRatio = 0;
            int payoutRatio = 0;

            // With no spins recorded, all three ratios stay 0.
            if (params.totalSpin != 0) {
                // Integer division truncates: with hitSpin 7 and totalSpin 30, 700 / 30 gives 23.
                hitRatio = params.hitSpin * 100 / params.totalSpin;
                outRatio = params.outSpin * 100 / params.totalSpin;

                // Amount won as a percentage of amount bet: with totalWon 450 and totalBet 600,
                // 45000 / 600 gives 75.
                payoutRatio =
                        (params.totalWon * 100)
                                / params.totalBet;
            }

            BitmapTextView statusText = view.findViewById(R.id.slot_status_parameter);
            // The order of appends fixes which line each value occupies: spins, bet, won, payout
            // percent, and so on to the two streak maxima.
            statusText.setDisplayText(new StringBuilder()
                    .append(params.totalSpin).append("\n")
                    .append(params.totalBet).append("\n")
                    .append(params.totalWon).append("\n")
                    .append(payoutRatio).append("\n")
                    .append(params.maxWin).append("\n")
                    .append(params.maxCredits).append("\n")
                    .append(params.hitSpin).append("\n")
                    .append(hitRatio).append("\n")
                    .append(params.outSpin).append("\n")
                    .append(outRatio).append("\n")
                    .append(params.maxWinStreak).append("\n")
                    .append(params.maxLoseStreak)
                    .toString());
        } else if (layout == R.layout.menu_common_option) {
            // Both bars use a 0–100 range, matching the 0.01 scaling their listeners apply to the
            // stored value.
            SeekBar bar = view.findViewById(R.id.seekBar1);
            bar.setMax(100);
            bar.setProgress(params.bgmVolume);
            bar.setOnSeekBarChangeListener(new BgmSeekListener(this));

            bar = view.findViewById(R.id.seekBar2);
            bar.setMax(100);
            bar.setProgress(params.seVolume);
            bar.setOnSeekBarChangeListener(new SeVolumeSeekListener(this));
        }
    }
}
