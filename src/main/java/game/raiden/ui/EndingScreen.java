/*
 * Plays the ending as phases 0 to 5: a first picture, a story caption, a second picture, a second
 * caption, the removal of the earlier layers with the second picture fading out, then a game-clear
 * caption that fades before the main menu returns. enterPhase resets the frame counter and adds or
 * animates the pieces for one phase. Phases 0, 2 and 5 are timed by frame counts in update; the
 * others advance from action completion listeners, so the next enterPhase runs when a fade ends.
 * finish builds all pieces from the shared Assets atlases, enters phase 0 and loads the ending
 * music.
 */
package game.raiden.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;
import com.badlogic.gdx.utils.s;

import game.raiden.BaseScreen;
import game.raiden.GameData;
import game.raiden.RaidenGame;
import game.raiden.ui.achievement.Assets;
import game.raiden.ui.achievement.MainMenuScreen;
import game.raiden.util.MusicPlayer;
import game.raiden.util.Transition;

public class EndingScreen extends BaseScreen {
	private b_2 ending1Image;
	private b_2 ending2Image;
	private b_2 story1Label;
	private b_2 story2Label;
	private b_2 thanksImage;
	
	/**
	 * Frames counted in the current phase; enterPhase sets it to 0 and update adds 1 after its
	 * checks.
	 */
	private int timer;
	/**
	 * Current step; update only moves phases 0, 2 and 5 on, the rest are moved by fade listeners.
	 */
	private int phase;
	
	public EndingScreen(RaidenGame game) {
		super(new Stage(480, 800, true), game, new Transition());
		setCatchBackKey(true);
	}

	@Override
	public void finish() {
		// First ending image
		TextureAtlas.AtlasRegion dawnRegion = Assets.getInstance().finalBg.a("ending1");
		ending1Image = new b_2(dawnRegion, s.none, 1, "imgEnding1");
		ending1Image.e_3 = 0;
		ending1Image.f_3 = 0;
		
		// Second ending image
		TextureAtlas.AtlasRegion weaponRegion = Assets.getInstance().finalBg.a("ending2");
		ending2Image = new b_2(weaponRegion, s.none, 1, "imgEnding2");
		ending2Image.e_3 = 0;
		ending2Image.f_3 = 0;
		
		// Story Lable
		TextureRegion storyRegion = Assets.getInstance().finalLabel.a("lableStory1");
		story1Label = new b_2(storyRegion, s.none, 1, "imgLableStory1");
		story1Label.e_3 = stage.a() / 2 - storyRegion.getRegionWidth() / 2;
		story1Label.f_3 = 120;
		
		TextureRegion story2Region = Assets.getInstance().finalLabel.a("lableStory2");
		story2Label = new b_2(story2Region, s.none, 1, "imgLableStory2");
		story2Label.e_3 = stage.a() / 2 - story2Region.getRegionWidth() / 2;
		story2Label.f_3 = 120;
		
		// Thanks Label
		TextureRegion thnksRegion = Assets.getInstance().finalLabel.a("wordGameclear");
		thanksImage = new b_2(thnksRegion, s.none, 1, "imgLableThanks");
		thanksImage.e_3 = stage.a() / 2 - thnksRegion.getRegionWidth() / 2;
		thanksImage.f_3 = stage.b() / 2 - thnksRegion.getRegionHeight() / 2 + 30;
		
		// Phase 0 only adds the first picture; update moves to phase 1 once timer passes 20.
		enterPhase(0);
		
		MusicPlayer.loadMusic("final.ogg");
		MusicPlayer.playMusic(false);
	}
	
	/**
	 * Resetting timer first makes update's frame thresholds count from this call. A value outside
	 * 0 to 5 only resets timer and phase.
	 */
	private void enterPhase(int phase) {
		timer = 0;
		this.phase = phase;
		switch (phase) {
		case 0:
			stage.a(ending1Image);
			break;
		case 1:
			story1Label.n.a = 0;
			// The 3 s FadeIn's listener attaches a 2 s FadeOut whose own listener enters phase 2,
			// so the caption runs about 5 s before the second picture appears.
			story1Label.a(FadeIn.$(3f)
					.setCompletionListener(new OnActionCompleted() {
						@Override
						public void completed(Action action) {
							story1Label.a(FadeOut.$(2f)
									.setCompletionListener(new OnActionCompleted() {
										@Override
										public void completed(Action action) {
											enterPhase(2);
										}
									}));

						}
					}));
			stage.a(story1Label);
			break;
		case 2:
			ending2Image.n.a = 0;
			// A 1 s FadeIn; update then enters phase 3 once timer passes 20.
			ending2Image.a(FadeIn.$(1f));
			stage.a(ending2Image);
			break;
		case 3:
			story2Label.n.a = 0;
			// Same 3 s in, 2 s out chain as phase 1, ending in phase 4.
			story2Label.a(FadeIn.$(3f)
					.setCompletionListener(new OnActionCompleted() {
						@Override
						public void completed(Action action) {
							story2Label.a(FadeOut.$(2f)
									.setCompletionListener(new OnActionCompleted() {
										@Override
										public void completed(Action action) {
											enterPhase(4);
										}
									}));
						}
					}));
			stage.a(story2Label);
			break;
		case 4:
			// Hide the earlier images
			stage.b(ending1Image);
			stage.b(story1Label);
			stage.b(story2Label);
			
			// With the first picture and both captions taken off, the second picture's 1.2 s
			// FadeOut ends by entering phase 5.
			ending2Image.a(FadeOut.$(1.2f)
					.setCompletionListener(new OnActionCompleted() {
						@Override
						public void completed(Action action) {
							enterPhase(5);
						}
					}));
			break;
		case 5:
			thanksImage.n.a = 0;
			// No listener here: update starts the caption's fade out once timer reaches 181.
			thanksImage.a(FadeIn.$(2f));
			stage.a(thanksImage);
			break;
		}
	}

	@Override
	public void update(float delta) {
		// The check runs before timer++, so phase 0 moves on when timer reaches 21 on the 22nd
		// call after finish. When enterPhase is called from here, the increment below makes the
		// new phase start at timer 1.
		switch (phase) {
		case 0:
			if(timer > 20) {
				enterPhase(1);
			}
			break;
		case 2:
			if(timer > 20) {
				enterPhase(3);
			}
			break;
		case 5:
			// Uses == 181 rather than >=, so the last FadeOut is attached only once even though
			// update keeps counting while it plays.
			if(timer == 181) {
				
				thanksImage.a(FadeOut.$(1f).setCompletionListener(new OnActionCompleted() {
					@Override
					public void completed(Action action) {
						goToMenu();
					}
				}));
			}
			break;
		}
		
		timer++;
	}

	/**
	 * Reached only from the final FadeOut listener; it swaps the ending track for the title music
	 * before switching to the menu.
	 */
	private void goToMenu() {
		MusicPlayer.stopMusic();
		MusicPlayer.loadMusic(GameData.titleMusicFile);
		changeScreen(new MainMenuScreen(getScreen()), FadeOut.$(0.3f));
	}
	
	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void show() {
		MusicPlayer.playMusic(true);
		
		// FadeIn
		stage.e().n.a = 0;
		runThenEnableInput(FadeIn.$(1.5f));
	}

	@Override
	public void onBackPressed() {

	}
}
