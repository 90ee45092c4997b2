/*
 * Builds a textured quad of a given size centred on the origin, and draws it moved to a point and
 * optionally scaled about its centre, leaving the matrix as it was.
 */
package com.b2w.games.BeachCricket;

import javax.microedition.khronos.opengles.GL10;

public class SimplePlane extends Mesh {
	float mWidth, mHeight;
	// width and height in world units, where the screen is -1..1 both ways.
	public SimplePlane(float width, float height, int textureId) {
		mWidth = width;
		mHeight = height;
		mTextureId = textureId;
		float w = width / 2, h = height / 2;
		mVerticesBuffer = toBuffer(new float[] { -w, -h, w, -h, -w, h, w, h });
		// Texture rows are flipped against the vertices (bottom-left, bottom-right, top-left,
		// top-right) so the bitmap's top row lands at the top of the quad.
		mTextureBuffer = toBuffer(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
	}
	float width() {
		return mWidth;
	}
	float Height() {
		return mHeight;
	}
	void drawPos(GL10 gl, float x, float y) {
		drawScal(gl, 1, 1, x, y);
	}
	void drawScal1(GL10 gl, float Scal, float x, float y) {
		drawScal(gl, Scal, Scal, x, y);
	}
	void drawScal(GL10 gl, float ScalX, float ScalY, float x, float y) {
		gl.glPushMatrix();
		// Translating before scaling makes the scale act about the quad's centre, which is placed
		// at (x, y).
		gl.glTranslatef(x, y, 0);
		gl.glScalef(ScalX, ScalY, 1);
		draw(gl);
		gl.glPopMatrix();
	}
}
