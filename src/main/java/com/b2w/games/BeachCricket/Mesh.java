/*
 * Keeps a quad's vertex and texture-coordinate arrays in direct, native-order float buffers, the
 * form GL's pointer calls read, and draws it with its texture bound; SimplePlane fills the buffers
 * and texture id.
 */
package com.b2w.games.BeachCricket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Mesh {
	FloatBuffer mVerticesBuffer, mTextureBuffer;
	int mTextureId;
	static FloatBuffer toBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// Rewound to 0 so that GL reads from the first value.
		buffer.put(values).position(0);
		return buffer;
	}
	// Draws the textured quad as a triangle strip at the current matrix.
	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVerticesBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
