/*
 * Builds and runs the stage-clear results panel shown for a GameScreen: a background and board,
 * then rank, kill percentage, time, score and a column of earned stars, revealed step by step. The
 * constructor only makes the 480x800 stage and loads the star sound; build must run before update,
 * since it reads the finished game's counters, creates every piece, counts stars and enters phase
 * 0. update moves through phases 0 to 5 on frame counts, and showPhase adds the pieces for the
 * phase it enters. The continue handler advances GameData.rank and opens either the next
 * GameScreen through a loading screen or the ending.
 */
package game.raiden.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;
import com.badlogic.gdx.utils.s;

import game.raiden.GameData;
import game.raiden.GameScreen;
import game.raiden.NumberActor;
import game.raiden.SaveData;
import game.raiden.Settings;
import game.raiden.ui.achievement.Assets;
import game.raiden.ui.achievement.LoadingScreen;
import game.raiden.util.MusicPlayer;

public class ResultScreen {
	public Stage stage;

	private b_2 rankLabel, clearLabel, killLabel, percentLabel,
			bossDownLabel, secondLabel, scoreLabel;
	private b_2 continueButton, uploadButton;
	private b_2[] starBgImages;
	private b_2[] starImages;

	private NumberActor rankFont, percentFont, secondFont, scoreFont;

	private GameScreen game;

	 /**
	  * Reference height every row offset is computed from; rowHeight and rowGap feed the percent,
	  * time and boss-down offsets.
	  */
	 int topY = 600;
	 int rowHeight = 160, rowGap = 60;

	private int phase;
	private int timer;
	/**
	 * Frames per reveal step; phase 1 waits four of these and phase 4 half, where 5 / 2 is 2 in
	 * integer division.
	 */
	private int stepFrames = 5;
	
	private Sound starSound;

	public ResultScreen(GameScreen game) {
		this.game = game;
		init();
		
	}

	private void init() {
		stage = new Stage(480, 800, true);
		
		starSound = MusicPlayer.loadSound("star.ogg");
	}

