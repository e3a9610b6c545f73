/*
 * Runs a five-reel, 25-line slot game: it builds the reel and highlight sprites, moves each reel
 * every frame, records the stopped 5x3 grid, scores paylines and scatters into winTotal and stats,
 * then steps through a display of each winning line. gamePhase drives the flow: startSpin sets 1,
 * updatePhase turns that into 2 and starts the reels, the stop of reel 4 in advanceReel or
 * settleReels scores the grid and sets 3, and updatePhase in phase 3 shows the wins before
 * reaching 4 (no credits), restarting the display or auto-spinning. Events go into a 10-slot queue
 * where 0xFFFF marks a free slot, pendingCommand holds one command or 0xFFFF, and changed tells
 * callers that stats moved.
 */
package jp.ralnofen.android.casinotown.slot;

import jp.ralnofen.android.casinotown.common.Renderer;
import jp.ralnofen.android.casinotown.common.ScoreDisplay;
import jp.ralnofen.android.casinotown.common.Sprite;

/** スロットタスク */
public final class SlotMachine {

	/** スロット : リール		*/
	public SymbolSet reels[] = new  SymbolSet[5];
	private int reelPhase[] = new int[5];
	/** スロット : リールの現在の速度	*/
	private float reelSpeed[] = new float[5];
	/** スロット : リールの状態		*/
	private int reelState[] =new int[5];
	/** スロット : リールが減速を始めるまでの時間、停止中は基準にするシンボル番号 */
	private int reelDelay[]=new int[5];

	/** 背景の絵					*/
	private Sprite background=new Sprite(null);
	
	/** ペイラインの絵			*/
	private Sprite paylineSprites[] =new Sprite[25];
	/** シンボルの枠			*/
	private Sprite symbolFrames[][] = new Sprite[25][5];	
	/** シンボルの点灯枠			*/
	private Sprite symbolLights[][] = new Sprite[25][5];
	/** 当選シンボルの枠			*/
	private Sprite winFrames[]= new Sprite[25];
	
	/** リーチだよ、云う絵		*/
	private Sprite reachSprite = new Sprite(null);
	/**
	 * draw advances reachFrameIndex every 6 drawn frames while the reach sprite is visible,
	 * cycling 0 to 3.
	 */
	private int reachFrameCounter, reachFrameIndex;	

	/**
	 * When nonzero, updatePhase starts the next spin by itself after the win display; it is set
	 * back to 0 once credits fall below bet.
	 */
	public int autoPlay;
	/** Index of the current entry of PayTable.lineMultipliers */
	public int multiplierIndex;
	/**
	 * Multiplies the win in evaluateWins together with coinMultiplier, and scales the canBetMax
	 * threshold.
	 */
	public int lineMultiplier = 1;
	/**
	 * Second factor on the win, e.g. a raw win of 10 with coinMultiplier 2 and lineMultiplier 3
	 * pays 60.
	 */
	public int coinMultiplier = 1;

	
	/** ペイラインの数			*/
	public int activeLines;
	
	/** 停止したシンボルの種類 [リール][段]	*/
	private int symbolIds[][] = new int[5][3];
	
	/** 停止したシンボルのリール上の番号 [リール][段]	*/
	private int symbolRows[][] = new int[5][3];

	/** ベット額 */
	public int bet = 1;

	
	/** WINに表示する数 */
	private int winTotal;
	
	public int sameReelCount;
	
	/** ライン上に何個シンボルが乗ってるか 1列目、2列目、…の順*/ 
	private int[] lineMatches = new int[25];
	
	/** それぞれのライン上に、WILDはある？ 何が乗ってたらWILDか*/ 
	private int[] lineWilds = new int[25];
	
	/** スキャッターがいくつ 場上にあるか*/
	private int scatterCount= 0;
	
	/**
	 * 0xFFFF means idle; any other value makes updateWinTimer show the active paylines while it
	 * counts down to 0 and then fade them out.
	 */
	public int winTimer= 0xffff;

	
	// ////////////////////////////////////////////////////
	// メソッド
	// ////////////////////////////////////////////////////

	private int changed = 0;
	/**
	 * Credits and lifetime counters; evaluateWins caps the counters and credits at 9999999 and the
	 * streak records at 99.
	 */
	public SlotParams stats=new SlotParams();
	
	/*
	 * コンストラクタ
	 */
	
