/*
 * Edits settings held in static fields of Settings and MusicPlayer: a volume slider, and three
 * rows with two boxes each for control mode, vibration and particles. Box taps only write a static
 * field. update then reads those fields every frame and moves each row's hook image to the chosen
 * box, finding the hooks by the names given in finish. The cancel button calls
 * SaveData.saveSettings before returning to the main menu.
 */
package game.raiden.ui.achievement;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.BaseScreen;
import game.raiden.RaidenGame;
import game.raiden.SaveData;
import game.raiden.Settings;
import game.raiden.util.MusicPlayer;
import game.raiden.util.Transition;

public class SettingsScreen extends BaseScreen {
	private Assets assets = Assets.getInstance();
	
	/**
	 * Row k (1 to 3) puts its boxes at f_3 = topY - rowSpacing*k - 10, giving 425, 285 and 145,
	 * and its hook at 435, 295 and 155. Left boxes get e_3 = leftX + 80 - 10 = 160 and right boxes
	 * 360.
	 */
	int topY = 575;
	int leftX = 90;
	int rowSpacing = 140; // between option's labels
	
	public SettingsScreen(RaidenGame g) {
		super(new Stage(480, 800, true), g, new Transition());
		setCatchBackKey(true);
	}

	@Override
	public void finish() {
		Image bg = new Image(assets.background,
				Scaling.none, 1,
				"bg");
		bg.n.set(.5f,.5f,.5f,1);
		bg.e_3 = 0;
		bg.f_3 = 0;
		stage.a(bg);
		
		Image cancelBtn = new Image(assets.buttonCancel, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean a(float x, float y, int pointer) {
				MusicPlayer.playSound(assets.click1Sound);
				
				// Saving happens before the screen change, so the values written by this screen's
				// taps are stored on the way out.
				SaveData.saveSettings();
				changeScreen(new MainMenuScreen(getScreen()), 
						FadeOut.$(0.3f));
				return false;
			}
			
		};
		cancelBtn.e_3 = stage.a()/2 - (assets.buttonCancel.getRegionWidth()/2) + 5;
		cancelBtn.f_3 = 30;
		stage.a(cancelBtn);
		
		/* Option Indicator */
		Image board = new Image(assets.optionBoard, Scaling.none, 1,  "board");
		board.e_3 =  stage.a()/2 - assets.optionBoard.getRegionWidth()/2;
		board.f_3 = (stage.b()/2 - 
				assets.optionBoard.getRegionHeight()/2) + 30;
		stage.a(board);
		
		// Volume runs from 0 to 1 in steps of 0.01 and starts at the current MusicPlayer.volume.
		// Every change goes straight to MusicPlayer.setVolume without waiting for the cancel
		// button.
		Slider slider = new Slider(0,1,.01f, assets.skin);
		slider.setValue(MusicPlayer.volume);
		slider.g = 300;
		slider.setValueChangedListener(new Slider.ValueChangedListener() {
			@Override
			public void changed(Slider slider, float position) {
				MusicPlayer.setVolume(position);
				
			}
		});
		Table table = new Table();
		table.g = stage.a();
		table.h = stage.b()-195;
		table.align(3);
		table.add(slider);
		stage.a(table);
		
		/* Control-mode */
		/* [Control Mode] choose two - [touch]	[accelerometer] */
		Image controlTouchBtn = new Image(assets.box, Scaling.none, 1,
				"controlTouch") {
			@Override
			public boolean a(float x, float y, int pointer) {
				// Mode 0 is the left box and mode 1 the right, matching the two cases in update.
				Settings.controlMode = 0;
				return false;
			}
			
		};
		controlTouchBtn.e_3 = (leftX+80) - 10;
		controlTouchBtn.f_3 = (topY - rowSpacing*1) - 10;
		stage.a(controlTouchBtn);
		
		Image controlAccBtn = new Image(assets.box, Scaling.none, 1,
				"controlAcc") {
			@Override
			public boolean a(float x, float y, int pointer) {
				Settings.controlMode = 1;
				return false;
			}
			
		};
		controlAccBtn.e_3 = (leftX+80+200) - 10;
		controlAccBtn.f_3 = (topY - rowSpacing*1) - 10;
		stage.a(controlAccBtn);
		
		Image controlHookImg = new Image(assets.hook, Scaling.none, 1,
				"controlHook");
		// This starting e_3 of 162 is replaced on the first update by 166 or 366.
		controlHookImg.e_3 = leftX + 72;
		controlHookImg.f_3 = (topY - rowSpacing*1);
		stage.a(controlHookImg);
		
		/* Vibrate */
		/* [Vibrate] on		off */
		Image vibrateOnBtn = new Image(assets.box, Scaling.none, 1,
				"VibrateOn") {
			@Override
			public boolean a(float x, float y, int pointer) {
				// The left box (on) stores true and the right (off) false; update puts the hook left
				// when the flag is true, so it follows the tapped box.
				Settings.vibrateEnabled = true;
				return false;
			}
			
		};
		vibrateOnBtn.e_3 = (leftX+80) - 10;
		vibrateOnBtn.f_3 = (topY - rowSpacing*2) - 10;
		stage.a(vibrateOnBtn);
		
		Image vibrateOffBtn = new Image(assets.box, Scaling.none, 1,
				"VibrateOff") {
			@Override
			public boolean a(float x, float y, int pointer) {
				Settings.vibrateEnabled = false;
				return false;
			}
			
		};
		vibrateOffBtn.e_3 = (leftX+80+200) - 10;
		vibrateOffBtn.f_3 = (topY - rowSpacing*2) - 10;
		stage.a(vibrateOffBtn);
		
		Image vibrateHookImg = new Image(assets.hook, Scaling.none, 1,
				"vibrateHook");
		vibrateHookImg.e_3 = leftX + 72;
		vibrateHookImg.f_3 = (topY - rowSpacing*2);
		stage.a(vibrateHookImg);
		
		/* Particle-effect */
		/* [Particle Effect] on		off */
				Image particleOnBtn = new Image(assets.box, Scaling.none, 1,
						"particleOn") {
					@Override
					public boolean a(float x, float y, int pointer) {
						// Same pattern as vibrate: left box true, right box false.
						Settings.particlesEnabled = true;
						return false;
					}
					
				};
				particleOnBtn.e_3 = (leftX+80) - 10;
				particleOnBtn.f_3 = (topY - rowSpacing*3) - 10;
				stage.a(particleOnBtn);
				
				Image particleOffBtn = new Image(assets.box, Scaling.none, 1,
						"particleOff") {
					@Override
					public boolean a(float x, float y, int pointer) {
						Settings.particlesEnabled = false;
						return false;
					}
					
				};
				particleOffBtn.e_3 = (leftX+80+200) - 10;
				particleOffBtn.f_3 = (topY - rowSpacing*3) - 10;
				stage.a(particleOffBtn);
				
				Image particleHookImg = new Image(assets.hook, Scaling.none, 1,
						"particleHook");
				particleHookImg.e_3 = leftX + 72;
				particleHookImg.f_3 = (topY - rowSpacing*3);
				stage.a(particleHookImg);
	}

