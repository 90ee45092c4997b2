/*
 * Hosts the game in a GLSurfaceView rendered by GameRender, passes every touch to the renderer's
 * Group, and forwards pause and resume to the view so its render thread stops and restarts with
 * the activity.
 */
package com.b2w.games.BeachCricket;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

public class Start extends Activity {
	GameRender mGR;
	GLSurfaceView mGLView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGR = new GameRender(this);
		mGLView = new GLSurfaceView(this);
		mGLView.setRenderer(mGR);
		setContentView(mGLView);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGR.mGroup.TouchEvent(event);
	}
	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
	}
	// Closes the game.
	void get() {
		finish();
	}
}
