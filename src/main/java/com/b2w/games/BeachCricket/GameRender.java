/*
 * Loads every game image as an OpenGL texture sized from its pixels, sets up a view where the
 * screen spans -1..1 both ways, and each frame clears the screen and hands all drawing to a Group
 * built with this renderer. It also holds the match state: level, score, wickets, balls left, the
 * ball's position, the random source and the three saved best scores. The tests watch these fields
 * change as frames and touches go through Group. onSurfaceCreated must run before the first frame,
 * because every SimplePlane field is null until it does. Numbers are drawn one digit at a time
 * from ten-image fonts indexed by digit.
 */
package com.b2w.games.BeachCricket;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLSurfaceView.Renderer;
import android.opengl.GLUtils;

public class GameRender implements Renderer {
	Start mStart;
	Context mContext;
	Group mGroup;
	/**
	 * One plane per single image, named after its drawable; the arrays below hold numbered frames
	 * of one image, indexed from 0.
	 */
	SimplePlane mTex_Logo, mTex_Splash, mImg_board, mTex_choosematch, mImg_button, mTex_1W, mTex_5W, mTex_11W;
	SimplePlane mTex_oops, mTex_tryagain, mTex_bestscore, mTex_newScore, mTex_highestscore, mTex_whenbatting,
			mTex_congratulation, mTex_playagain, mTex_exit;
	SimplePlane mImg_stumpBase, mImg_scoreBar, mTex_runs, mTex_wickets, mImg_point, mTex_mybest, mImg_batBase, mImg_soundOff;
	SimplePlane mImg_play[], mImg_Bg[], mImg_player1[], mImg_player2[], mImg_ball1[], mImg_stump[], mImg_six[], mTex6[],
			mImg_green[], mTex4[], mImg_black[], mTex3[], mTex2[], mTex1[], mImg_outBar[], mTex_out[], mImg_bat[],
			mImg_soundOn[], mImg_Gplay[], mImg_pause[], mImg_reset[], mTex_Font[], mTex_FontW[];
	/**
	 * The menu sets mLevel and mBalls to 1 and 6, 5 and 30, or 10 and 60 for its three buttons, as
	 * the tests check.
	 */
	int mSel, mMenusel, mLevel, mWickets, mScore, mBalls, mOver, mBall;
	int countX1, countX2, countX11, countP1, countW1, countValue;
	/**
	 * Best score for each match size, read from preferences in the constructor; a key never
	 * written reads as 0.
	 */
	int mHighScoreWicket1, mHighScoreWicket5, mHighScoreWicket11;
	float ySpeed;
	PointF throw_ball = new PointF();
	/**
	 * The tests reseed this with 7 so that deliveries and the frames at which a swing connects
	 * repeat from run to run.
	 */
	Random mfRand = new Random();

