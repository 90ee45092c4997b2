/*
 * Runs the screens of a cricket batting game by switching on the screen number in M.GameScreen: a
 * logo, a splash, a match menu, live play, paused play and a game-over board. Draw is called once
 * per frame and TouchEvent once per touch, and each forwards to the Draw or Handle method for the
 * current screen. The Handle methods move between screens by writing M.GameScreen. During play,
 * each frame first steps the ball in GameLogic, checking it against the stumps, the bat swing and
 * five run zones, and then draws the scene from counters and flags shared with the renderer in
 * mGr. Best scores per match type live on mGr and are written to shared preferences when a
 * game-over button is released.
 */
package com.b2w.games.BeachCricket;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public class Group extends Mesh{
	/**
	 * Renderer holding the images, counters and scores this class reads and writes; it is set once
	 * in the constructor.
	 */
	GameRender mGr=null;
	
	/**
	 * cnt times the logo screen, gameBg picks the background image, and intOver counts the falling
	 * frames of the current delivery so the ball count can drop when a delivery starts.
	 */
	int i,cnt,gameBg,intOver;
	/**
	 * Scalvalue is the scale used to redraw the selected button; ScalX swings up and down by the
	 * step held in ScalY.
	 */
	float Scalvalue =1.15f,Scalvalue1 =1.12f,ScalX,ScalY;
	 /**
	  * Per-delivery state: setShots marks a swing in progress, setStumps a ball that hit the
	  * wicket, ballHit a struck ball, Balldown a ball past its bounce, canSwing whether a bat
	  * release may start a swing, and the boundary flags which run zones have already scored.
	  */
	 boolean setShots=false,setStumps=false,ballHit=false,overValue=false,
			Balldown=false,canSwing=false,boundary6=false,boundary4=false,boundary3=false,boundary2=false,boundary1=false,out=false;
	/**
	 * Frames since play began; the ball logic waits until this passes 50, and it is zeroed on game
	 * over.
	 */
	int cnt1;
	public Group(GameRender _GameRender) {
		super();
		mGr = _GameRender;
	}
	/**
	 * Called once per frame; screen 3 and any unlisted number draw nothing.
	 */
	public void Draw(GL10 g){
		switch (M.GameScreen) 
		{
			// The logo shows until cnt exceeds 200. On the frame that switches screens, the
			// increment below still runs, so cnt is left at 1.
			case 0:					
				mGr.mTex_Logo.draw(g);	
				if(cnt>200){					
					M.GameScreen = 1;
					cnt=0;
				}					
				cnt++;
				break;
			case 1:
				DrawSplash(g);
				break;
			case 2:
				DrawMenu(g);
				break;	
			// Screens 4 and 5 share one drawing, and DrawGamePlay itself skips the ball logic when
			// the screen is 5.
			case 4:
				DrawGamePlay(g);
				break;	
			case 5:
				DrawGamePlay(g);
				break;	
			case 6:
				DrawGameOver(g);
				break;		
			default:
				break;
		}
	}
	/**
	 * Returns true for every event, whatever the screen.
	 */
	public boolean TouchEvent(MotionEvent event){
		switch (M.GameScreen) {	
			case 1:
				HandleSplash(event);
				break;
			case 2:
				HandleMenu(event);
				break;
			case 4:
				HandleGamePlay(event);
				break;
			case 5:
				HandleGamePause(event);
				break;
			case 6:
				HandleGameOver(event);
				break;
			default:
				break;
		}
		return true;	
	}
	
	/**
	 * ScalY flips sign at the limits, so ScalX climbs and falls by 0.05 per frame. From its
	 * starting 0 it first climbs past 0.9, then bounces between about 0.9 and 1.4.
	 */
	void DrawSplash(GL10 gl){	
		if(ScalX >1.4f)
		ScalY =-0.05F;
		if(ScalX <0.9f)
		ScalY =0.05F;
		ScalX += ScalY;
		mGr.mTex_Splash.draw(gl);	
		// The play button uses its pressed image while mSel is 1, which HandleSplash sets.
		mGr.mImg_play[(mGr.mSel==1)?1:0].drawPos(gl,0.88F, -0.85F);
		
	}
	/**
	 * The three match buttons sit at x -0.4, 0 and 0.4. The one named in mMenusel (1 to 3) is
	 * drawn again on top at Scalvalue, so it appears larger.
	 */
	void DrawMenu(GL10 gl){
		mGr.mImg_Bg[gameBg].draw(gl);
		mGr.mImg_board.drawPos(gl, 0.F, 0.05F);	
		mGr.mTex_choosematch.drawPos(gl, 0.F, 0.45F);
		mGr.mImg_button.drawPos(gl, -0.4F, -0.25F);
		mGr.mImg_button.drawPos(gl, 0.0F, -0.25F);
		mGr.mImg_button.drawPos(gl, 0.4F, -0.25F);
		 switch (mGr.mMenusel) 
		 {
			case 1:
				mGr.mImg_button.drawScal1(gl, Scalvalue, -0.4F, -0.25F);
				break;
			case 2:
				mGr.mImg_button.drawScal1(gl, Scalvalue, 0.F, -0.25F);
				break;
			case 3:
				mGr.mImg_button.drawScal1(gl, Scalvalue, 0.4F, -0.25F);
				break;
			default:
				break;
		}
		mGr.mTex_1W.drawPos(gl, -0.4F, -0.15F);
		mGr.mTex_5W.drawPos(gl, 0.F, -0.15F);
		mGr.mTex_11W.drawPos(gl, 0.4F, -0.15F);
		
	}
	
	/**
	 * Picks its message by comparing mScore with the stored best for the match type in mLevel (1,
	 * 5 or 10). This runs before SaveGameScore, so the comparison is against the best from earlier
	 * matches.
	 */
	void DrawGameOver(GL10 gl){
		float yDis=-0.1f;		
		mGr.mImg_Bg[gameBg].draw(gl);
		mGr.mImg_board.drawPos(gl, 0.F, 0.05F);		
		switch(mGr.mLevel){
			// How the branches fall, with a best of 12: a score of 8 takes the first branch, and a
			// score of 12 or 15 takes the third. With a best of 0, a score of 5 takes the second
			// branch and a score of 0 falls to the last.
			case 1:
				if ((mGr.mScore>= 0) && (mGr.mScore<mGr.mHighScoreWicket1)){
					mGr.mTex_oops.drawPos(gl, 0.F, 0.45F);
					mGr.mTex_tryagain.drawPos(gl, 0.f, yDis+0.15f);
					mGr.mTex_bestscore.drawPos(gl, -0.1f,yDis+0.0f);
					mGr.drawNumberW(gl, mGr.mScore, 0.0f, 0.22f);
					mGr.drawNumberW(gl, mGr.mLevel, 0.0f+0.105f, yDis+(-0.01f));
					mGr.drawNumberW(gl, mGr.mHighScoreWicket1,0.0f+0.42f, yDis+(-0.01f));
				}					
				else if((mGr.mScore > 0) && (mGr.mHighScoreWicket1 == 0)){
					mGr.mTex_newScore.drawPos(gl, 0.F, yDis+0.55f);
					mGr.mTex_highestscore.drawPos(gl, 0.f,yDis+ 0.15f);
					mGr.mTex_whenbatting.drawPos(gl, 0.0f, yDis+0.0f);
					mGr.drawNumberW(gl, mGr.mScore, 0.0f, 0.22f);
					mGr.drawNumberW(gl, mGr.mLevel, 0.0f+0.235f, yDis+(0.005f));					
				}	
				else if(mGr.mScore>= mGr.mHighScoreWicket1 && mGr.mScore != 0){
					mGr.mTex_congratulation.drawPos(gl, 0.F, yDis+0.55f);
					mGr.mTex_bestscore.drawPos(gl, -0.1f, yDis+0.015f);
					mGr.drawNumberW(gl, mGr.mScore, 0.0f, 0.14f);
					mGr.drawNumberW(gl, mGr.mLevel, 0.0f+0.105f, yDis+0.01f);
					mGr.drawNumberW(gl, mGr.mScore, 0.0f+0.42f,yDis+0.01f);					
				}				
				else{				
				mGr.mTex_oops.drawPos(gl, 0.F, 0.45F);
				mGr.mTex_tryagain.drawPos(gl, 0.f, yDis+0.15f);
				mGr.mTex_bestscore.drawPos(gl, -0.1f,yDis+0.0f);
				mGr.drawNumberW(gl, mGr.mScore, 0.0f, 0.22f);
				mGr.drawNumberW(gl, mGr.mLevel, 0.0f+0.105f, yDis+(-0.01f));
				mGr.drawNumberW(gl, mGr.mHighScoreWicket1,0.0f+0.42f, yDis+(-0.01f));
				}	
				break;				
			case 5:
				if ((mGr.mScore>= 0) && (mGr.mScore<mGr.mHighScoreWicket5)){
					mGr.mTex_oops.drawPos(gl, 0.F, 0.45F);
				mGr.mTex_tryagain.drawPos(gl, 0.f, yDis+0.15f);
				mGr.mTex_bestscore.drawPos(gl, -0.1f,yDis+0.0f);
				mGr.drawNumberW(gl, mGr.mScore, 0.0f, 0.22f);
				mGr.drawNumberW(gl, mGr.mLevel, 0.0f+0.105f, yDis+(-0.01f));
				mGr.drawNumberW(gl, mGr.mHighScoreWicket5,0.0f+0.42f, yDis+(-0.01f));
				}	
				else if((mGr.mScore > 0) && (mGr.mHighScoreWicket5 == 0)){
					mGr.mTex_newScore.drawPos(gl, 0.F, yDis+0.55f);
					mGr.mTex_highestscore.drawPos(gl, 0.f,yDis+ 0.15f);
					mGr.mTex_whenbatting.drawPos(gl, 0.0f, yDis+0.0f);
					mGr.drawNumberW(gl, mGr.mScore, 0.0f, 0.22f);
					mGr.drawNumberW(gl, mGr.mLevel, 0.0f+0.235f, yDis+(0.005f));
				}	
				else if(mGr.mScore>= mGr.mHighScoreWicket5 && mGr.mScore != 0){
					mGr.mTex_congratulation.drawPos(gl, 0.F, yDis+0.55f);
				mGr.mTex_bestscore.drawPos(gl, -0.1f, yDis+0.015f);
				mGr.drawNumberW(gl, mGr.mScore, 0.0f, 0.14f);
				mGr.drawNumberW(gl, mGr.mLevel, 0.0f+0.105f, yDis+0.01f);
				mGr.drawNumberW(gl, mGr.mScore, 0.0f+0.42f,yDis+0.01f);
				}
				else{				
					mGr.mTex_oops.drawPos(gl, 0.F, 0.45F);
					mGr.mTex_tryagain.drawPos(gl, 0.f, yDis+0.15f);
					mGr.mTex_bestscore.drawPos(gl, -0.1f,yDis+0.0f);
					mGr.drawNumberW(gl, mGr.mScore, 0.0f, 0.22f);
					mGr.drawNumberW(gl, mGr.mLevel, 0.0f+0.105f, yDis+(-0.01f));
					mGr.drawNumberW(gl, mGr.mHighScoreWicket5,0.0f+0.42f, yDis+(-0.01f));
					}					
				break;
			case 10:
				if ((mGr.mScore>= 0) && (mGr.mScore<mGr.mHighScoreWicket11)){
				mGr.mTex_oops.drawPos(gl, 0.F, 0.45F);
				mGr.mTex_tryagain.drawPos(gl, 0.f, yDis+0.15f);
				mGr.mTex_bestscore.drawPos(gl, -0.1f, yDis+0.0f);
				mGr.drawNumberW(gl, mGr.mScore, 0.0f, 0.22f);
				mGr.drawNumberW(gl, mGr.mLevel, 0.0f+0.105f, yDis+(-0.01f));
				mGr.drawNumberW(gl, mGr.mHighScoreWicket11,0.0f+0.42f, yDis+(-0.01f));
				}
				else if((mGr.mScore > 0) && (mGr.mHighScoreWicket11 == 0)){
					mGr.mTex_newScore.drawPos(gl, 0.F, yDis+0.55f);
					mGr.mTex_highestscore.drawPos(gl, 0.f,yDis+ 0.15f);
					mGr.mTex_whenbatting.drawPos(gl, 0.0f, yDis+0.0f);
					mGr.drawNumberW(gl, mGr.mScore, 0.0f, 0.22f);
					mGr.drawNumberW(gl, mGr.mLevel, 0.0f+0.235f, yDis+(0.005f));
				}	
				else if(mGr.mScore>= mGr.mHighScoreWicket11 && mGr.mScore != 0){
					mGr.mTex_congratulation.drawPos(gl, 0.F, yDis+0.55f);
					mGr.mTex_bestscore.drawPos(gl, -0.1f, yDis+0.015f);
					mGr.drawNumberW(gl, mGr.mScore, 0.0f, 0.14f);
					mGr.drawNumberW(gl, mGr.mLevel, 0.0f+0.105f, yDis+0.01f);
					mGr.drawNumberW(gl, mGr.mScore, 0.0f+0.42f,yDis+0.01f);
				}
				else{				
					mGr.mTex_oops.drawPos(gl, 0.F, 0.45F);
					mGr.mTex_tryagain.drawPos(gl, 0.f, yDis+0.15f);
					mGr.mTex_bestscore.drawPos(gl, -0.1f,yDis+0.0f);
					mGr.drawNumberW(gl, mGr.mScore, 0.0f, 0.22f);
					mGr.drawNumberW(gl, mGr.mLevel, 0.0f+0.105f, yDis+(-0.01f));
					mGr.drawNumberW(gl, mGr.mHighScoreWicket11,0.0f+0.42f, yDis+(-0.01f));
					}		
				break;
		}			
		// Play-again and exit labels. The one named in mMenusel (1 or 2, set by HandleGameOver) is
		// redrawn scaled up.
		mGr.mTex_playagain.drawPos(gl, -0.37F, yDis+-0.3F);
		mGr.mTex_exit.drawPos(gl, 0.37F, yDis+-0.3F);
		 switch (mGr.mMenusel) 
		 {
			case 1:
				mGr.mTex_playagain.drawScal1(gl, Scalvalue, -0.37F, yDis+-0.3F);
				break;
			case 2:
				mGr.mTex_exit.drawScal1(gl, Scalvalue, 0.37F, yDis+-0.3F);
				break;
		}
	}	
	/**
	 * Runs the per-frame game step and then draws the whole play scene, so the picture shows the
	 * state after this frame's logic.
	 */
	void DrawGamePlay(GL10 gl){
		// countX11 advances even while paused and drives the idle batsman loop.
		cnt1++;
		mGr.countX11++;
		if (M.GameScreen != 5) {
		// The first 50 frames of play draw without moving the ball. countX1 and countX2 count
		// logic frames since the last SetBall or swing start. Every third frame bumps the swing
		// frame countP1, and every tenth bumps the stump frame countW1.
		if(cnt1>50)
		{
			mGr.countX1++;
			mGr.countX2++;	
			GameLogic();
			if (mGr.countX1 % 3 == 0) {
				mGr.countP1++;
			}
			if (mGr.countX2 % 10 == 0) {
				mGr.countW1++;
			}
		}	
		}
		mGr.mImg_Bg[gameBg].draw(gl);
		// Checked after GameLogic, once the delivery that took the last ball has ended (intOver is
		// zeroed with SetBall). The rest of this frame still draws.
		if(mGr.mBalls == 0 && intOver == 0){
			cnt1 = 0;
			M.GameScreen = 6;
		}
		
		
		// A swing lasts while countP1 is below 16, about 48 logic frames. Frames 0 to 7 play in
		// turn and 8 to 15 hold frame 7; then the swing ends and the idle loop resumes.
		if (setShots && mGr.countP1 < 16 ) {
			
			if (mGr.countP1 > 7) {
				mGr.mImg_player2[7].drawPos(gl, -0.6f, -0.28f);
			} else {
				mGr.mImg_player2[mGr.countP1 % 8].drawPos(gl, -0.6f, -0.28f);
			}
		} else {
			// countP1 is zeroed on every frame without a swing, so GameLogic sees 0 outside a
			// swing and frames 3 to 6 only during one.
			mGr.countP1 = 0;
			setShots = false;
			// The idle batsman shows each of 4 frames for 12 frames. Paused play uses countX1,
			// which does not change while paused, so the pose holds still.
			if (M.GameScreen != 5)
				mGr.mImg_player1[mGr.countX11 / 12 % 4].drawPos(gl,
						-0.6f, -0.28f);
			else {
				mGr.mImg_player1[mGr.countX1 % 4].drawPos(gl, -0.6f, -0.28f);
			}
		}
		// The ball sprite cycles three images, changing every logic frame through countX2.
		mGr.mImg_ball1[mGr.countX2%3].drawPos(gl, mGr.throw_ball.x, mGr.throw_ball.y);
		
		 mGr.mImg_stumpBase.drawPos(gl,-0.870F, -0.687F);	
		 // After the ball hits the wicket, countW1 steps through 1, 2 and 3 to draw flying pieces
		 // over the two base images, and at 5 the animation ends. Otherwise index 0 is drawn,
		 // since countW1 % 1 is always 0.
		 if (setStumps && mGr.countW1 < 5)
			{ 
				if(mGr.countW1 % 5 == 1)
				mGr.mImg_stump[2].drawPos(gl,-1.0F, -0.5F);
				else if(mGr.countW1 % 5 == 2)
				mGr.mImg_stump[3].drawPos(gl,-1.0F, -0.5F);
				else if(mGr.countW1 % 5 == 3)
				mGr.mImg_stump[4].drawPos(gl,-1.03F, -0.5F);					
				mGr.mImg_stump[1].drawPos(gl,-0.99F, -0.5F);
				mGr.mImg_stump[0].drawPos(gl,-0.99F, -0.5F);
			}
			else
			{
				mGr.countW1 = 0;
				setStumps = false;				
				 mGr.mImg_stump[mGr.countW1%1].drawPos(gl,-0.99F, -0.5F);
			}	
			
		 // Each run zone shows its lit image once the current delivery has scored in it, until
		 // SetBall clears the flags.
		 if(boundary6){
			 mGr.mImg_six[1].drawPos(gl,0.915F, 0.825F);
			 mGr.mTex6[1].drawPos(gl, 0.950F, 0.915F);
		 }
		 else{
			 mGr.mImg_six[0].drawPos(gl,0.915F, 0.825F);
			 mGr.mTex6[0].drawPos(gl, 0.950F, 0.905F);
		 }
		 if(boundary4){
			 mGr.mImg_green[1].drawPos(gl, 0.980F, 0.470F);
			 mGr.mTex4[1].drawPos(gl, 0.980F, 0.470F);
		 }
		 else{
			 mGr.mImg_green[0].drawPos(gl,0.980F, 0.470F);
			 mGr.mTex4[0].drawPos(gl, 0.980F, 0.470F);
		 }
		 if(boundary3){
			 mGr.mImg_black[1].drawPos(gl, 0.980F, 0.160F);
			 mGr.mTex3[1].drawPos(gl, 0.980F, 0.160F);
		 }
		 else{
			 mGr.mImg_black[0].drawPos(gl,0.980F, 0.160F);
			 mGr.mTex3[0].drawPos(gl, 0.980F, 0.160F);
		 }
		 if(boundary2){
			 mGr.mImg_black[1].drawPos(gl, 0.980F, -0.115f);
			 mGr.mTex2[1].drawPos(gl, 0.980F, -0.115f);
		 }
		 else{
			 mGr.mImg_black[0].drawPos(gl,0.980F, -0.115f);
			 mGr.mTex2[0].drawPos(gl, 0.980F, -0.115f);
		 }
		 if(boundary1){
			 mGr.mImg_black[1].drawPos(gl, 0.980F, -0.385F);
			 mGr.mTex1[1].drawPos(gl, 0.980F, -0.385F);
		 }
		 else{
			 mGr.mImg_black[0].drawPos(gl,0.980F, -0.385F);
			 mGr.mTex1[0].drawPos(gl, 0.980F, -0.385F);
		 }
		 float disY=0.03f;
		 float disXX=-0.015f;
		 // While the wicket is down, the out label cycles three textures, changing every 10 logic
		 // frames.
		 if(setStumps){
				mGr.mImg_outBar[1].drawPos(gl,0.210F, -0.880F);
				mGr.mTex_out[(mGr.countX1/10)%3].drawPos(gl,0.210F, -0.930F+disY);
		 }
		 else{
			 mGr.mImg_outBar[0].drawPos(gl,0.210F, -0.880F); 
			 mGr.mTex_out[0].drawPos(gl,0.210F, -0.930F+disY);
		 }
		 mGr.mImg_scoreBar.drawPos(gl, -0.500F, -0.905F);
		 // Draw Score	
		 mGr.mTex_runs.drawPos(gl, -0.930F, -0.925F+disY);
		 mGr.drawNumber(gl, mGr.mScore, -0.840F, -0.926F+disY);
		 mGr.mTex_wickets.drawPos(gl, -0.550F+disXX, -0.925F+disY);
	 	 //Draw Overs	
		 mGr.mOver=mGr.mBalls/6;
		 mGr.mBall=mGr.mBalls%6;
		 mGr.drawNumber(gl, mGr.mOver, -0.430F, -0.926F+disY);
		 mGr.mImg_point.drawPos(gl, -0.391F, -0.926F+disY);		 
		 mGr.drawNumber(gl, mGr.mBall, -0.365F, -0.926F+disY);
		 mGr.mTex_mybest.drawPos(gl, -0.240F, -0.927F+disY);
		 // The best shown matches the match type; any other mLevel shows none.
		 switch(mGr.mLevel){
			 case 1:
				 mGr.drawNumber(gl,mGr.mHighScoreWicket1, -0.120F, -0.925F+disY);
				 break;
			 case 5:
				 mGr.drawNumber(gl,mGr.mHighScoreWicket5, -0.120F, -0.925F+disY);
				 break;
			 case 10:
				 mGr.drawNumber(gl,mGr.mHighScoreWicket11, -0.120F, -0.925F+disY);
				 break;
		 }
		 mGr.mImg_batBase.drawPos(gl, 0.880F, -0.800F);
		 // The bat, sound, pause/play and reset buttons use their pressed image when mSel holds 1,
		 // 2, 3 or 4. Reset appears only while paused.
		 mGr.mImg_bat[(mGr.mSel==1)?1:0].drawPos(gl, 0.880F, -0.800F);
		 float disX=-0.250F;
		 mGr.mImg_soundOn[(mGr.mSel == 2) ? 1 : 0].drawPos(gl, 0.724F + disX, -0.920F);	
		if (!M.SoundOn) {
				mGr.mImg_soundOff.drawPos(gl, 0.724F + disX, -0.920F);
			}
		if (M.Paused) {
				mGr.mImg_Gplay[(mGr.mSel == 3) ? 1 : 0].drawPos(gl, 0.830F+disX, -0.920F);
			} else {
				mGr.mImg_pause[(mGr.mSel == 3) ? 1 : 0].drawPos(gl, 0.830F+disX, -0.920F);
			}
		if (M.Paused) {
				mGr.mImg_reset[(mGr.mSel == 4) ? 1 : 0].drawPos(gl, 0.935F+disX, -0.920F);
			}		
	}		
	/**
	 * Moves the ball one step per call and then applies the outcomes in order: the delivery's ball
	 * count, a ball hitting the stumps, contact with the swing, and runs from the zones.
	 */
	void	GameLogic() {	
		// A fresh vertical speed is drawn every frame, so the ball's drop and rise vary from step
		// to step.
		mGr.ySpeed = RandomRangeF(M.BallMin,M.BallMax);
		// During a delivery the ball travels left until x reaches -3. It falls until y drops below
		// -0.65; after that Balldown stays set and the ball rises for the rest of the delivery.
		if (ballHit==false && mGr.throw_ball.x > -3.0f) {
			mGr.throw_ball.x -= M.NormalSpeed; // Ball Moving Normal Speed
			if(mGr.throw_ball.y >= -0.650F && Balldown==false){
				intOver++;
				 mGr.throw_ball.y -= mGr.ySpeed;		// ball falling towards the pitch
			}
			else {
				Balldown=true;
				mGr.throw_ball.y += mGr.ySpeed;	// ball rising after the bounce
			}
		}
		else if(ballHit && mGr.throw_ball.x < 3.0f){
			switch(mGr.countValue)
				{
				case 3:
					mGr.throw_ball.x += M.TopSpeed1;
							mGr.throw_ball.y += M.Yshotball1;								       
					break;
				case 4:
					mGr.throw_ball.x += M.TopSpeed2;
							mGr.throw_ball.y += M.Yshotball2;
				
					break;
				case 5:
					mGr.throw_ball.x += M.TopSpeed3;
							mGr.throw_ball.y +=M.Yshotball3;						         
					break;
				case 6:
					mGr.throw_ball.x += M.TopSpeed3;
							mGr.throw_ball.y += M.Yshotball4;
				
					break;
				}
		}
		else 
		{	
			// The ball has left the field either way, so a new delivery starts at the right and
			// intOver restarts for the next ball count.
			SetBall();			
			intOver=0;
		}
		// Set OverCount
		if(intOver ==1)
	    	mGr.mBalls--;
		//set Ball Missed 
		if(setStumps == false){
			// The stump box is centred at (-0.99, -0.5), where the stumps are drawn. The setStumps
			// guard makes the sound play once per delivery, until SetBall clears it.
			if(CircRectsOverlap(-0.990f, -0.5f, mGr.mImg_stump[0].width()/2, 
				mGr.mImg_stump[0].Height()/2,mGr.throw_ball.x, mGr.throw_ball.y, mGr.mImg_ball1[0].Height()/2)) 
			{    			
				M.GameOverSound(mGr.mContext, R.drawable.gameover);
				setStumps = true;				
			}
		}
		// set player shot
		if ((ballHit == false) && (mGr.countP1 == 3) && 
				CircRectsOverlap(-0.470f,-0.330f, 0, mGr.mImg_player2[3].Height()/4,mGr.throw_ball.x, mGr.throw_ball.y, mGr.mImg_ball1[0].Height()/2)){
			
			// Each swing frame from 3 to 6 has its own contact point, further right and higher for
			// later frames. A zero half-width means the ball's centre must lie within its radius
			// of that x.
			if(setShots){
					M.ShotSound(mGr.mContext, R.drawable.bounce); 
					// Once ballHit is set, no further contact is tested, and on the next call
					// GameLogic moves the ball along the outgoing path.
					ballHit = true;
					mGr.countValue = 3;	
			}
		}
		else if ((ballHit == false) && (mGr.countP1 == 4) && 
				CircRectsOverlap(-0.440f,-0.300f, 0, mGr.mImg_player2[4].Height()/4,mGr.throw_ball.x, mGr.throw_ball.y, mGr.mImg_ball1[0].Height()/2)){			
			if(setShots){
					M.ShotSound(mGr.mContext, R.drawable.bounce);
					 ballHit = true;	
					mGr.countValue = 4;		
			}
			}
		else if ((ballHit == false) && (mGr.countP1 == 5) && 
				CircRectsOverlap(-0.405f,-0.180f, 0, mGr.mImg_player2[5].Height()/4,mGr.throw_ball.x, mGr.throw_ball.y, mGr.mImg_ball1[0].Height()/2)){ 
			if(setShots){
					M.ShotSound(mGr.mContext, R.drawable.bounce);
					ballHit = true;	
					mGr.countValue = 5;		
					}
			
			}
		else if ((ballHit == false) && (mGr.countP1 == 6) && 
				CircRectsOverlap(-0.360f,-0.100f, 0, mGr.mImg_player2[6].Height()/4,mGr.throw_ball.x, mGr.throw_ball.y, mGr.mImg_ball1[0].Height()/2)){
			
			if(setShots){
					M.ShotSound(mGr.mContext, R.drawable.bounce);
					ballHit = true;	
					mGr.countValue = 6;	
				}
			
			}
		// Each zone adds its runs at most once per delivery, but a path through several zones adds
		// each one: crossing the 4 and 3 zones scores 7. Each hit test uses the zone image's
		// half-size plus a small radius.
		if(ballHit)
		 {
				if(boundary6 == false){
				 if(CircRectsOverlap(0.915F,0.825F,mGr.mImg_six[0].width()/2,mGr.mImg_six[0].Height()/2,mGr.throw_ball.x,mGr.throw_ball.y,0.0100f))
					{ 
						boundary6 = true;
						mGr.mScore += 6;
					}
				}
				if(boundary4 == false){
			if(CircRectsOverlap(0.98F,0.470F,mGr.mImg_green[0].width()/2,mGr.mImg_green[0].Height()/2,mGr.throw_ball.x,mGr.throw_ball.y,0.0070F))
				{
					boundary4 = true;
					mGr.mScore += 4;	
				}
				}
			if(boundary3 == false){
		if(CircRectsOverlap(0.980F,0.160F,mGr.mImg_black[0].width()/2,mGr.mImg_black[0].Height()/2,mGr.throw_ball.x,mGr.throw_ball.y,0.009500f))
				{
					boundary3 = true;
					mGr.mScore += 3;	
				}
			}
			if(boundary2 == false){
		if(CircRectsOverlap(0.980F,-0.115f,mGr.mImg_black[0].width()/2,mGr.mImg_black[0].Height()/2,mGr.throw_ball.x,mGr.throw_ball.y,0.005000f))
				{
					boundary2 = true;
					mGr.mScore += 2;					
				}
			}
			if(boundary1 == false){
	    if(CircRectsOverlap(0.980F,-0.385f,mGr.mImg_black[0].width()/2,mGr.mImg_black[0].Height()/2,mGr.throw_ball.x,mGr.throw_ball.y,0.005000f))
			{
				boundary1 = true;
				mGr.mScore += 1;					
			}
			}
		 }
		
	}
	
	/**
	 * Stores the best only for the match type just played, and only when mScore beats it; the copy
	 * on mGr is updated too. commit writes synchronously and still runs when nothing was put.
	 */
	void SaveGameScore(){
		//Save Game Score
		SharedPreferences mPreferences = mGr.mStart.getSharedPreferences("X", 0);
		SharedPreferences.Editor editor = mPreferences.edit();
		//One wicket......
		if(mGr.mLevel==1 && mGr.mHighScoreWicket1<mGr.mScore){
			mGr.mHighScoreWicket1=mGr.mScore;
			editor.putInt("mHighScoreWicket1",mGr.mHighScoreWicket1);
		}
		//Five Wicket.....
		if(mGr.mLevel==5 && mGr.mHighScoreWicket5<mGr.mScore){
			mGr.mHighScoreWicket5=mGr.mScore;
			editor.putInt("mHighScoreWicket5",mGr.mHighScoreWicket5);
		}
		//Eleven Wicket.....
		if(mGr.mLevel==10 && mGr.mHighScoreWicket11<mGr.mScore){
			mGr.mHighScoreWicket11=mGr.mScore;
			editor.putInt("mHighScoreWicket11",mGr.mHighScoreWicket11);
		}
		editor.commit();			
	}
	
	/**
	 * Starts a new delivery: the ball returns to (1.0, -0.1) at the right, the per-delivery flags
	 * and frame counters clear, and canSwing allows one swing. mBalls is not changed here;
	 * GameLogic lowers it as the delivery begins to fall.
	 */
	void SetBall(){
		mGr.countValue = 0;
		canSwing = true;
		Balldown=false;
			setStumps=false;
			ballHit=false;
			mGr.throw_ball.x=1.0F;
			mGr.throw_ball.y=-0.100f;
			mGr.countW1 = mGr.countX2 = mGr.countX1 = 0;
			boundary1 = boundary2 = boundary3 = boundary4 = boundary6 =false;
	}
	
	float RandomRangeF(float fMin, float fMax)
    {
       // The result lies in [fMin, fMax + 0.02).
       float frange  =  (fMax - fMin) + 0.02F;
       // With fMin 0.01 and fMax 0.03, frange is 0.04, so a nextFloat of 0.5 gives 0.03.
       return fMin + (mGr.mfRand.nextFloat() *  frange);
    }
	
	/**
	 * Any touch event over the play button sets mSel to 1, and mSel is only cleared on an UP that
	 * acts on it. So an UP anywhere, after the touch has passed over the button, opens the menu.
	 */
	boolean HandleSplash(MotionEvent event)	{

		if(CircRectsOverlap(0.88F, -0.85F, mGr.mImg_play[0].width()/2, mGr.mImg_play[0].Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.050F)){
			mGr.mSel = 1;
		}
		//if Action is UP....
		if(event.getAction() == MotionEvent.ACTION_UP){
			switch(mGr.mSel){
				case 1: M.GameScreen = 2;	mGr.mSel = 0; break;							
			}
		}
		return true;
	}
	
	/**
	 * Press and move events only highlight a button. An UP re-tests the release point against the
	 * highlighted button, so sliding off before lifting starts nothing. mMenusel is cleared on
	 * every UP.
	 */
	boolean HandleMenu(MotionEvent event){
		if(CircRectsOverlap(-0.4F, -0.25f, mGr.mImg_button.width()/2, mGr.mImg_button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05F)){	
			mGr.mMenusel=1;
		}
		if(CircRectsOverlap(0.0f, -0.25f, mGr.mImg_button.width()/2, mGr.mImg_button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05F)){	
			mGr.mMenusel=2;
		}
		if(CircRectsOverlap(0.4F, -0.25f, mGr.mImg_button.width()/2, mGr.mImg_button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05F)){
			mGr.mMenusel=3;
		}
		
		if(event.getAction() == MotionEvent.ACTION_UP){
			switch(mGr.mMenusel){
			case 1:
				if( CircRectsOverlap(-0.4F, -0.25f, mGr.mImg_button.width()/2,
		    				 mGr.mImg_button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05F)) {

					// One wicket gets 6 balls; the other buttons set 5 wickets with 30 balls and
					// 10 with 60, six balls per wicket.
					mGr.mLevel=1;
					mGr.mWickets=1;
					mGr.mBalls=6;
					M.GameScreen = 4;
				}
				break;
			case 2:
			if( CircRectsOverlap(0.0f, -0.25f, mGr.mImg_button.width()/2,
		    				 mGr.mImg_button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05F)) {
					mGr.mLevel=5;
					mGr.mWickets=5;
					mGr.mBalls=30;
					M.GameScreen = 4;		
				}
				break;
			case 3:
				if( CircRectsOverlap(0.4F, -0.25f, mGr.mImg_button.width()/2,
			    				 mGr.mImg_button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05F)) {    			
					mGr.mLevel=10;
					mGr.mWickets=10;
					mGr.mBalls=60;
					M.GameScreen = 4;					
				}
				break;
		}
		 mGr.mMenusel=0;
		}
		return true;		
	}
	/**
	 * Handles touches while M.GameScreen is 5. Its buttons sit at y -0.9, with mSel codes 1 for
	 * sound, 2 for the pause toggle and 3 for reset.
	 */
	boolean HandleGamePause(MotionEvent event){
		float disX=-0.200F;
		if(CircRectsOverlap(0.700F+disX, -0.900F, mGr.mImg_soundOn[0].width()/2, mGr.mImg_soundOn[0].Height()/2, 
				screen2worldX(event.getX()), screen2worldY(event.getY()),0.020F)){
			 mGr.mSel = 1;
		}
		if(CircRectsOverlap(0.790F+disX, -0.900F, mGr.mImg_pause[0].width()/2, mGr.mImg_pause[0].Height()/2, 
				screen2worldX(event.getX()), screen2worldY(event.getY()),0.020F)){
			 mGr.mSel = 2;
		}
		if(CircRectsOverlap(0.935F+disX, -0.900F, mGr.mImg_reset[0].width()/2, mGr.mImg_reset[0].Height()/2, 
				screen2worldX(event.getX()), screen2worldY(event.getY()),0.020F)){
			 mGr.mSel = 3;
		}
		if(event.getAction() == MotionEvent.ACTION_UP){
			switch(mGr.mSel){
				case 1:  
					if(M.SoundOn){
						M.SoundOn=false;
					}
					else {
						M.SoundOn=true;
					}					
					mGr.mSel = 0;
					break;				
				case 2:
					if(M.Paused){
						M.GameScreen=4;
						M.Paused=false;
					}
					else {
						M.GameScreen=5;
						M.Paused=true;
					}					
					 mGr.mSel =0;
					break;
				// Reset returns to screen 4, sets mWickets from mLevel, flips M.Paused and zeroes
				// the score.
				case 3:
					M.GameScreen=4;
					mGr.mWickets=mGr.mLevel;										
					if(M.Paused){
						M.Paused=false;
					}
					else {
						M.Paused=true;
					}
					mGr.mScore=0;					
					mGr.mSel =0;
					break;								
			}
		}
		return true;
	}
	/**
	 * Highlights the left or right button as the touch moves. On an UP it re-checks the release
	 * point as the menu does, and either button saves the best before acting.
	 */
	boolean HandleGameOver(MotionEvent event){
		if(CircRectsOverlap(-0.4F, -0.25f, mGr.mImg_button.width()/2, mGr.mImg_button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05F)){	
			mGr.mMenusel=1;
		}
		if(CircRectsOverlap(0.4F, -0.25f, mGr.mImg_button.width()/2, mGr.mImg_button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05F)){
			mGr.mMenusel=2;
		}
		if(event.getAction() == MotionEvent.ACTION_UP){
			switch(mGr.mMenusel){
				case 1:
					if( CircRectsOverlap(-0.4F, -0.25f, mGr.mImg_button.width()/2,
						mGr.mImg_button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05F)) {    			
								// Goes back to the splash, saves the best, then resets the
								// renderer's game state and this class's ball flags.
								M.GameScreen=1;
						    	SaveGameScore();
								mGr.GameReset();
								Balldown=false;
								setStumps=false;
								setShots=false;
					}
				break;	
				case 2:
					if( CircRectsOverlap(0.4F, -0.25f, mGr.mImg_button.width()/2,
					mGr.mImg_button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05F)) {    					
								SaveGameScore();								
								mGr.mStart.get();
										
					}
				break;
							
			}
			mGr.mMenusel=0;
		}
		
		return true;
	}
	/**
	 * Handles touches during live play. The bat (mSel 1), sound (2), pause (3) and reset (4)
	 * regions are tested in that order, so where regions overlap the later one wins.
	 */
	boolean HandleGamePlay(MotionEvent event){
		float disX = -0.250F;
    	if(CircRectsOverlap(0.880F, -0.800F, mGr.mImg_batBase.width()/2, mGr.mImg_batBase.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.050F)){
    		
    		mGr.mSel = 1;
    	}
		if(CircRectsOverlap(0.700F+disX, -0.920F, mGr.mImg_soundOn[0].width()/2, mGr.mImg_soundOn[0].Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.020F)){
			mGr.mSel = 2;
		}
		if(CircRectsOverlap(0.790F+disX, -0.920F, mGr.mImg_pause[0].width()/2, mGr.mImg_pause[0].Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.020F)){
			mGr.mSel = 3;
		}
		if(CircRectsOverlap(0.935F+disX, -0.920F, mGr.mImg_reset[0].width()/2, mGr.mImg_reset[0].Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.020F)){
			mGr.mSel = 4;
		}
		if(event.getAction() == MotionEvent.ACTION_UP){
			switch(mGr.mSel){
				case 1:  
					// canSwing starts false and only SetBall sets it. This allows one swing per
					// delivery and none before the first reset.
					if (!setShots && canSwing) {
					setShots=true;		
				   	canSwing = false;					 
					// Zeroing these counters starts the swing at frame 0 and restarts the
					// logic-frame counts that time the swing and the stump animation.
					mGr.countX2 =mGr.countX1 =mGr.countP1 =mGr.countW1=0;
					}
					mGr.mSel = 0;
					break;
				case 2:
					if(M.SoundOn){
						M.SoundOn=false;
					}
					else {
						M.SoundOn=true;
					}					
					mGr.mSel = 0;
					break;
				case 3:
					// Screen 5 is the paused state that DrawGamePlay skips logic for.
					if(M.Paused){
						M.Paused=false;
						
						M.GameScreen=4;
					}
					else {
						M.Paused=true;
						M.GameScreen=5;
					}					
					mGr.mSel = 0;
					break;								
			}
		}
		return true;
	}
	
	void drawImg(GL10 gl,SimplePlane tex,float x,float y)
	{
		tex.drawPos(gl, x, y);
	}
	
	/**
	 * Applies the same scale on both axes.
	 */
	void drawImgScale(GL10 gl,SimplePlane tex,float Scal,float x,float y)
	{
		tex.drawScal(gl, Scal, Scal, x, y);
	}
	/**
	 * Converts a world size to layout pixels. The world spans 2 units across an 800 by 480 layout,
	 * so 1 unit is 400 px wide or 240 px high; a width of 0.1 gives 40.
	 */
	float getWidth(float width){
		return	400.0f*width;		
	}	
	float getHeight(float Height){
		return 240.0f * Height;
	}	
	/**
	 * Takes x and y in 800 by 480 layout pixels and draws only while x is within the image's
	 * margin of the screen. A 0.1-wide image draws for x in (-40, 820]; y is not tested.
	 */
	void DrawTexture(GL10 gl,SimplePlane tex,float x,float y){
		if((x > 0 - getWidth(tex.width())) && (x <= 800 + getWidth(tex.width()/2))){
			tex.drawPos(gl, XPos(x), YPos(y));			
		}
		
	}
	/**
	 * Scales a layout x to the real screen width, then to world space: on a 1600-pixel screen, x
	 * 400 becomes 800 and then 0.
	 */
	float XPos(float x){
		return screen2worldX(M.ScreenWidth / 800.0f * x);
	}
	float YPos(float y){
		return screen2worldY(M.ScreenHieght / 480.0f * y);
	}	
	/**
	 * Box test that is true when the centre lies within the rectangle grown by the radius on each
	 * side. For a box at 0 with half-width 0.1 and radius 0.05, a centre at x 0.14 passes and one
	 * at 0.16 fails.
	 */
	boolean CircRectsOverlap(double CRX, double CRY, double CRDX, double CRDY, double centerX, double centerY, double radius){

	    return (Math.abs(centerX - CRX) <= CRDX + radius
	    			&& Math.abs(centerY - CRY) <= CRDY + radius);
	}

	/**
	 * Maps a screen pixel x to world -1..1: on an 800-pixel screen, 600 gives (0.75 - 0.5) * 2 =
	 * 0.5.
	 */
	float screen2worldX(float a){
		
		return (a/M.ScreenWidth-0.5f)*2.0f;
	}
	
	/**
	 * Screen y grows downward, so the sign is flipped to make world y grow upward: on a 480-pixel
	 * screen, 120 gives 0.5.
	 */
	float screen2worldY(float a){
		return (a/M.ScreenHieght-0.5f)*-2.0f;
	}
}