	public SlotMachine(Renderer renderer) {
		// Builds the five reels and every sprite once. Reels sit 114 px apart, from x 117 to 573.
		//リールの位置を作る
		reels[0] = new SymbolSet(this, renderer, SlotConstants.reelX[0]);
		reels[1] = new SymbolSet(this, renderer, SlotConstants.reelX[1]);
		reels[2] = new SymbolSet(this, renderer, SlotConstants.reelX[2]);
		reels[3] = new SymbolSet(this, renderer, SlotConstants.reelX[3]);
		reels[4] = new SymbolSet(this, renderer, SlotConstants.reelX[4]);
		
		activeLines = 1;
		//各種スロットのステート変数クリア
		gamePhase =0;
		bonusMode = 0;
		phaseCounters[0] = 0;
		phaseCounters[1] = 0;
		phaseCounters[2] = 0;
		phaseCounters[3] = 0;
		
		for (int i = 0; i < 5; ++i) {
			reelSpeed[i] = 0;
			reelDelay[i] = 0;
			reelPhase[i] = 0;
		}
		
		this.background= new Sprite(renderer);
		this.background.setTexture(R.drawable.sl_bg01);
		this.background.setPosition(0,0,0);
		this.background.setSize(800,480);
		//800/1024=0.78125f
		this.background.setTexCoords(0, 0, 0.78125f, 0.9375f);
		
		
		//ペイラインを作る
		
		for (int i = 0; i < 25; i++) {
			
			this.paylineSprites[i] = new Sprite(renderer);
			
			//テクスチャ上のV座標
			float offset;
			if (0 <= i && i <= 5) {
			
				this.paylineSprites[i].setTexture(R.drawable.sl_line01);
				
				if (0 <= i && i <= 2) {
					offset =i * 80 / 1024f;
				} else {
					offset = ((i - 3) * 256 + 256) / 1024f;
				}
			} else if (6 <= i && i <= 9) {
				this.paylineSprites[i].setTexture(R.drawable.sl_line02);
				
				offset=(i - 6) * 256 / 1024f;
			} else if (10 <= i && i <= 13) {
				this.paylineSprites[i].setTexture(R.drawable.sl_line03);
				offset = (i - 10) * 256 / 1024f;
				
			} else if (14 <= i && i <= 17) {
				this.paylineSprites[i].setTexture(R.drawable.sl_line04);
				offset = (i - 14) * 256 / 1024f;
			}else if (18 <= i && i <= 21) {
				this.paylineSprites[i].setTexture(R.drawable.sl_line05);
				offset = (i - 18) * 256 / 1024f;
			}else {
				this.paylineSprites[i].setTexture(R.drawable.sl_line06);
				offset = (i - 22) * 256 / 1024f;	
			}
			

			// Each sprite is drawn once at the offscreen point 2048,2048 and hidden before it gets
			// its real position, so it stays unseen until show().
			this.paylineSprites[i].moveTo(2048,2048);
			
			this.paylineSprites[i].setSize(SlotConstants.paylineSize[i][0],SlotConstants.paylineSize[i][1]);
			
			// The texture rectangle is the line's pixel size divided by 1024, starting at the V
			// offset chosen above.
			this.paylineSprites[i].setTexCoords(0f, offset, (float)SlotConstants.paylineSize[i][0] / 1024, ((float)SlotConstants.paylineSize[i][1] / 1024 + offset));			
			this.paylineSprites[i].draw();
			this.paylineSprites[i].hide();
			this.paylineSprites[i].moveTo(SlotConstants.paylinePos[i][0],SlotConstants.paylinePos[i][1]);
		}
			
		//フレームを作る
		for (int i = 0; i < 25; i++) {
			for (int j = 0; j < 5; j++) {
			
				this.symbolFrames[i][j] = new Sprite(renderer);
				//用いるテクスチャを指定
				this.symbolFrames[i][j].setTexture(R.drawable.sl_frame01);
				this.symbolFrames[i][j].setPosition(2048.0f,2048.0f,1.0f);
				this.symbolFrames[i][j].setSize(120, 110);
				//v1f=120μ(0～7)/512f, v0f=110f(0～8)/1024f, +120/512, +110/1024
				//0.234375 0.107421875 120/512, 110/1024		
				float v1 = 120*(i/9)/512f;
				float v0 = 110*(i%9)/1024f;				
				this.symbolFrames[i][j].setTexCoords(v1, v0, 0.234375f+v1, 0.107421875f +v0);
				this.symbolFrames[i][j].draw();
				this.symbolFrames[i][j].hide();
				this.symbolFrames[i][j].setPosition(0.0f,0.0f,1.0f);
				
				this.symbolLights[i][j] = new Sprite(renderer);
				//用いるテクスチャを指定
				this.symbolLights[i][j].setTexture(R.drawable.sl_frame_light01);
				this.symbolLights[i][j].setPosition(2048.0f,2048.0f,1.0f);
				this.symbolLights[i][j].setSize(120, 110);
				// Lights start at half alpha; updatePhase resets them to 0.5 when shown and fades
				// them afterwards.
				this.symbolLights[i][j].setTexCoords(0, 0, 0.9375f, 0.859375f);
				this.symbolLights[i][j].setAlpha(0.5f);
				this.symbolLights[i][j].draw();
				this.symbolLights[i][j].hide();
				this.symbolLights[i][j].setPosition(0.0f,0.0f,1.0f);
				
				
			}
			
			// updatePhase places these only for reels 0-4, to mark scatter cells.
			this.winFrames[i] = new Sprite(renderer);
			//用いるテクスチャを指定
			this.winFrames[i].setTexture(R.drawable.sl_frame02);
			this.winFrames[i].setPosition(2048.0f,2048.0f,1.0f);
			this.winFrames[i].setSize(120, 110);
			this.winFrames[i].setTexCoords(0, 0, 0.9375f, 0.859375f);
			this.winFrames[i].draw();
			this.winFrames[i].hide();
			this.winFrames[i].setPosition(0.0f,0.0f,1.0f);
			
		}
		
		this.reachSprite= new Sprite(renderer);
		//リーチ絵を作る
		this.reachSprite.setTexture(R.drawable.sl_reach01_a01);
		//位置を指定
		this.reachSprite.moveTo(256+80f, 0+64+2f);
		this.reachSprite.setSize(128,310);
		// The reach sheet holds four 128-px frames; U 0 to 0.25 is the first, and draw moves along
		// the others.
		this.reachSprite.setTexCoords(0f, 0f,0.25f, 0.60546875f);			
		this.reachSprite.hide();
		
		
	
		this.scoreDisplay = new ScoreDisplay(renderer);
		
	}
	