	@Override
	public void update(float delta) {
		// The lookup strings must equal the names given to the hooks in finish. A controlMode
		// other than 0 or 1 matches no case and leaves the hook where it was.
		Image controlHookImg = (Image)stage.a("controlHook");
		switch (Settings.controlMode) {
		case 0:
			controlHookImg.e_3 = leftX + 76; break;
		case 1:
			controlHookImg.e_3 = leftX + 76 + 200; break;
		}
		
		Image vibrateHookImg = (Image)stage.a("vibrateHook");
		// A true value puts the hook at leftX + 76 = 166, by the left box, and false puts it at
		// 366, by the right box; the particle hook follows the same rule.
		if (Settings.vibrateEnabled) vibrateHookImg.e_3 = leftX + 76;
		else vibrateHookImg.e_3 = leftX + 76 + 200;
		
		Image particleHookImg = (Image)stage.a("particleHook");
		if (Settings.particlesEnabled) particleHookImg.e_3 = leftX + 76;
		else particleHookImg.e_3 = leftX + 76 + 200;
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void show() {
		stage.e().n.a = 0;
		runThenEnableInput(FadeIn.$(0.3f));
	}

	@Override
	public void onBackPressed() {
		// Unlike the cancel button, this path does not call SaveData.saveSettings.
		changeScreen(new MainMenuScreen(getScreen()), FadeOut.$(0.3f));
		
	}

}