	public void build() {
		TextureAtlas.AtlasRegion bgRegion = Assets.getInstance().pauseBg.a("pauseBg");
		TextureAtlas.AtlasRegion num6Region = Assets.getInstance().num06.a("num06");
		TextureAtlas.AtlasRegion num7Region = Assets.getInstance().num07.a("num07");
		TextureAtlas.AtlasRegion boardRegion = Assets.getInstance().rankClear.a("board");

		// Bg
		b_2 bgImage = new b_2(bgRegion, s.none, 1, "bg");
		bgImage.e_3 = 0;
		bgImage.f_3 = 0;
		bgImage.n.a = 0.7f;
		stage.a(bgImage);

		// Rank Number
		rankFont = new NumberActor(num6Region, 1, "numFontRank");
		// Rank, clear and score pieces use separate offsets for "en" and for every other language;
		// language must be non-null because equals is called on it.
		if (Settings.language.equals("en")) {
			rankFont.e_3 = 225 + 11;
			rankFont.f_3 = topY;
		} else {
			rankFont.e_3 = 235 + 10;
			rankFont.f_3 = topY;
		}
		rankFont.n.a = 0.0f;
		rankFont.a(FadeIn.$(1f));
		rankFont.setValue(GameData.rank);

		// Percent Number
		percentFont = new NumberActor(num7Region, 1, "numFontPercent");
		percentFont.e_3 = 195 + 10;
		// With the defaults: 600 - (160 + 60) + 3 = 383.
		percentFont.f_3 = topY - (rowHeight + rowGap) + 3;
		// Integer percentage, e.g. 17 kills of 20 gives 1700 / 20 = 85; a killCount of 0 throws
		// ArithmeticException.
		percentFont.setValue(game.killed * 100 / game.killCount);

		// Second Number
		secondFont = new NumberActor(num7Region, 1, "numFontSecond");
		secondFont.e_3 = 190 + 10;
		// With the defaults: 600 - (60 + 100) * 2 - 10 = 270.
		secondFont.f_3 = topY - (rowGap + 100) * 2 - 10;
		// Whole seconds, truncated, e.g. 44999 gives 44.
		secondFont.setValue((int) (game.elapsedTime / 1000));

		// Score Number
		scoreFont = new NumberActor(num7Region, 1, "numFontScore");
		scoreFont.e_3 = 200 + 10;
		scoreFont.f_3 = topY - 417;
		scoreFont.setValue(game.score);

		// Board
		b_2 boardImage = new b_2(boardRegion, s.none, 1, "bg");
		boardImage.e_3 = 50;
		boardImage.f_3 = 150;
		stage.a(boardImage);

		// Rank Label
		TextureAtlas.AtlasRegion rankLabelRegion = Assets.getInstance().rankClearLabel
				.a("lableRank");
		rankLabel = new b_2(rankLabelRegion, s.none, 1, "lableRank");
		if (Settings.language.equals("en")) {
			rankLabel.e_3 = 91 + 10;
			rankLabel.f_3 = topY - 5;
		} else {
			rankLabel.e_3 = 105 + 10;
			rankLabel.f_3 = topY;
		}
		rankLabel.n.a = 0;
		rankLabel.a(FadeIn.$(1f));

		// Clear Label
		TextureAtlas.AtlasRegion clearLabelRegion = Assets.getInstance().rankClearLabel
				.a("lableClear");
		clearLabel = new b_2(clearLabelRegion, s.none, 1, "lableClear");
		if (Settings.language.equals("en")) {
			clearLabel.e_3 = 241 + 10;
			clearLabel.f_3 = topY - 5;
		} else {
			clearLabel.e_3 = 265 + 10;
			clearLabel.f_3 = topY - 10;
		}
		clearLabel.n.a = 0;
		clearLabel.a(FadeIn.$(1f));

		// Kill Label
		TextureRegion killRegion = Assets.getInstance().rankClearLabel
				.a("lableKill");
		killLabel = new b_2(killRegion, s.none, 1, "lableKill");
		killLabel.e_3 = 215 - killRegion.getRegionWidth() / 2;
		killLabel.f_3 = topY - 175;

		// Percent Label
		TextureAtlas.AtlasRegion percentLabelRegion = Assets.getInstance().rankClear
				.a("lablePercent");
		percentLabel = new b_2(percentLabelRegion, s.none, 1,
				"lablePercent");
		// Read after percentFont.setValue above, so the offset uses the width the number reports
		// once its value is set.
		percentLabel.e_3 = 190 + percentFont.getTextWidth();
		percentLabel.f_3 = topY - (rowHeight + rowGap);

		// Boss Down Label
		TextureRegion bossRegion = Assets.getInstance().rankClearLabel
				.a("lableBossdown");
		bossDownLabel = new b_2(bossRegion, s.none, 1, "lableBossdown");
		bossDownLabel.e_3 = 210 + 10 - bossRegion.getRegionWidth() / 2;
		bossDownLabel.f_3 = topY - 230 - rowGap;

		// Second Label
		TextureAtlas.AtlasRegion secondLabelRegion = Assets.getInstance().rankClearLabel
				.a("lableSecond");
		secondLabel = new b_2(secondLabelRegion, s.none, 1,
				"lableSecond");
		secondLabel.e_3 = 190 + 10 + secondFont.getTextWidth();
		// With the defaults: 600 - (60 + 105) * 2 = 270.
		secondLabel.f_3 = topY - (rowGap + 105) * 2;

		// Score Label
		TextureRegion scoreRegion = Assets.getInstance().rankClearLabel
				.a("lableScore");
		scoreLabel = new b_2(scoreRegion, s.none, 1, "lableScore");
		if (Settings.language.equals("en")) {
			scoreLabel.e_3 = 200 + 10 - scoreRegion.getRegionWidth() / 2;
			scoreLabel.f_3 = topY - 377;
		} else {
			scoreLabel.e_3 = 200 + 10 - scoreRegion.getRegionWidth() / 2;
			scoreLabel.f_3 = topY - 377 - 9;
		}

		// 600 - 165 = 435, so the four background slots sit at 435, 385, 335 and 285.
		int starStartY = topY - 165;

		// Star Bg
		starBgImages = new b_2[4];
		for (int i = 0; i < 4; i++) {
			TextureAtlas.AtlasRegion starBgRegion = Assets.getInstance().rankClear
					.a("starBg");
			starBgImages[i] = new b_2(starBgRegion, s.none, 1,
					"starBg");
			starBgImages[i].e_3 = 350;
			starBgImages[i].f_3 = starStartY - (i * 50);
		}

		// Every clear earns one star
		int numOfStar = 1;

		// Compute Num Of Stars
		if (game.killed * 100 / game.killCount > 80)
			numOfStar++;

		// The tally starts at 1, adds one for a kill percentage strictly above 80 (80 itself does
		// not count), one for under 45 whole seconds and one for lives at least maxLives - 1, so
		// it ranges 1 to 4 to fit the four slots; e.g. 85 percent, 50 s and full lives give 3.
		if (game.elapsedTime / 1000 < 45)
			numOfStar++;

		// Compared as float, so one life below maxLives still qualifies.
		if (game.player.lives >= GameData.maxLives - 1f)
			numOfStar++;

		// Star Image
		starImages = new b_2[numOfStar];
		// Stars use the same offsets from the top down, landing on the first numOfStar slots.
		for (int i = 0; i < numOfStar; i++) {
			TextureAtlas.AtlasRegion starRegion = Assets.getInstance().rankClear.a("star");
			starImages[i] = new b_2(starRegion, s.none, 1, "star");
			starImages[i].e_3 = 350;
			starImages[i].f_3 = starStartY - (i * 50);
		}

		// Upload Button
		TextureRegion uploadRegion = Assets.getInstance().rankClearLabel
				.a("btnUpload");
		uploadButton = new b_2(uploadRegion, s.none, 1, "btnUpload") {
			@Override
			public boolean a(float x, float y, int pointer) {

				return false;
			}
		};
		uploadButton.e_3 = 120 - uploadRegion.getRegionWidth() / 2;
		uploadButton.f_3 = 50;

		// Continue Button
		TextureRegion continueRegion = Assets.getInstance().rankClearLabel
				.a("btnContinue");
		continueButton = new b_2(continueRegion, s.none, 1,
				"btnContinue") {
			// Example with maxRank 3: clearing rank 3 makes it 4, which is past maxRank, so rank
			// is reset to 1, saved, and EndingScreen follows; clearing rank 2 gives 3, saved here,
			// then the next GameScreen loads.
			@Override
			public boolean a(float x, float y, int pointer) {
				
				
				// Go To Ending Screen Or Next Screen
				GameData.rank++;
				// Exactly one saveRank runs on either path: here while the new rank is in range,
				// below after the reset to 1.
				if(GameData.rank <= GameData.maxRank)
					SaveData.saveRank();
				
				if (GameData.rank > GameData.maxRank) {
					GameData.rank = 1;
					SaveData.saveRank();
					game.changeScreen(
							new EndingScreen(game.getScreen()),
							FadeOut.$(0.3f));
				} else {
					game.changeScreen(
							new LoadingScreen(game.getScreen(),
									new GameScreen(game.getScreen())),
							FadeOut.$(0.3f));
			
				}

				return false;
			}
		};
		continueButton.e_3 = 240 - continueRegion.getRegionWidth() / 2;
		continueButton.f_3 = 50;

		showPhase(0);
	}