	/**
	 * The alpha goes in the third setPosition argument, the same slot setSymbolRect fills from
	 * alphas, so later moves keep it.
	 */
	private static void setSymbolAlpha(SymbolSet sset, int index, float alpha) {
		sset.alphas[index] = alpha;
		sset.sprites[index].setPosition(sset.lefts[index], sset.offsets[index], sset.alphas[index]);
	}

	/**
	 * Only acts once the reel is stopped (state 0): each strip entry whose row state is 1-3 writes
	 * its symbol into row state-1, and symbolRows keeps its strip index for highlighting. Rows
	 * that no entry fills keep the 255 set by startSpin.
	 */
	private void recordSymbols(int reel) {
		//段の状態1-3のシンボルだけ書き込む
		if (reelState[reel] == 0) {
			for (int i = 0; i < 21; ++i) {
				if (reels[reel].states[i] != 0) {
					symbolIds[reel][reels[reel].states[i] - 1] = reels[reel].symbols[i];
					symbolRows[reel][reels[reel].states[i] - 1]=i;
				}
			}
			
			
		}
	}

	/**
	 * Walks each active line from reel 0 across pairs of neighbouring cells, counting matching
	 * pairs in lineMatches[i] and stopping at the first failure or a scatter (symbol 0) on the
	 * left; a count of n means n+1 matching cells from reel 0. E.g. A A A B C gives 2: two
	 * matches, then B is neither A nor WILD (1). Then it adds scatter pay, updates stats and
	 * applies the multipliers.
	 */
	private void evaluateWins() {
	
					for (int i = 0; i < activeLines; i++) {
					
					//１から順に、ペイラインのマス目を大きくしながらチェック処理を行う
					//　1列目～5列目までチェック　リール全部停まったらこのメソッド呼ばれる
					for (int j = 0; j < 4; j++) {
						
						//シンボル0ならループを抜ける
						if (symbolIds[j][PayTable.paylines[i][j]]==0) break;
						
						
						
						// symleft and symright are the line's cells on reels j and j+1, taken
						// through the row indices in PayTable.paylines.
						int symleft = symbolIds[j][PayTable.paylines[i][j]] ;
						int symright =symbolIds[j+1][PayTable.paylines[i][j+1]] ;
						
						
							if (symleft == symright) {
								//同じ文字ならヒット↑
								lineMatches[i]++;
							} else if (symright == 1) {
								//右のSYMがWILD(1)だったらヒット↑
								lineMatches[i]++;
								// Remembers which symbol a WILD on the right stood for, so a later
								// WILD on the left must be followed by that same symbol.
								lineWilds[i] = symbolIds[j][PayTable.paylines[i][j]];
								
							} else if (symleft == 1) {
									//初めに来る場合一部の画像を除きヒット
									if (j == 0) {
										// A WILD on reel 0 matches any right-hand symbol but a
										// scatter; continue skips the checks below.
										if (symbolIds[j+1][PayTable.paylines[i][j+1]] != 0) {
										lineMatches[i]++;
										
										}
										continue;
									}

									// 65535 (0xFFFF, set by startSpin) means no WILD substitution
									// has been fixed for this line yet.
									if (lineWilds[i] != 65535) {
										if (lineWilds[i] ==symbolIds[j+1][PayTable.paylines[i][j+1]]) {
											lineMatches[i]++;
										} else {
											break;
										}
									} else{
										//　もし左のSYMがWILDだったらヒット↑
										// A scatter on the right ends the line here too.
										if (symbolIds[j-1][PayTable.paylines[i][j-1]] == 1 && symright != 0) {
											lineMatches[i]++;
										} else if (symbolIds[j-1][PayTable.paylines[i][j-1]] == symbolIds[j+1][PayTable.paylines[i][j+1]]) {
											
											//左の絵柄が右に同じならヒット
											
											lineMatches[i]++;
										} else {
											break;
										}
									}
								} else {
									break;
								}
							
						}
					
					if (lineMatches[i] != 0) {
		               // The payout is looked up by the symbol on reel 0; a line led by WILD takes
		               // it from reel 1, as the win display does.
		               int symbolID = symbolIds[0][PayTable.paylines[i][0]];
		               if (symbolID == 1) {
		            	   symbolID = symbolIds[1][PayTable.paylines[i][1]];
		               }
		               	
		                  // A count of 4 (five cells) takes payout column 0, 3 takes column 1, 2
		                  // takes column 2 and 1 takes column 3.
		                  if (lineMatches[i] >= 4) {
		                	  winTotal += PayTable.payouts[symbolID][0];
		                  } else if (lineMatches[i] >= 3) {
		                	  winTotal += PayTable.payouts[symbolID][1];
		                  } else if (lineMatches[i] >= 2) {
		                	  winTotal += PayTable.payouts[symbolID][2];
		                  } else if (lineMatches[i] > 0) {
		                	  winTotal += PayTable.payouts[symbolID][3];
		                  }
		              
		               
		            } 		
		
		
					
		} //計算ここまで

		
		
		//スキャッター計算
		for (int k = 0; k < 5; k++) {
			for (int l = 0; l < 3; l++) {
				// Scatter counts cover all 15 cells, not just the lines. scatterCount is only
				// reset by startSpin.
				if (		symbolIds[k][l]==0){
					scatterCount++;
					
				
				}
			}
		}
	
		
		
		// Exactly 5, 4 or 3 scatters pay payouts[0] columns 0, 1 or 2, times activeLines, e.g. 3
		// scatters on 10 lines add 10 * payouts[0][2].
		if (scatterCount >= 3) {
			if (scatterCount == 5) {
				//コインというよりペイラインのMULTIをかける
				winTotal += PayTable.payouts[0][0] * activeLines;
			} else if (scatterCount == 4) {
				winTotal += PayTable.payouts[0][1] * activeLines;
				
			} else if (scatterCount == 3) {
				winTotal += PayTable.payouts[0][2] * activeLines;
			}
		} //ここまでスキャッター計算
		
					
					
					
					
					//ここから統計処理
	        if(stats.totalSpin < 9999999)
	        {
	           //回す回数
	        	stats.totalSpin += 1;
	            changed = 1;
	        }
	        // Each lifetime counter only grows while it is below 9999999; totalBet is also clamped
	        // when a bet would carry it past that.
	        if(stats.totalBet < 9999999)
	        {
	            //ベット額
	        	stats.totalBet += bet;
	            if(stats.totalBet >= 9999999)
	            	{
	            	 stats.totalBet = 9999999;
	            	}
	            changed = 1;
	        }
	      
	        changed = 1;
	      
	        
	        // A spin counts as a hit when the raw line and scatter total is nonzero; lastResult
	        // becomes 1 for a hit and 2 for a miss.
	        if(winTotal != 0){
	            if(stats.hitSpin < 9999999)
	            {
	                //成功回数
	                stats.hitSpin += 1;
	                changed = 1;
	            }
	            
	            //連勝記録
	            // Each win grows the streak that a loss reset to 0, so a single win counts one; it
	            // stops growing once the record reaches 99.
	            if(stats.maxWinStreak < 99)
	            {
	                stats.winStreak += 1;
	                if(stats.winStreak > stats.maxWinStreak)
	                {
	                    stats.maxWinStreak = stats.winStreak;
	                }
	                changed = 1;
	            }
	            stats.loseStreak = 0;
	            stats.lastResult = 1;
	            changed = 1;
	            
	            // The multipliers are applied only after the hit and streak counters, and the
	            // multiplied value is what draw shows as WIN and what credits, maxWin and totalWon
	            // receive.
	            winTotal *= coinMultiplier * lineMultiplier;
	            
	            //得コイン
	            stats.credits += winTotal;
	            if(stats.credits > 9999999)
	            	{
	            	stats.credits = 9999999;
	            	}
	            changed = 1;
	            if(winTotal > stats.maxWin){
	            	stats.maxWin = winTotal;
	            	changed = 1;
	            }
	            if(stats.credits > stats.maxCredits)
	            {
	                stats.maxCredits = stats.credits;
	                changed = 1;
	            }
	            stats.totalWon += winTotal;
	            if(stats.totalWon > 9999999)
	            {
	                stats.totalWon = 9999999;
	            }
	            
	       } else{
	            // A miss grows loseStreak unless the record already reached 99, and resets
	            // winStreak.
	            if(stats.outSpin < 9999999)
	            {
	                stats.outSpin += 1;
	                changed = 1;
	            }
	            if(stats.maxLoseStreak < 99)
	            {
	                stats.loseStreak += 1;
	                if(stats.loseStreak > stats.maxLoseStreak)
	                {
	                    stats.maxLoseStreak = stats.loseStreak;
	                }
	                changed = 1;
	            }
	            stats.winStreak = 0;
	            stats.lastResult = 2;
	            changed = 1;
	        }
	    }
	        		
	
	

