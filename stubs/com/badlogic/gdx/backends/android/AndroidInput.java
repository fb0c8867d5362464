// Plain stand-in for libGDX (old obfuscated API), written for this project: the Android backend's input.
// MotionEvents on the game view go to the current processor as touchDown/touchDragged/touchUp (screen pixels,
// origin top left) and update the polled touch state; back and menu reach it only when caught, and are then
// consumed; a key that the current processor leaves unhandled goes on to the screen's InputMultiplexer (the
// last one set), which is how the project's popup stages expect the back key to reach the screen. Vibration uses the Vibrator service, the accelerometer the SensorManager.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

public class AndroidInput extends Input implements View.OnTouchListener, View.OnKeyListener, SensorEventListener {
	private final Context context;
	private final SensorManager sensorManager;
	private InputProcessor processor;
	private InputProcessor screenProcessor;
	private boolean catchBack;
	private boolean catchMenu;
	private boolean touched;
	private boolean justTouched;
	private int x;
	private int y;
	private float accelerometerX;
	private float accelerometerY;

	AndroidInput(Context context, View view) {
		this.context = context;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
		if (processor instanceof InputMultiplexer) {
			screenProcessor = processor;
		}
	}

	@Override
	public InputProcessor getInputProcessor() {
		return processor;
	}

	@Override
	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	@Override
	public boolean isCatchBackKey() {
		return catchBack;
	}

	@Override
	public void setCatchMenuKey(boolean catchMenu) {
		this.catchMenu = catchMenu;
	}

	@Override
	public boolean isTouched() {
		return touched;
	}

	@Override
	public boolean justTouched() {
		return justTouched;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public float getAccelerometerX() {
		return accelerometerX;
	}

	@Override
	public float getAccelerometerY() {
		return accelerometerY;
	}

	@Override
	public void vibrate(int milliseconds) {
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
	}

	/** Ends justTouched after the frame that saw it. */
	void frameDone() {
		justTouched = false;
	}

	void registerSensor() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	void unregisterSensor() {
		sensorManager.unregisterListener(this);
	}

	/**
	 * Each event reaches the processor at once on the main thread; libGDX queues touch and key
	 * events and hands them over at the start of the next frame.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		int index = event.getActionIndex();
		int pointer = event.getPointerId(index);
		int px = (int) event.getX(index);
		int py = (int) event.getY(index);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			touched = true;
			justTouched = true;
			x = px;
			y = py;
			if (processor != null) {
				processor.touchDown(px, py, pointer);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			x = (int) event.getX(0);
			y = (int) event.getY(0);
			for (int p = 0; p < event.getPointerCount(); p++) {
				if (processor != null) {
					processor.touchDragged((int) event.getX(p), (int) event.getY(p), event.getPointerId(p));
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_UP:
			if (event.getActionMasked() != MotionEvent.ACTION_POINTER_UP) {
				touched = false;
			}
			x = px;
			y = py;
			if (processor != null) {
				processor.touchUp(px, py, pointer);
			}
			break;
		}
		return true;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only back and menu reach a processor, and only while caught; other keys return false,
		// whereas libGDX gives every key to its processor.
		if ((keyCode == KeyEvent.KEYCODE_BACK && catchBack) || (keyCode == KeyEvent.KEYCODE_MENU && catchMenu)) {
			if (processor != null) {
				boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
				// The processor the key went to: handling it may set another one.
				InputProcessor target = processor;
				boolean handled = down ? target.keyDown(keyCode) : target.keyUp(keyCode);
				// libGDX has no such fallback: here an unhandled key goes to the last
				// InputMultiplexer set, that call's result is ignored and the key is consumed
				// anyway.
				if (!handled && screenProcessor != null && screenProcessor != target) {
					if (down) {
						screenProcessor.keyDown(keyCode);
					} else {
						screenProcessor.keyUp(keyCode);
					}
				}
			}
			return true;
		}
		return false;
	}

	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			accelerometerX = event.values[0];
			accelerometerY = event.values[1];
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