	/**
	 * Resets timer and adds the pieces for the phase entered; phase 0 adds nothing, so only the
	 * background and board are on stage until phase 1. Phases 2 to 4 also play the star sound, and
	 * phase 5 adds the continue button, the star backgrounds and then the earned stars.
	 */
	private void showPhase(int phase) {
		timer = 0;
		this.phase = phase;

		switch (phase) {
		case 1:
			stage.a(rankLabel);
			stage.a(rankFont);
			stage.a(clearLabel);
			break;
		case 2:
			MusicPlayer.playSound(starSound);
			stage.a(killLabel);
			stage.a(percentFont);
			stage.a(percentLabel);
			break;
		case 3:
			MusicPlayer.playSound(starSound);
			stage.a(bossDownLabel);
			stage.a(secondFont);
			stage.a(secondLabel);
			break;
		case 4:
			MusicPlayer.playSound(starSound);
			stage.a(scoreLabel);
			stage.a(scoreFont);
			break;
		case 5:
			stage.a(continueButton);
			for (int i = 0; i < starBgImages.length; i++)
				stage.a(starBgImages[i]);
			
			for (int i = 0; i < starImages.length; i++)
				stage.a(starImages[i]);
			break;
		}
	}

	public void update() {
		// Checks run before timer++, so phase 0 ends on the 7th call (timer 6 > 5). A phase
		// entered from here starts counting at 1, so phase 1 ends when timer reaches 21, phases 2
		// and 3 at 6, phase 4 at 3. Phase 5 has no case and stays.
		switch (phase) {
		case 0:
			if (timer > stepFrames)
				showPhase(1);
			break;
		case 1:
			if (timer > stepFrames * 4)
				showPhase(2);
			break;
		case 2:
			if (timer > stepFrames)
				showPhase(3);
			break;
		case 3:
			if (timer > stepFrames)
				showPhase(4);
			break;
		case 4:
			if (timer > stepFrames / 2)
				showPhase(5);
			break;
		}
		timer++;
	}

	public void draw() {
		stage.d();
		stage.a(Gdx.graphics.getDeltaTime());
	}
}