	/**
	 * Hides every frame, light and payline and restores payline alpha to 1 after updateWinTimer's
	 * fade; it also sets every reel symbol to alpha 0, so updatePhase can raise only the winning
	 * symbols back to 1.
	 */
	private void resetFrames() {
		// すべてのシンボルスプライトを非表示状態にする
		for (int i = 0; i < 25; i++) {
			for (int j = 0; j < 5; j++) {
				this.symbolFrames[i][j].hide();
				this.symbolLights[i][j].hide();
			}
			this.paylineSprites[i].hide();
			this.paylineSprites[i].setAlpha(1.0F);

			
		}

		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 21; j++) {
				setSymbolAlpha(reels[i], j, 0.0F);
			}
		
		winFrames[i].hide();
		}
	}
	

	/**
	 * Moves each visible symbol of the reel down by reelSpeed and assigns its row state from its
	 * new y; the second loop brings flagged symbols in above their neighbours. A negative speed,
	 * as in the bounce, moves them up.
	 */
	public final void scrollReel(final int reelNum) {

		float speed = reelSpeed[reelNum];
		int k = 0;
		float y, x;
		for (int i = 0; i < 21; ++i) {
			if (reels[reelNum].sprites[i].isVisible()) {
				x = reels[reelNum].sprites[i].getX();
				y = reels[reelNum].sprites[i].getY();
				// 現在位置更新
				if (y > 368) {
					
					
					reels[reelNum].sprites[i].hide();
					reels[reelNum].flags[i] = false;
					reels[reelNum].states[i] = 0;
					// Five consecutive strip entries are on screen, so the one leaving at the
					// bottom flags the entry five further along the 21-symbol strip, e.g. entry 18
					// flags (18+5)%21 = 2.
					k = (i + 5) % 21;
					reels[reelNum].flags[k] = true;
				} else {

					y += speed;
					reels[reelNum].sprites[i].moveTo(x, y);
					reels[reelNum].offsets[i] = y;

					// Row bands are 96 px tall: y 80-175 is row 1, 176-271 row 2, 272-367 row 3,
					// anything else 0 (off the window).
					if (y >= 368) {
						reels[reelNum].states[i] = 0;
					} else if (y >= 272) {
						reels[reelNum].states[i] = 3;
					} else if (y >= 176) {
						reels[reelNum].states[i] = 2;
					} else if (y >= 80) {
						reels[reelNum].states[i] = 1;
					} else {
						reels[reelNum].states[i] = 0;
					}

				}
			}
		}
		reelSpeed[reelNum] = speed;

		// A newly flagged symbol is placed 96 px above its predecessor on the strip, entry 20 for
		// entry 0, keeping the strip contiguous.
		for (int i = 0; i < 21; ++i) {
			if (!reels[reelNum].sprites[i].isVisible() && reels[reelNum].flags[i]) {
				reels[reelNum].sprites[i].show();

				if (i == 0) {
					y = reels[reelNum].sprites[20].getY();
				} else {
					y = reels[reelNum].sprites[i - 1].getY();
				}

				setSymbolRect(reelNum, i, SlotConstants.reelX[reelNum], y - 96);
			}
		}

	}

	/**
	 * Repositions with the stored alpha so moving a symbol does not reset the alpha set by
	 * setSymbolAlpha.
	 */
	public final void setSymbolRect(int reel, int symbol, float px, float py) {
		float alpha = reels[reel].alphas[symbol];
		reels[reel].sprites[symbol].setPosition(px, py, alpha);
	}

	/**
	 * Phases 1 and 2 mean a spin is starting or running; every other phase counts as stopped.
	 */
	public final boolean isStopped() {
		if (gamePhase == 1 || gamePhase == 2) return false;
		return true;
	}
	
	/**
	 * Per-reel state machine: 1 speeds up, 2 counts down a delay, 3 waits for a bottom-row symbol
	 * to cross y 304, 4 bounces back and snaps, 0 idles. Speed and delay are read into locals and
	 * stored back at the end.
	 */
	public final void advanceReel(final int reelNum) {

		float speed = reelSpeed[reelNum];
		int i;
		float y, x;
		int delay = reelDelay[reelNum];
		switch (reelState[reelNum]) {
		// リール停止中
		case 0:
			break;
		// 起動中
		case 1:
			// Gains 1 px per frame per call until 32, then switches to the timed spin.
			if (speed < 32) {
				speed += 1;

			} else {
				reelState[reelNum] = 2;
				// Reel 0 spins 30-44 more calls; each later reel adds 15-29 to the previous reel's
				// stored delay, so the reels stop left to right.
				if(reelNum>0){
					delay = reelDelay[reelNum-1]+15+(int)(Math.random()*15);
				}else{
					delay  = 30+(int)(Math.random()*15);	
				}
			}
			break;
		case 2:
			// Only an exact hit on 0 moves on to state 3.
			delay -=1;
			if (delay==0	){
				reelState[reelNum] =3;
			}
			
			break;
		// 減速中
		case 3:
			for (i = 0; i < 21; ++i) {
				if (reels[reelNum].sprites[i].isVisible()) {
					if( reels[reelNum].states[i]== 3){
					//最上位を通り過ぎるスプライトを待つ
						if (reels[reelNum].sprites[i].getY() > 304) {					
							// Stops once a row-3 symbol passes y 304. From here on, delay holds
							// that symbol's strip index.
							reelState[reelNum] = 4;
							speed = 0;							
							delay = i;
						}
					}
				}
			}
			break;
		// バウンド中
		case 4:
			// delay now holds the strip index of the symbol that triggered the stop; while it sits
			// below y 272 the speed drops by 2 per call to no lower than -8, so scrollReel pulls
			// the reel back up.
			x = reels[reelNum].sprites[delay].getX();
			y = reels[reelNum].sprites[delay].getY();
			
			if (y > 272 - 0) {
				if (speed > -8) {
					speed -= 2;

				}
			
			} else {
				int pos = delay;
				
				// Snaps that symbol to row 3 and the next four upward to y 176, 80, -16 and -112.
				int idlePositions[] = new int[] { 3, 2, 1, 0, 0 };
				y = 272 - 0;

				for (i = 0; i < 5; i++) {
					reels[reelNum].sprites[pos].moveTo(x, y);
					reels[reelNum].states[pos] = idlePositions[i];
					y -= 96;
					if (++pos >= 21) {
						pos = 0;
					}
				}

				speed = 0;
				reelState[reelNum] = 0;
				// The stopped reel's symbols are recorded and event 4 is queued for every reel
				// that stops here.
				recordSymbols(reelNum);
				if (reachSprite.isVisible()) reachSprite.hide();
				addEvent(4);
				
				
				// The stop of reel 4 ends the spin: the grid is scored, phase 3 begins and
				// pendingCommand becomes 3, or 9 when bonusMode is nonzero.
				if (reelNum == 4) {					
					evaluateWins();
					gamePhase = 3;			
				pendingCommand =3;
					if (bonusMode != 0) {
						pendingCommand = 9;
					
					speed=0;
					
					}
					}
			}
			break;
			
		// Faster start than state 1: up to 64, then a 30-59 call countdown with no stagger between
		// reels.
		case 5:
			if (speed < 64) {
				speed += 1;
			} else {
				reelState[reelNum] = 2;
				delay = 30+
				
						(int) (Math.random() * 30);
			}
			break;

		}

		reelSpeed[reelNum] = speed;
		reelDelay[reelNum] = delay;

	}


	/* ゲーム開始 */
	public final boolean startSpin() {
		//全てのタイマーをクリア
		gamePhase = 1;
		// Resets the per-spin state and deducts the bet without checking credits; canBet is the
		// separate check, and the auto-play path in updatePhase tests credits >= bet before
		// calling.
		phaseCounters[0] = 0;
		phaseCounters[1] = 0;
		phaseCounters[2] = 0;
		phaseCounters[3] = 0;
	bonusMode = 0;
	
	
	winTotal=0;
	scatterCount=0;
	winTimer=0xFFFF;
	

		// Queues event 1 and event 3 with the sign bit set; both land only in free (0xFFFF) event
		// slots.
		addEvent(1);
		addEvent(Integer.MIN_VALUE | 3);
		
		//ベットした分だけマイナスする
		stats.credits -=bet;
		
	

		
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 3; j++) {
				// 255 matches neither the scatter (0) nor WILD (1), so a row left unrecorded
				// cannot count as either.
				symbolIds[i][j] = 255;
				
			}
			winFrames[i].hide();
		}
		// すべてのシンボルスプライトを非表示状態にする
		for (int i = 0; i < 25; i++) {
			for (int j = 0; j < 5; j++) {
				this.symbolFrames[i][j].hide();
				this.symbolLights[i][j].hide();
			}
			this.paylineSprites[i].hide();
		
			

			lineMatches[i]=0;
			// 0xFFFF is the value evaluateWins reads as no WILD substitution on the line.
			lineWilds[i]=0xFFFF;

		}
		
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 21; j++) {
				
				setSymbolAlpha(reels[i], j, 0.0F);
			}

			
		}
	
		
		
		return true;
		
		
	}
	


	// イベントを記録
	private final int events[] = new int[10];

	/**
	 * Returns slot i of the event queue; 0xFFFF marks an empty slot. The array starts as zeros, so
	 * clearEvents must run before addEvent can store anything.
	 */
	public final int getEvent(int i) {
		return events[i];
	}


	


	/* 毎フレーム処理 */
	public final void updatePhase() {
	
		
		// Per-frame driver: 1 starts all reels and moves to 2, 2 waits for the reels to stop, 3
		// shows the results.
		switch (gamePhase) {
		case 0:

			break;
		case 1:
			
	
			reelState[0] = 1;
			reelState[1] = 1;
			reelState[2] = 1;
			reelState[3] = 1;
			reelState[4] = 1;
		
			gamePhase = 2;
			break;

			
			

		// スタートボタンがクリックされてリールが まわり始めた状態
		case 2:

			/*
			 * 最後のリールが止まったら3に移行する
			 * 
			 */
			break;

		case 3:
		
			// Phase 3 uses phaseCounters as [0] next line to show, [1] frames left in the current
			// highlight fade, [2] scatter already shown, [3] line display already done once, which
			// keeps the win events from repeating.
			if(phaseCounters[1]==0){
				if(phaseCounters[0]<activeLines){
					
				
				int i=phaseCounters[0];
				resetFrames();
				
			boolean soundFlag=false;
					int paySymbol=symbolIds[0][PayTable.paylines[i][0]];
				if (paySymbol == 1) {
				paySymbol = symbolIds[1][PayTable.paylines[i][1]]	;
				}
		
				//もしもラインが各マスに同じシンボルあれば
				
				if (lineMatches[i] == 1) {
					// A single matching pair whose column-3 payout is 0 is cleared here, so it is
					// neither lit nor announced; this happens after scoring, so winTotal is
					// unchanged.
					if (PayTable.payouts[paySymbol][3] == 0) {
						
						lineMatches[i] = 0;
					   }
		               
		            } 	
		               
		                if (lineMatches[i] !=0) {
		                   // Lights reels 0 to lineMatches, e.g. lineMatches 2 lights reels 0, 1
		                   // and 2, and raises those symbols to full alpha.
		                   for (int j = 0; j < lineMatches[i] + 1; j++) {
		         
		                	   setSymbolAlpha(reels[j], symbolRows[j][PayTable.paylines[i][j]], 1.0f);	
		              
		                		this.symbolFrames[i][j].show();
		                		float by= SlotConstants.rowY[PayTable.paylines[i][j]];
		                		this.symbolFrames[i][j].moveTo(SlotConstants.frameX[j], by);		
		                		this.symbolLights[i][j].show();
		                		this.symbolLights[i][j].setPosition(SlotConstants.frameX[j], by, 1.0f);	
		                		this.symbolLights[i][j].setAlpha(0.5f);
		                		
		                	   soundFlag=true;
		                	  	 
		    		 			};
		    		 			this.paylineSprites[i].show();

		                    // Events 12, 11 and 10 mark five, four and fewer matching cells,
		                    // queued only during the first pass.
		                    if(phaseCounters[3] == 0) {
		                    	
		                    	if (lineMatches[i] >= 4) {
		                    		addEvent(12);
		                    	} else if (lineMatches[i]  >= 3) {
		                    		addEvent(11);
		                    	} else {
		                    	
		                    		addEvent(10);
		                    	}   
		                    
		                    } 
		               
		                  
		                    
		                } 			
				
				

		//音が鳴るようればタイマー60設定
		if (soundFlag) phaseCounters[1]=60;
		
		// The counter advances for losing lines too; only a lit line starts the 60-frame fade.
		phaseCounters[0]++;
		break;
				}
				
			boolean scatterShown=false;

			// Runs after the last line; phaseCounters[2] keeps the scatter display to once per
			// spin.
			if(phaseCounters[2]==0){
			resetFrames();
			
			//スキャッター当選処理
			if (scatterCount >= 3) {
						for (int j = 0; j < 5; j++) {
					for (int k = 0; k < 3; k++) {
						
						if(symbolIds[j][k]==0){
	                		// One win frame per reel; if a reel holds more than one scatter, it
	                		// ends on the last scatter's row.
	                		this.winFrames[j].show();
	                		
                			float by= SlotConstants.rowY[k];
	                		this.winFrames[j].moveTo(SlotConstants.frameX[j], by);		
	                		// Light sprites are reused here indexed as [reel][row].
	                		this.symbolLights[j][k].show();
	                		this.symbolLights[j][k].setPosition(SlotConstants.frameX[j], by, 1.0f);		  
	                		this.symbolLights[j][k].setAlpha(0.5f);		  
	                		
						}
					}
				}
				if (scatterCount >= 5) {
				addEvent(12);
				} else if (scatterCount >= 4) {
					addEvent(11);
				} else{
					addEvent(10);
					}
				scatterShown = true;
				
			}
				}
					
			//スキャッター計算終了
					
				
					if(scatterShown && phaseCounters[2]==0) {
						
						// Gives the scatter highlight its own 60-frame fade before the checks
						// below run.
						phaseCounters[1]=60;
						phaseCounters[2]=1;
					
						break;
					}
					
					// Zero or negative credits end play with phase 4.
					if (stats.credits <= 0) {
					gamePhase = 4;
					break;			
					}
				
				// Without auto play, the line display starts over from line 0. Otherwise the next
				// game starts automatically if credits cover the bet.
				if (0 == autoPlay) {
						
					phaseCounters[0] = 0;
					phaseCounters[3] = 1;
					break;
			}else{
						
						
				gamePhase = 0;
						
						
						//クレジットがベット額以上なら次のゲームを開始
						if(stats.credits >= bet) {
							startSpin();
							break;
							}else{
								autoPlay = 0; 
								break;
							}
					
						
				}
				}else{
					//設定値から0まで徐々に
					for (int j = 0; j < 25; j++) {					
						for (int k = 0; k < 5; k++) {
							//状態が表示状態のみ
							if (this.symbolLights[j][k].isVisible()) {
								
								// Lights fade from 60/90 (about 0.67) down to 1/90 as
								// phaseCounters[1] counts down.
								float a= phaseCounters[1]/90f;
							
								this.symbolLights[j][k].setAlpha(a);
							}
						}
					}
					phaseCounters[1] = phaseCounters[1]-1;	
					break;			
					}

		default:
			break;
		}
	}
	
	/**
	* リールの強制停止
	*/

	public final void settleReels() {

		// Stops every reel still moving at a random strip position and does the same end-of-reel
		// work as state 4 of advanceReel; the grid is scored only if reel 4 was among the moving
		// reels.
		int i, j;

		for (i = 0; i < 5; ++i) {
			
			if (reelState[i] != 0) {
	
				
				for (j = 0; j < 21; ++j) {
					reels[i].sprites[j].hide();
					reels[i].flags[j] = false;
					reels[i].states[j] = 0;
				}

				// j is 0-20; the five entries from j onward, wrapping after 20, fill y 368, 272,
				// 176, 80 and -16, e.g. j=19 places 19, 20, 0, 1, 2.
				j = (int) (Math.random() * 21);

				int reelPositions[] = { 0, 3, 2, 1, 0 };

				for (int p = 0; p < 5; p++) {
					reels[i].sprites[j].show();
					
					// Only entries at 272, 176 and 80 get row states 3, 2 and 1; the ones at 368
					// and -16 are visible but off the window.
					setSymbolRect(i, j, SlotConstants.reelX[i], 368 -p*
					96);
					reels[i].states[j] = reelPositions[p];
			
					j++;
					if (j >= 21) {
						j = 0;
					}

				}

				reelSpeed[i] = 0;
				reelState[i] = 0;
				recordSymbols(i);
				reachSprite.hide();
				
				// Unlike advanceReel, event 4 is queued only for reel 4 here.
				if (i == 4) {					
					evaluateWins();
				gamePhase = 3;
				addEvent(4);
		          
		         
				
					pendingCommand = 3;
					
					
					if (bonusMode != 0) {
						pendingCommand = 9;
					
					
					}
					}
				
			}
		
		}

	}

	/**
	 * Stores msg in the first free (0xFFFF) slot; with all ten slots used, the event is dropped.
	 */
	public final void addEvent(int msg) {
		int size = events.length;
		for (int i = 0; i < size; ++i) {
			if (events[i] == 0xFFFF) {
				events[i] = msg;
				break;

			}
		}
	}

	/* 当選ラインの表示とフェードアウト */
	public final void updateWinTimer() {
// At 120 all highlights are cleared; each call above 0 counts down and shows the first activeLines
// paylines; at 0 each call lowers every payline's alpha by 0.1, and the first payline to go below
// 0 is hidden and sets the timer back to 0xFFFF.
if(winTimer !=0xFFFF){

		if(winTimer==120) {
			resetFrames();
			
		}

    		  if(winTimer >0 )
    		  {
     winTimer--;
     for(int i =0 ; i < 25 ; i++)
     {
    	
    	 if(i<activeLines) {
   	  paylineSprites[i].show();	
    	 }else{
    		 paylineSprites[i].hide();	
    	 }
    }

     
    }
    else{
     for(int i =0 ; i < 25 ; i++)
     {
      if(paylineSprites[i].getAlpha() >= 0.0f)
      { paylineSprites[i].setAlpha(paylineSprites[i].getAlpha()-0.1f);
      }
      else{
       paylineSprites[i].hide();
       winTimer=0xFFFF;
      }
     }
    
    }
    
    
    }
	
	}
	
	
	public final boolean canPlay() {
		// A new spin is allowed while idle or during the result display.
		return (gamePhase == 0 || gamePhase == 3);
	}


