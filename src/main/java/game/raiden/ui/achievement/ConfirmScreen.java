/*
 * Shows three pages one after another, with a single button that steps through them and then
 * leaves for the main menu. finish builds every image once and then calls setState(stateIdle).
 * Each later tap calls setState with the next state, which rebuilds what the stage holds for that
 * page. The back key leaves for the main menu from any page.
 */
package game.raiden.ui.achievement;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.BaseScreen;
import game.raiden.RaidenGame;
import game.raiden.util.MusicPlayer;
import game.raiden.util.Transition;

public class ConfirmScreen extends BaseScreen {

	/* STATES */
	private byte state;
	private Image topActor;
	private Image firstActor;
	private Image secondActor;
	private Image thirdActor;
	private Image cancelButton;
	/**
	 * These byte constants serve as switch case labels, which Java allows only because they are
	 * final with constant initializers; dropping final would break both switches.
	 */
	private final byte stateIdle = 0;
	private final byte stateConfirm = 1;
	private final byte stateDone = 2;
	private Assets assets;
	
	public ConfirmScreen(RaidenGame g) {
		super(new Stage(480, 800, true), g, new Transition());
		assets = Assets.getInstance();
		setCatchBackKey(true);
	}
	
	@Override
	public void finish() {
		topActor = new Image(assets.background, Scaling.none, 1,  "actor");
			topActor.e_3 = 0; topActor.f_3 = 0;
			topActor.n.set(0.5f,0.5f,0.5f,1f);
		
		
		firstActor = new Image(assets.help1, Scaling.none, 1,  "actor");
			firstActor.e_3 = 0; firstActor.f_3 = 0;
		secondActor = new Image(assets.help2, Scaling.none, 1,  "actor");
			secondActor.e_3 = 0; secondActor.f_3 = 0;
		thirdActor = new Image(assets.help3, Scaling.none, 1,  "actor");
			thirdActor.e_3 = 0; thirdActor.f_3 = 0;
		
		cancelButton = new Image(assets.btnContinue, Scaling.none, 1,  "btnCancel") {
			@Override
			public boolean a(float x, float y, int pointer) {
				MusicPlayer.playSound(assets.click1Sound);
				// stateIdle moves to stateConfirm, stateConfirm to stateDone, and stateDone returns
				// to the main menu.
				switch (state) {
				case stateIdle:
					setState(stateConfirm);
					break;
				case stateConfirm:
					setState(stateDone);
					break;
				case stateDone:
					changeScreen(new MainMenuScreen(getScreen()), 
							FadeOut.$(0.3f));
				}
				return false;
			}
		};
		// The same cancelButton instance is re-added in every state, so this e_3 and the f_3 of 10
		// hold on all three pages.
		cancelButton.e_3 = stage.a()/2 - (assets.btnContinue.getRegionWidth()/2);
		cancelButton.f_3 = 10;
		// This must come after all five images exist, since setState adds them to the stage.
		setState(stateIdle);
		
	}
	
	private void setState(byte state) {
		this.state = state;
		// In every state cancelButton is the last actor added, after the page image; in stateDone
		// topActor goes in before thirdActor.
		stage.h();
		switch (state) {
			case stateIdle:
				stage.a(firstActor);
				stage.a(cancelButton);
				break;
				
			case stateConfirm:
				stage.b(firstActor);
				stage.b(cancelButton);
				stage.a(secondActor);
				stage.a(cancelButton);
				break;
				
			case stateDone:
				stage.b(secondActor);
				stage.b(cancelButton);
				stage.a(topActor);
				stage.a(thirdActor);
				stage.a(cancelButton);
				break;
		}
	}


	@Override
	public void hide() {
		
	}


	@Override
	public void onBackPressed() {
		changeScreen(new MainMenuScreen(getScreen()), 
				FadeOut.$(0.3f));
		
	}


	@Override
	public void show() {
		stage.e().n.a = 0;
		runThenEnableInput(FadeIn.$(0.3f));
		
	}
	
}
