package com.b2w.games.BeachCricket;

import android.content.Context;
import android.media.MediaPlayer;

public class M {
	static int GameScreen = 0;
	static boolean SoundOn = true, Paused = false;
	static float ScreenWidth, ScreenHieght;
	// World units a frame: the delivery's leftward speed, its vertical speed range (BallMin to BallMax + 0.02),
	// and each shot's flight.
	static final float NormalSpeed = 0.02f, BallMin = 0f, BallMax = 0f;
	static final float TopSpeed1 = 0.04f, TopSpeed2 = 0.04f, TopSpeed3 = 0.04f;
	static final float Yshotball1 = 0.003f, Yshotball2 = 0.01f, Yshotball3 = 0.027f, Yshotball4 = 0.04f;

	static void ShotSound(Context context, int id) {
		if (SoundOn) {
			MediaPlayer player = MediaPlayer.create(context, id);
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();
		}
	}
	static void GameOverSound(Context context, int id) {
		ShotSound(context, id);
	}
}
