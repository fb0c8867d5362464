// Plain stand-in for libGDX (old obfuscated API), written for this project: Slider. A touch or a
// drag on it sets the value from where it is across the width g; the listener hears each change.
package com.badlogic.gdx.scenes.scene2d.ui;

public class Slider extends com.badlogic.gdx.scenes.scene2d.b_2 {
	/** Height of the knob, the slider's own height (the skin's styles are not read). */
	private static final float KNOB_HEIGHT = 30;

	private final float min, max, step;
	private float value;
	private ValueChangedListener listener;

	public Slider(float min, float max, float step, Skin skin) {
		this.min = min;
		this.max = max;
		this.step = step;
		value = min;
		h = KNOB_HEIGHT;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public float getValue() {
		return value;
	}

	public void setValueChangedListener(ValueChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean a(float x, float y, int pointer) {
		moveTo(x);
		return true;
	}

	@Override
	protected void touchDragged(float x, float y, int pointer) {
		moveTo(x);
	}

	private void moveTo(float x) {
		float position = Math.max(0, Math.min(1, x / g));
		float newValue = Math.min(max, min + Math.round((max - min) * position / step) * step);
		if (newValue != value) {
			value = newValue;
			if (listener != null) {
				listener.changed(this, value);
			}
		}
	}

	public interface ValueChangedListener {
		void changed(Slider slider, float value);
	}
}
