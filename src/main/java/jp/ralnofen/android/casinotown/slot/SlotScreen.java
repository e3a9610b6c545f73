/*
 * Runs the slot game scene. The constructor and onResume load sounds, and initRenderer builds the
 * machine's five reels and restores saved statistics. Each frame, update advances the machine
 * according to its phase, posts the pending command and any phase change to Handlers, plays queued
 * sound events, stops requested loops and saves statistics when the machine reports a change. The
 * Handler callbacks read and write this screen's package fields: machine, the buttons,
 * pendingMessage and stateHandler. update uses machine with no null check, so initRenderer must
 * run first.
 */
package jp.ralnofen.android.casinotown.slot;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import jp.ralnofen.android.casinotown.common.DialogLayoutCallback;
import jp.ralnofen.android.casinotown.common.GameDialog;
import jp.ralnofen.android.casinotown.common.PreferenceStore;
import jp.ralnofen.android.casinotown.common.Renderer;
import jp.ralnofen.android.casinotown.common.SoundManager;

public final class SlotScreen extends BaseScene {
	/**
	 * Loaded in this order by SoundManager.loadSounds, both in the constructor and again in
	 * onResume.
	 */
	private static final int[] soundIds = new int[] { R.raw.kettei, R.raw.spin_start, R.raw.ycmse03,
			R.raw.spin, R.raw.stop, R.raw.bonus_stop1, R.raw.bonus_stop2, R.raw.bonus_stop3, R.raw.bonus_stop4,
			R.raw.drum_roll_spin, R.raw.three, R.raw.four, R.raw.five, R.raw.coin, R.raw.bet, R.raw.ycmse11 };

	SlotMachine machine = null;
	PreferenceStore preferences = null;
	SoundManager effectPlayer = null;
	/**
	 * Command code 1 to 8 for ControlMessageCallback, with 0 meaning none. update posts it while
	 * it is non-zero, and the callback resets it.
	 */
	int pendingMessage = 0;
	/**
	 * 65535 differs from phases 0 to 4, so the first update posts a button refresh when the
	 * machine starts in any of them.
	 */
	private int lastPhase = 65535;
	/**
	 * Once this is 1, update skips the phase work, command posting and button refreshes, but it
	 * still draws, plays sounds and saves statistics.
	 */
	private int gameOver = 0;
	ImageButton playButton = null;
	ImageButton autoButton = null;
	ImageButton stopButton = null;
	ImageButton linesButton = null;
	ImageButton betButton = null;
	ImageButton maxButton = null;
	ImageButton multiplierButton = null;
	View menuIcon = null;
	GameDialog dialog = null;
	ImageView coinGetIcon = null;
	/**
	 * 1 while the free coin notice runs. It is set in initRenderer when credits are zero or below.
	 */
	private int coinGetPending = 0;
	/**
	 * [0] is the notice stage (0 fade in, 1 hold, 2 fade out), [1] is the fade level from 0 to
	 * 255, and [2] counts the hold frames.
	 */
	int[] coinGetCounters = new int[3];
	/**
	 * Stream ids of looping sounds, indexed by event number, so looping event numbers must be
	 * below 10. update stores an id when a loop starts and zeroes it when the loop is stopped.
	 */
	int[] loopStreamIds = new int[10];
	/**
	 * Set to 1 straight away in initRenderer when there are credits, or when the free coin notice
	 * ends.
	 */
	int ready = 0;
	DialogLayoutCallback callback = new ScreenListener(this);
	DialogInterface.OnDismissListener dismissListener = new OptionDismissListener(this);

	private Handler eventHandler = new Handler(new ControlMessageCallback(this));

	private Handler gameOverHandler;

	private Handler buttonHandler = new Handler(new ButtonStateCallback(this));

	/**
	 * Package-visible because ControlMessageCallback posts to it after each command.
	 */
	Handler stateHandler = new Handler(new IdleStateCallback(this));