	public GameRender(Start start) {
		mStart = start;
		mContext = start;
		mGroup = new Group(this);
		GameReset();
		// Mode 0 opens a file private to the app; the same preferences are read back on the next
		// start.
		SharedPreferences mPreferences = start.getSharedPreferences("X", 0);
		mHighScoreWicket1 = mPreferences.getInt("mHighScoreWicket1", 0);
		mHighScoreWicket5 = mPreferences.getInt("mHighScoreWicket5", 0);
		mHighScoreWicket11 = mPreferences.getInt("mHighScoreWicket11", 0);
	}
	// A new game starts from score 0 with the ball off the field, so its first logic frame calls SetBall.
	void GameReset() {
		mScore = 0;
		throw_ball.set(-3, 0);
	}
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0, 0, 0, 1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Source colour is added at full weight, not multiplied by alpha, which suits Android
		// bitmaps, whose colour is stored already multiplied by alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Enabled once here because every Mesh.draw passes both vertex and texture-coordinate
		// pointers.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Textures belong to this GL context, so all of them are loaded again whenever the surface
		// is created anew.
		mTex_Logo = add(gl, R.drawable.logo);
		mTex_Splash = add(gl, R.drawable.splash);
		mImg_board = add(gl, R.drawable.board);
		mTex_choosematch = add(gl, R.drawable.choosematch);
		mImg_button = add(gl, R.drawable.button);
		mTex_1W = add(gl, R.drawable.w1);
		mTex_5W = add(gl, R.drawable.w5);
		mTex_11W = add(gl, R.drawable.w11);
		mTex_oops = add(gl, R.drawable.oops);
		mTex_tryagain = add(gl, R.drawable.tryagain);
		mTex_bestscore = add(gl, R.drawable.bestscore);
		mTex_newScore = add(gl, R.drawable.newscore);
		mTex_highestscore = add(gl, R.drawable.highestscore);
		mTex_whenbatting = add(gl, R.drawable.whenbatting);
		mTex_congratulation = add(gl, R.drawable.congratulation);
		mTex_playagain = add(gl, R.drawable.playagain);
		mTex_exit = add(gl, R.drawable.exit);
		mImg_stumpBase = add(gl, R.drawable.stumpbase);
		mImg_scoreBar = add(gl, R.drawable.scorebar);
		mTex_runs = add(gl, R.drawable.runs);
		mTex_wickets = add(gl, R.drawable.wickets);
		mImg_point = add(gl, R.drawable.point);
		mTex_mybest = add(gl, R.drawable.mybest);
		mImg_batBase = add(gl, R.drawable.batbase);
		mImg_soundOff = add(gl, R.drawable.soundoff);
		// The count must match the numbered images present, e.g. "play" with 2 loads play0 and
		// play1.
		mImg_play = add(gl, "play", 2);
		mImg_Bg = add(gl, "bg", 1);
		mImg_player1 = add(gl, "player1_", 4);
		mImg_player2 = add(gl, "player2_", 8);
		mImg_ball1 = add(gl, "ball", 3);
		mImg_stump = add(gl, "stump", 5);
		mImg_six = add(gl, "six", 2);
		mTex6 = add(gl, "tex6_", 2);
		mImg_green = add(gl, "green", 2);
		mTex4 = add(gl, "tex4_", 2);
		mImg_black = add(gl, "black", 2);
		mTex3 = add(gl, "tex3_", 2);
		mTex2 = add(gl, "tex2_", 2);
		mTex1 = add(gl, "tex1_", 2);
		mImg_outBar = add(gl, "outbar", 2);
		mTex_out = add(gl, "out", 3);
		mImg_bat = add(gl, "bat", 2);
		mImg_soundOn = add(gl, "soundon", 2);
		mImg_Gplay = add(gl, "gplay", 2);
		mImg_pause = add(gl, "pause", 2);
		mImg_reset = add(gl, "reset", 2);
		// Ten images so that font[d] draws digit d.
		mTex_Font = add(gl, "font", 10);
		mTex_FontW = add(gl, "fontw", 10);
	}
	// The images name0, name1 ... in res/drawable-nodpi.
	SimplePlane[] add(GL10 gl, String name, int count) {
		SimplePlane planes[] = new SimplePlane[count];
		for (int i = 0; i < count; i++)
			planes[i] = add(gl, mContext.getResources().getIdentifier(name + i, "drawable", mContext.getPackageName()));
		return planes;
	}
	// Loads an image into a texture; its size comes from its pixels on the 800x480 screen.
	SimplePlane add(GL10 gl, int id) {
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), id);
		int textures[] = new int[1];
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// 800 pixels span the 2 world units of the screen, so 400 pixels make one unit; e.g. a
		// 200x120 image becomes a 0.5 x 0.5 plane.
		SimplePlane plane = new SimplePlane(bitmap.getWidth() / 400f, bitmap.getHeight() / 240f, textures[0]);
		// The pixels are already uploaded to the texture, so the bitmap's memory can be freed.
		bitmap.recycle();
		return plane;
	}
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The projection is the same square whatever the aspect ratio, so the 800x480 layout
		// stretches to fill any screen.
		gl.glOrthof(-1, 1, -1, 1, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		M.ScreenWidth = width;
		M.ScreenHieght = height;
	}
	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Everything on screen in a frame is drawn by Group after this clear.
		mGroup.Draw(gl);
	}
	void drawNumber(GL10 gl, int no, float x, float y) {
		drawNumber(gl, mTex_Font, no, x, y);
	}
	// The game-over board's digits.
	void drawNumberW(GL10 gl, int no, float x, float y) {
		drawNumber(gl, mTex_FontW, no, x, y);
	}
	// Every decimal digit of no, left to right from (x, y).
	void drawNumber(GL10 gl, SimplePlane font[], int no, float x, float y) {
		String digits = String.valueOf(no);
		for (int i = 0; i < digits.length(); i++)
			font[digits.charAt(i) - '0'].drawPos(gl, x + i * font[0].width(), y);
	}
}
