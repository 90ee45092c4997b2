/*
 * Stand-in for the phone's OpenGL ES 1.0 renderer (GL10), which is not rebuilt: a Proxy that hands out texture
 * names from glGenTextures and records what each frame draws (the bound texture, where and at what scale).
 * Every other call does nothing.
 */
package com.b2w.games.BeachCricket;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

class StubGL implements InvocationHandler {
	// Since the last glClear: texture, x, y, scale x, scale y.
	final List<float[]> drawn = new ArrayList<>();
	int textures, bound;
	float x, y, scalX = 1, scalY = 1;

	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
			case "glGenTextures":
				for (int i = 0; i < (int) args[0]; i++)
					((int[]) args[1])[(int) args[2] + i] = ++textures;
				break;
			case "glBindTexture":
				bound = (int) args[1];
				break;
			case "glClear":
				drawn.clear();
				break;
			case "glPushMatrix":
			case "glPopMatrix":
				x = y = 0;
				scalX = scalY = 1;
				break;
			case "glTranslatef":
				x = (float) args[0];
				y = (float) args[1];
				break;
			case "glScalef":
				scalX = (float) args[0];
				scalY = (float) args[1];
				break;
			case "glDrawArrays":
				drawn.add(new float[] { bound, x, y, scalX, scalY });
				break;
		}
		return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
	}
}
