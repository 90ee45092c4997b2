/*
 * Plays the game through Phone, which starts Start under Robolectric and draws frames into
 * StubGL's recorder. The tests check the game's fields, M's statics, what each frame drew (by
 * texture field name and position), which sounds started and the saved best scores. Each test
 * begins with start, often through match or gameOver, and mfRand is reseeded with 7 so that ball
 * paths and the press-frame constants repeat. Screens are told apart by M.GameScreen: 0 logo, 1
 * splash, 2 menu, 4 play, 5 paused and 6 game over.
 */
package com.b2w.games.BeachCricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.SharedPreferences;
import android.view.MotionEvent;

/** Each job played from Start on the stand-in phone: touches at screen pixels, frames drawn through GameRender. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	// Pixels of the buttons on the 800x480 screen.
	static final int PLAY[] = { 752, 444 }, BAT[] = { 752, 432 }, SOUND[] = { 588, 460 }, PAUSE[] = { 632, 460 },
			RESET[] = { 674, 460 }, PLAYAGAIN[] = { 252, 336 }, EXIT[] = { 548, 336 };
	// The menu buttons' x for 1, 5 and 11 wickets, at y 300.
	static final int ONE = 240, FIVE = 400, ELEVEN = 560;
	// With mfRand seeded 7, pressing the bat this many frames into a match swings pose 6, 5, 4 or 3 into the first ball.
	static final int SIX = 99, FOUR = 102, TWO = 107, ONE_RUN = 113;
	/**
	 * y of the score bar's digit row, in world units.
	 */
	static final float BAR = -0.896f;
	Phone phone;
	GameRender mGR;

	void start() throws Exception {
		// Each call builds a new activity, but saved preferences persist within a test, which the
		// best-score tests rely on.
		phone = new Phone();
		phone.start();
		mGR = phone.mGR;
		mGR.mfRand.setSeed(7);
	}
	void match(int x) throws Exception {
		start();
		// Past the logo's roughly 200 frames, onto the splash.
		phone.frames(210);
		tap(PLAY);
		// The menu only takes over on a frame, so its button is tapped one frame after PLAY.
		phone.frames(1);
		phone.tap(x, 300);
	}
	// A match whose first ball is hit after press frames (none when 0), played on to the game-over board.
	void gameOver(int x, int press) throws Exception {
		match(x);
		if (press > 0) {
			phone.frames(press);
			tap(BAT);
		}
		while (M.GameScreen != 6)
			phone.frames(1);
		// One more frame so that the game-over board has been drawn.
		phone.frames(1);
	}
	void tap(int at[]) {
		phone.tap(at[0], at[1]);
	}
	String screen() {
		// The leading space lets contains(" name@") match whole names, the first one included.
		return " " + String.join(" ", phone.drawn());
	}
	// Every image drawn in the next frames, in the order first drawn.
	List<String> seen(int frames) {
		// Insertion order keeps each image at its first appearance, so tests can check the order
		// in which things happen.
		Set<String> seen = new LinkedHashSet<>();
		for (int i = 0; i < frames; i++) {
			phone.frames(1);
			for (float d[] : phone.mGL.drawn)
				seen.add(phone.names.get((int) d[0]));
		}
		return new ArrayList<>(seen);
	}
	// The digits of font drawn in the last frame from x0 to x1 on the row y.
	String number(String font, float x0, float x1, float y) {
		String digits = "";
		for (float d[] : phone.mGL.drawn) {
			String name = phone.names.get((int) d[0]);
			// d[1] and d[2] are x and y; the 0.02 band absorbs rounding, and a name such as
			// mTex_Font[7] yields the character 7.
			if (name.startsWith(font + "[") && d[1] >= x0 && d[1] < x1 && Math.abs(d[2] - y) < 0.02)
				digits += name.charAt(font.length() + 1);
		}
		return digits;
	}
	SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("X", 0);
	}

	@Test
	public void logoShowsForAbout200FramesThenSplash() throws Exception {
		start();
		phone.frames(200);
		assertEquals(0, M.GameScreen);
		assertEquals(" mTex_Logo@0.0,0.0", screen());
		phone.frames(10);
		assertEquals(1, M.GameScreen);
		// 210 frames reach the splash, so the logo lasts between 200 and 210 frames.
		assertTrue(screen().contains(" mTex_Splash@") && screen().contains(" mImg_play[0]@0.88,-0.85"));
	}

	@Test
	public void splashPlayOpensTheMenu() throws Exception {
		start();
		phone.frames(210);
		phone.tap(400, 240);
		assertEquals(1, M.GameScreen);
		tap(PLAY);
		phone.frames(1);
		assertEquals(2, M.GameScreen);
		assertTrue(screen().contains(" mTex_1W@") && screen().contains(" mTex_11W@"));
	}

	@Test
	public void menuStartsEachMatchWithItsBalls() throws Exception {
		// Button x, expected mLevel and mBalls; the bar shows overs then balls left, e.g. 30 balls
		// reads "50".
		int matches[][] = { { ONE, 1, 6 }, { FIVE, 5, 30 }, { ELEVEN, 10, 60 } };
		for (int m[] : matches) {
			match(m[0]);
			phone.frames(1);
			assertEquals(4, M.GameScreen);
			assertEquals(m[1], mGR.mLevel);
			assertEquals(m[2], mGR.mBalls);
			assertEquals(m[2] / 6 + "0", number("mTex_Font", -0.44f, -0.3f, BAR));
		}
	}

	@Test
	public void menuButtonIsEnlargedWhilePressedAndReleaseOffItChoosesNothing() throws Exception {
		start();
		phone.frames(210);
		tap(PLAY);
		// Pressed but not released, the five-wicket button draws at 1.15 times its size; releasing
		// at y 100, off the button, leaves the menu up.
		phone.touch(MotionEvent.ACTION_DOWN, FIVE, 300);
		phone.frames(1);
		assertTrue(screen().contains(" mImg_button@0.0,-0.25x1.15"));
		phone.touch(MotionEvent.ACTION_UP, FIVE, 100);
		phone.frames(1);
		assertEquals(2, M.GameScreen);
		assertFalse(screen().contains("x1.15"));
	}

	@Test
	public void eachDeliveryFallsBouncesRisesAndCostsOneBall() throws Exception {
		match(ONE);
		// By frame 52 the first delivery has cost a ball: 0 overs and 5 balls left, with a score
		// of 0.
		phone.frames(52);
		assertEquals(5, mGR.mBalls);
		assertEquals("0", number("mTex_Font", -0.44f, -0.38f, BAR));
		assertEquals("5", number("mTex_Font", -0.38f, -0.3f, BAR));
		assertEquals("0", number("mTex_Font", -0.85f, -0.6f, BAR));
		float x = mGR.throw_ball.x, y = mGR.throw_ball.y;
		boolean fell = false, rose = false;
		Set<String> batsman = new LinkedHashSet<>();
		for (int i = 0; i < 120; i++) {
			phone.frames(1);
			assertTrue(mGR.throw_ball.x < x);
			fell |= mGR.throw_ball.y < y && !rose;
			rose |= fell && mGR.throw_ball.y > y;
			x = mGR.throw_ball.x;
			y = mGR.throw_ball.y;
			// The second image drawn each frame shows the batsman; four different poses appear as
			// the ball comes in.
			batsman.add(phone.drawn().get(1).split("@")[0]);
		}
		assertTrue(fell && rose);
		assertEquals(4, batsman.size());
		// The next delivery has begun by then.
		phone.frames(100);
		assertEquals(4, mGR.mBalls);
	}

	@Test
	public void eachSwingPoseHitsTheBallAcrossItsOwnTarget() throws Exception {
		// Press frame, expected swing pose (countValue) and runs; lit holds the target image each
		// shot lights up.
		int shots[][] = { { SIX, 6, 6 }, { FOUR, 5, 4 }, { TWO, 4, 2 }, { ONE_RUN, 3, 1 } };
		String lit[] = { "mImg_six[1]", "mImg_green[1]", "mTex2[1]", "mTex1[1]" };
		for (int i = 0; i < shots.length; i++) {
			match(ONE);
			phone.frames(shots[i][0]);
			tap(BAT);
			List<String> seen = seen(60);
			assertEquals(shots[i][1], mGR.countValue);
			assertEquals(shots[i][2], mGR.mScore);
			assertTrue(seen.contains(lit[i]));
			assertFalse(seen.contains("mImg_stump[2]"));
			// A hit plays only the bounce sound.
			assertEquals(List.of("bounce"), phone.sounds);
		}
	}

	@Test
	public void ballLeftAloneKnocksTheStumpsDown() throws Exception {
		match(ONE);
		List<String> seen = seen(200);
		assertEquals(List.of("mImg_stump[2]", "mImg_stump[3]", "mImg_stump[4]"),
				seen.stream().filter(name -> name.matches("mImg_stump\\[[234]]")).toList());
		assertTrue(seen.contains("mTex_out[1]") && seen.contains("mTex_out[2]"));
		assertEquals(List.of("gameover"), phone.sounds);
		// The wicket ball still counts as one of the 6.
		assertEquals(5, mGR.mBalls);
	}

	@Test
	public void soundButtonTurnsSoundOffInPlayAndOnWhilePaused() throws Exception {
		match(ONE);
		phone.frames(60);
		tap(SOUND);
		assertFalse(M.SoundOn);
		assertTrue(seen(100).contains("mImg_soundOff"));
		// The ball reached the stumps while muted, yet no sound started.
		assertTrue(mGR.mGroup.setStumps);
		assertEquals(List.of(), phone.sounds);
		tap(PAUSE);
		tap(SOUND);
		assertTrue(M.SoundOn);
		// While paused, the sound button switches sound back on.
		assertFalse(seen(1).contains("mImg_soundOff"));
	}

	@Test
	public void pauseStopsTheGameAndResumesIt() throws Exception {
		match(ONE);
		phone.frames(70);
		tap(PAUSE);
		float x = mGR.throw_ball.x;
		int count = mGR.countX1;
		phone.frames(20);
		assertEquals(5, M.GameScreen);
		// Neither the ball nor countX1 moves while paused.
		assertEquals(x, mGR.throw_ball.x, 0);
		assertEquals(count, mGR.countX1);
		assertTrue(screen().contains(" mImg_Gplay[0]@") && !screen().contains("mImg_pause"));
		tap(PAUSE);
		phone.frames(1);
		assertEquals(4, M.GameScreen);
		assertTrue(mGR.throw_ball.x < x);
		assertTrue(screen().contains(" mImg_pause[0]@"));
	}

	@Test
	public void resetWhilePausedClearsTheScoreAndResumes() throws Exception {
		match(ELEVEN);
		phone.frames(SIX);
		tap(BAT);
		phone.frames(60);
		assertEquals(6, mGR.mScore);
		tap(PAUSE);
		tap(RESET);
		assertEquals(0, mGR.mScore);
		// Reset restores the eleven-wicket match's 10 wickets, not just the score.
		assertEquals(10, mGR.mWickets);
		assertEquals(4, M.GameScreen);
		assertFalse(M.Paused);
	}

	@Test
	public void gameOverBoardShowsTheResultScoreAndBest() throws Exception {
		// The last ball is played out before the board shows.
		match(ONE);
		while (mGR.mBalls > 0)
			phone.frames(1);
		assertTrue(seen(150).contains("mImg_stump[2]"));
		// The last ball is played out to the stumps while still on screen 4.
		assertEquals(4, M.GameScreen);
		// best before the game, press frame, the board's heading, its score row, the best shown
		Object boards[][] = { { 0, 0, "mTex_oops", 0.22f, "0" }, { 0, SIX, "mTex_newScore", 0.22f, "" },
				{ 5, SIX, "mTex_congratulation", 0.14f, "6" }, { 10, SIX, "mTex_oops", 0.22f, "10" } };
		for (Object board[] : boards) {
			// Written before gameOver so that the new renderer's constructor reads it.
			preferences().edit().putInt("mHighScoreWicket1", (int) board[0]).commit();
			gameOver(ONE, (int) board[1]);
			assertTrue(screen().contains(" " + board[2] + "@"));
			assertEquals(String.valueOf(mGR.mScore), number("mTex_FontW", -0.1f, 0.2f, (float) board[3]));
			assertEquals(board[4], number("mTex_FontW", 0.3f, 0.6f, -0.1f));
		}
	}

	@Test
	public void playAgainKeepsABeatenBestAndStartsAFreshGame() throws Exception {
		gameOver(ONE, SIX);
		tap(PLAYAGAIN);
		// Play again returns to the splash, screen 1, with the beaten best already saved.
		assertEquals(1, M.GameScreen);
		assertEquals(6, preferences().getInt("mHighScoreWicket1", 0));
		assertEquals(0, mGR.mScore);
		phone.frames(1);
		tap(PLAY);
		phone.tap(FIVE, 300);
		phone.frames(52);
		// The fresh five-wicket match counts down from 30 balls with its score back to 0.
		assertEquals(29, mGR.mBalls);
		assertEquals("0", number("mTex_Font", -0.85f, -0.6f, BAR));
	}

	@Test
	public void exitKeepsABeatenBestAndClosesTheGame() throws Exception {
		gameOver(ONE, SIX);
		tap(EXIT);
		// Exit finishes the activity.
		assertTrue(phone.mStart.isFinishing());
		assertEquals(6, preferences().getInt("mHighScoreWicket1", 0));
	}

	@Test
	public void bestScoreIsKeptOnlyWhenBeatenAndReadInTheNextRun() throws Exception {
		preferences().edit().putInt("mHighScoreWicket5", 10).commit();
		gameOver(FIVE, SIX);
		tap(EXIT);
		// A score of 6 does not replace the five-wicket best of 10.
		assertEquals(10, preferences().getInt("mHighScoreWicket5", 0));
		gameOver(ONE, SIX);
		tap(EXIT);
		assertFalse(preferences().contains("mHighScoreWicket11"));
		match(ONE);
		phone.frames(1);
		assertEquals(6, mGR.mHighScoreWicket1);
		// A later start reads back the one-wicket best of 6 and shows it in the middle of the bar.
		assertEquals("6", number("mTex_Font", -0.13f, 0.2f, BAR));
	}
}