	private Handler fadeOutHandler = new Handler(new FadeOutHandler(this));

	private Handler fadeInHandler = new Handler(new FadeInHandler(this));

	public SlotScreen(RootActivity activity, View view) {
		super(activity, view);
		this.effectPlayer = new SoundManager(activity);
		SoundManager.loadSounds(activity, soundIds);
		this.preferences = new PreferenceStore(activity);
		this.gameOverHandler = new Handler(new GameOverHandler(this));
	}

	@Override
	protected final void onInit() {
		super.onInit();
		this.bindGLSurface(R.id.SlotGLSurface);
	}

	@Override
	protected final void onBeforeSwitch(int layoutId) {
		super.onBeforeSwitch(layoutId);
		// Clearing the field after dismissing stops onPause from dismissing the same dialog again.
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}

	}

	@Override
	public final void update(long time) {
		super.update(time);
		if (this.gameOver == 0) {
			switch (this.machine.gamePhase) {
			case 0:
				if (this.coinGetPending != 0) {
					// fade in, hold for 60 frames, then fade out the free coin notice
					if (this.coinGetCounters[0] == 0) {
						// The level rises by 4 per frame, so it passes 255 after 64 frames (4 × 64
						// = 256). It is then clamped to 255, credits are granted once, effect 15
						// plays and the buttons are refreshed.
						this.coinGetCounters[1] = this.coinGetCounters[1] + 4;
						if (this.coinGetCounters[1] >= 255) {
							this.machine.grantCredits();
							this.effectPlayer.play(15);
							this.stateHandler.sendEmptyMessage(0);
							this.coinGetCounters[0] = 1;
							this.coinGetCounters[1] = 255;
						}

						this.fadeInHandler.sendEmptyMessage(0);
					} else if (this.coinGetCounters[0] == 1) {
						this.coinGetCounters[2]++;
						// The hold ends on the 61st frame, when the count first exceeds 60.
						if (this.coinGetCounters[2] > 60) {
							this.coinGetCounters[0] = 2;
						}
					} else {
						// The fade out also takes 64 frames. When it ends, ready is set to 1,
						// which is the same state reached directly when credits were already above
						// zero.
						this.coinGetCounters[1] -= 4;
						if (this.coinGetCounters[1] < 0) {
							this.coinGetPending = 0;
							this.coinGetCounters[1] = 0;
							this.ready = 1;
						}

						this.fadeOutHandler.sendEmptyMessage(0);
					}
				}

				// The win timer runs on every phase 0 frame, including the frames of the notice.
				this.machine.updateWinTimer();
				break;
			case 1:
			case 2:
			case 3:
				// The phase is updated first, then each of the five reels is advanced and scrolled
				// in reel order.
				machine.updatePhase();

				for (int reel = 0; reel < 5; ++reel) {
					machine.advanceReel(reel);
					machine.scrollReel(reel);
				}
				break;
			case 4:
				// This runs only once, because gameOver leaves 0 on the same frame.
				this.gameOverHandler.sendEmptyMessage(0);
				this.gameOver = 1;
				break;
			default:
				break;
			}

			if (this.pendingMessage != 0) {
				this.eventHandler.sendEmptyMessage(0);
			}

			// Buttons refresh only when the phase differs from the last seen one, so each
			// transition (for example 3 to 1) posts exactly one refresh.
			if (this.lastPhase != this.machine.gamePhase) {
				this.lastPhase = this.machine.gamePhase;
				this.buttonHandler.sendEmptyMessage(0);
			}
		}

		// Drawing and the sound and save steps below run even after game over.
		this.machine.draw();
		// Events form a list of up to 10 entries that ends at 65535. A first entry of 65535 means
		// the list is empty, so clearing is skipped.
		if (this.machine.getEvent(0) != 65535) {
			for (int index = 0; index < 10; ++index) {
				int event = this.machine.getEvent(index);
				if (event == 65535) {
					break;
				}

				// the high bit marks a looping sound whose stream id is kept
				if ((event & Integer.MIN_VALUE) != 0) {
					// Masking off the high bit leaves the sound number, so 0x80000003 becomes 3.
					event &= Integer.MAX_VALUE;
					this.loopStreamIds[event] = this.effectPlayer.playLoop(event);
				} else {
					this.effectPlayer.play(event);
				}
			}

			this.machine.clearEvents();
		}

		// A pending command is an index into loopStreamIds. It stops that looping stream and
		// forgets its id.
		if (this.machine.getPendingCommand() != 65535) {
			SoundManager.stopSound(this.loopStreamIds[this.machine.getPendingCommand()]);
			this.loopStreamIds[this.machine.getPendingCommand()] = 0;
			this.machine.clearPendingCommand();
		}

		// Any non-zero value saves all 15 statistics in prefKeys order. initRenderer reads them
		// back in the same order.
		if (this.machine.isChanged() != 0) {
			SlotParams stats = this.machine.stats;
			int[] values = { stats.totalSpin, stats.totalBet, stats.maxWin, stats.maxCredits, stats.hitSpin,
					stats.outSpin, stats.maxWinStreak, stats.maxLoseStreak, stats.lastResult, stats.credits,
					stats.winStreak, stats.loseStreak, stats.bgmVolume, stats.seVolume, stats.initFlag };
			this.preferences.save(SlotConstants.prefKeys, values);
			this.machine.clearChanged();
		}

	}

	@Override
	protected final void initRenderer(Renderer renderer) {
		super.initRenderer(renderer);
		// The machine is created here because it needs the renderer. Every frame in update depends
		// on it.
		this.machine = new SlotMachine(renderer);

		// Each of the five reels has 21 rows. The inner loops set the texture and size on all 21
		// sprites of the current reel.
		for (int reel = 0; reel < 5; ++reel) {
			for (int row = 0; row < 21; ++row) {
				for (int sprite = 0; sprite < 21; ++sprite) {
					machine.reels[reel].sprites[sprite].setTexture(R.drawable.sl_picture01);
				}

				// Rows sit 96 pixels apart going down from y 368. For example, row 2 is at 368 −
				// 192 = 176.
				machine.setSymbolRect(reel, row, SlotConstants.reelX[reel], 368.0F - row * 96);

				for (int sprite = 0; sprite < 21; ++sprite) {
					machine.reels[reel].sprites[sprite].setSize(110, 96);
				}

				// The table holds 21 ids per reel, so reel 2, row 4 reads index 46.
				machine.reels[reel].symbols[row] = PayTable.reelSymbolIds[reel * 21 + row];
				// symbols are laid out five to a line in the texture atlas
				int column = machine.reels[reel].symbols[row] % 5;
				int line = machine.reels[reel].symbols[row] / 5;
				float left = column * 110 / 1024.0F;
				float top = line * 96 / 256.0F;
				machine.reels[reel].sprites[row].setTexCoords(left, top, 0.107421875F + left, 0.375F + top);
				// Records each row's starting y before any scrolling happens.
				machine.reels[reel].offsets[row] = machine.reels[reel].sprites[row].getY();
				// Rows 0 to 5 are shown, rows 1 to 3 in the reel window; rows 6 to 20 start hidden.
				if (row > 5) {
					machine.reels[reel].sprites[row].hide();
				} else {
					machine.reels[reel].sprites[row].show();
				}
			}
		}

		// update starts with an empty event list and no pending loop stop.
		this.machine.clearEvents();
		this.machine.clearPendingCommand();
		SlotParams stats = this.machine.stats;
		int[] values = new int[SlotConstants.prefKeys.length];
		// values is filled in prefKeys order, mirroring the save in update.
		this.preferences.load(SlotConstants.prefKeys, values);
		stats.totalSpin = values[0];
		stats.totalBet = values[1];
		stats.maxWin = values[2];
		stats.maxCredits = values[3];
		stats.hitSpin = values[4];
		stats.outSpin = values[5];
		stats.maxWinStreak = values[6];
		stats.maxLoseStreak = values[7];
		stats.lastResult = values[8];
		stats.credits = values[9];
		stats.winStreak = values[10];
		stats.loseStreak = values[11];
		stats.bgmVolume = values[12];
		stats.seVolume = values[13];
		stats.initFlag = values[14];
		// Posted after the statistics are restored, so the idle refresh sees the loaded credits.
		this.stateHandler.sendEmptyMessage(0);
		// The volumes are read again from their own keys, replacing values[12] and values[13].
		// They are stored as percentages, so 50 becomes 0.5.
		stats.bgmVolume = this.preferences.get(SlotConstants.prefKeys[12]);
		stats.seVolume = this.preferences.get(SlotConstants.prefKeys[13]);
		this.effectPlayer.setBgmVolume(stats.bgmVolume * 0.01F);
		this.effectPlayer.setSeVolume(stats.seVolume * 0.01F);
		// With no credits, the free coin notice in update runs first and sets ready when it
		// finishes.
		if (this.machine.stats.credits <= 0) {
			this.coinGetIcon = this.getView().findViewById(R.id.sl_co_get_coin);
			this.coinGetPending = 1;
		} else {
			this.ready = 1;
		}

	}

	@Override
	protected final void onResume() {
		// onPause released the sounds, so a resumed scene loads them again at the saved volumes.
		if (this.effectPlayer == null) {
			this.effectPlayer = new SoundManager(this.getActivity());
			SoundManager.loadSounds(this.getActivity(), soundIds);
			this.effectPlayer.setBgmVolume(this.preferences.get(SlotConstants.prefKeys[12]) * 0.01F);
			this.effectPlayer.setSeVolume(this.preferences.get(SlotConstants.prefKeys[13]) * 0.01F);
		}

		super.onResume();
	}

	@Override
	public final void onPause() {
		// effectPlayer is set to null so that onResume knows to create and load the sounds again.
		super.onPause();
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}

		if (this.effectPlayer != null) {
			this.effectPlayer.release();
			SoundManager.releaseAll();
			this.effectPlayer = null;
		}

	}

	@Override
	public final void onBindViews() {
		super.onBindViews();
		// The Handler callbacks use these button fields without null checks, so views must be
		// bound before those callbacks run.
		this.multiplierButton = this.getView().findViewById(R.id.sl_btn01);
		this.multiplierButton.setOnClickListener(new ContinueClickListener(this));
		this.autoButton = this.getView().findViewById(R.id.sl_font_auto01);
		this.autoButton.setOnClickListener(new StopButtonListener(this));
		this.stopButton = this.getView().findViewById(R.id.sl_font_stop01);
		this.stopButton.setOnClickListener(new ReturnToSlotListener(this));
		this.playButton = this.getView().findViewById(R.id.sl_font_play01);
		this.playButton.setOnClickListener(new SpinStartListener(this));
		this.linesButton = this.getView().findViewById(R.id.sl_font_lines01);
		this.linesButton.setOnClickListener(new BetMaxListener(this));
		this.betButton = this.getView().findViewById(R.id.sl_font_bet01);
		this.betButton.setOnClickListener(new BetMinListener(this));
		this.maxButton = this.getView().findViewById(R.id.sl_font_max01);
		this.maxButton.setOnClickListener(new PlayButtonListener(this));
		this.menuIcon = this.getView().findViewById(R.id.sl_me_menuicon);
		// The menu stays disabled until onAnimationFinished enables it.
		this.menuIcon.setEnabled(false);
		this.menuIcon.setOnClickListener(new OptionButtonListener(this));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected final void onAnimationFinished() {
		super.onAnimationFinished();
		// The icon is null if onBindViews has not run yet.
		if (this.menuIcon != null) {
			this.menuIcon.setEnabled(true);
		}

	}
}
