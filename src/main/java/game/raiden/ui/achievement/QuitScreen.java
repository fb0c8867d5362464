/*
 * Asks whether to quit. It shows a background set to (0.5,0.5,0.5,1), a label, an OK button that
 * ends the process with System.exit(0), and a cancel button that returns to the main menu with a
 * 0.3-second FadeOut. The back key exits at once, without the confirmation.
 */
package game.raiden.ui.achievement;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.BaseScreen;
import game.raiden.RaidenGame;
import game.raiden.util.Transition;

import obvetec.main.ch.smsypy.RaidenAndroid;

public class QuitScreen extends BaseScreen {
	private Assets assets = Assets.getInstance();
	
	public QuitScreen(RaidenGame g) {
		super(new Stage(480, 800, true), g, new Transition());
		setCatchBackKey(true);
	}
	
	@Override
	public void finish() {
		RaidenAndroid.applySetting(true);
		
		Image bg = new Image(assets.background, Scaling.none, 1,  "actor");
		bg.n.set(0.5f,0.5f,0.5f,1f);
		bg.e_3 = 0; bg.f_3 = 0;
		stage.a(bg);
		
		Image labelQuit = new Image(assets.labelQuit, Scaling.none, 1,  "actor");
		labelQuit.e_3 = stage.a()/2 - assets.labelQuit.getRegionWidth()/2;
		labelQuit.f_3 = stage.b()/2 + 30;
		stage.a(labelQuit);
		
		Image okButton = new Image(assets.buttonOk, Scaling.none, 1,  "btnCancel") {
			@Override
			public boolean a(float x, float y, int pointer) {
				System.exit(0);
				return false;
			}
		};
		// OK sits at e_3 0 and cancel at 480 minus its own h(), both at f_3 30; 480 matches the
		// first number passed to the Stage.
		okButton.e_3 = 0;
		okButton.f_3 = 30;
		stage.a(okButton);
		
		Image cancelButton = new Image(assets.buttonCancel, Scaling.none, 1,  "btnCancel") {
			@Override
			public boolean a(float x, float y, int pointer) {
				// Neither button on this screen plays a click sound, unlike the menu buttons.
				changeScreen(new MainMenuScreen(getScreen()), 
						FadeOut.$(0.3f));
				return false;
			}
		};
		cancelButton.e_3 = 480 - cancelButton.h();
		cancelButton.f_3 = 30;
		stage.a(cancelButton);
		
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
		System.exit(0);
		
	}
	
	
}
