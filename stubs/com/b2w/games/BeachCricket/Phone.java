/*
 * Stand-in for the phone (its 800x480 screen and touch screen), run under Robolectric: starts Start as Android
 * does, gives GameRender its surface with the GL10 stand-in, then plays the script in the property play, such as
 * "frames 210; tap 752 444; frames 2": frames N draws N frames; tap X Y touches down and up at pixel (X, Y);
 * down X Y and up X Y press and release apart. After each step it prints the screen and what the last frame
 * drew, and each sound that started.
 * mvn test -Dtest=Phone -Dplay="..."
 */
package com.b2w.games.BeachCricket;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.view.MotionEvent;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	Start mStart;
	GameRender mGR;
	StubGL mGL = new StubGL();
	Map<Integer, String> names = new HashMap<>();
	List<ShadowMediaPlayer> players = new ArrayList<>();
	List<String> sounds = new ArrayList<>();

	@Test
	public void play() throws Exception {
		start();
		// The same ball paths on every run, so that a script's timing repeats.
		mGR.mfRand.setSeed(7);
		for (String step : System.getProperty("play", "").split(";")) {
			String word[] = step.trim().split("\\s+");
			if (word[0].equals("frames"))
				frames(Integer.parseInt(word[1]));
			else if (word[0].equals("tap"))
				tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
			else if (!word[0].isEmpty())
				touch(word[0].equals("down") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP,
						Float.parseFloat(word[1]), Float.parseFloat(word[2]));
			System.out.println("> " + step.trim() + "\nscreen " + M.GameScreen + ": " + String.join(" ", drawn()));
			for (String sound : sounds)
				System.out.println("sound " + sound);
			sounds.clear();
		}
	}

	// A new process: M's statics as they start, then Start and its surface.
	void start() throws Exception {
		M.GameScreen = 0;
		M.SoundOn = true;
		M.Paused = false;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		mStart = Robolectric.buildActivity(Start.class).setup().get();
		mGR = mStart.mGR;
		mGR.onSurfaceCreated(mGL.gl, null);
		mGR.onSurfaceChanged(mGL.gl, 800, 480);
		for (Field field : GameRender.class.getDeclaredFields()) {
			Object value = field.get(mGR);
			if (value instanceof SimplePlane)
				names.put(((SimplePlane) value).mTextureId, field.getName());
			else if (value instanceof SimplePlane[])
				for (int i = 0; i < ((SimplePlane[]) value).length; i++)
					names.put(((SimplePlane[]) value)[i].mTextureId, field.getName() + "[" + i + "]");
		}
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			mGR.onDrawFrame(mGL.gl);
			for (ShadowMediaPlayer player : players)
				if (player.getState() == ShadowMediaPlayer.State.STARTED)
					sounds.add(mStart.getResources().getResourceEntryName(player.getSourceResId()));
			players.removeIf(player -> player.getState() == ShadowMediaPlayer.State.STARTED);
		}
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		mStart.dispatchTouchEvent(event);
		event.recycle();
	}

	// What the last frame drew: name@x,y, and xScale where it is scaled.
	List<String> drawn() {
		List<String> list = new ArrayList<>();
		for (float d[] : mGL.drawn)
			list.add(names.get((int) d[0]) + "@" + d[1] + "," + d[2] + (d[3] != 1 ? "x" + d[3] : ""));
		return list;
	}
}