public final boolean canBet() {
	
		return stats.credits >= this.bet;
	}

public final boolean canBetMax() {
	// The maximum bet is 25 lines times lineMultiplier times 5, e.g. lineMultiplier 2 needs 250
	// credits.
	int betMax = 25 * lineMultiplier *5;
	return stats.credits>= betMax;
}
public final void grantCredits() {
	// Replaces the balance with 5000 instead of adding to it.
	this.stats.credits =5000;
	changed = 1;
}


public final int isChanged() {
	
	// Set to 1 by each stats change here; callers read it and reset it with clearChanged.
	return changed;
}

public final void clearChanged() {
	changed =0;
}
		
		

public final void clearEvents() {
	
	int size = events.length;
	for (int i = 0; i < size; ++i) {
		events[i] = 0xFFFF;
	}
}

public final int getPendingCommand() {
	// 3 or 9 after the last reel stops, 0xFFFF once cleared.
	return pendingCommand;
}

public final void clearPendingCommand() {
	pendingCommand = 0xFFFF;
}
	
    /**
     * When nonzero, the stop of reel 4 posts command 9 instead of 3.
     */
    private int bonusMode;

	/**
	 * 0 idle, 1 start requested, 2 reels spinning, 3 showing results, 4 out of credits.
	 */
	public int gamePhase;
	
	private int pendingCommand = 0xFFFF;

	/**
	 * Zeroed by the constructor and by startSpin; phase 3 of updatePhase uses all four entries.
	 */
	private int phaseCounters[] = new int[4];
	
	private ScoreDisplay scoreDisplay = null;
	


	public final void draw() {
		
		// Draws the reel symbols, the background, the reach animation, the frames and lights, the
		// paylines, then the numbers.
		for (int i = 0; i < 5; ++i) {  
			for (int j = 0; j < 21; ++j) {
				reels[i].sprites[j].draw();
			}
		}
		
		
		
		background.draw();
		
		//リーチ絵は6フレームごとに4コマを切り替える
		if(reachSprite.isVisible())
		{
			// Frame index k uses U from k*128/512, e.g. k=2 covers 0.5 to 0.75.
			reachFrameCounter++;
			if(reachFrameCounter >=6)
			{
				reachFrameCounter = 0;
				reachFrameIndex++;
				if(reachFrameIndex>= 4) reachFrameIndex=0;
				float cx=reachFrameIndex * 128;
				reachSprite.setTexCoords(cx/512,0,(cx/512) + 0.25f ,0.60546875f);		
			
			}
			 reachSprite.draw();
		} 
		for (int i = 0; i < 25; ++i){ 
			for (int j = 0; j < 5; ++j) {
				symbolFrames[i][j].draw();
				symbolLights[i][j].draw();
			}
			winFrames[i].draw();
			
			}
		
for (int i = 0; i < 25; ++i){ 
	paylineSprites[i].draw();
	
	}
		//各種 スコアー等
		if ( scoreDisplay != null) {
			// Credits, lines, coin multiplier, win and bet share the row at y 393; the line
			// multiplier is drawn at the top.
			scoreDisplay.drawNumber(stats.credits, 113+18, 410-17);
			scoreDisplay.drawNumber(activeLines, 217+18, 410-17);
			scoreDisplay.drawNumber(coinMultiplier, 332+18, 410-17);
			scoreDisplay.drawNumber(winTotal, 577+18, 410-17);
			scoreDisplay.drawNumber(bet, 705+18, 410-17);
			scoreDisplay.drawNumber(lineMultiplier, 631+18, 19);
		}
	}
	
	
}
