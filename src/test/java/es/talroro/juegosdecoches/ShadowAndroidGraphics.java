/*
 * Replaces checkGL20 of libGDX's AndroidGraphics under Robolectric with a fixed true, so setting
 * up the graphics never fails for want of OpenGL ES 2.0.
 */
package es.talroro.juegosdecoches;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's GL: the test JVM has no EGL to ask whether OpenGL ES 2.0 is there.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics
{

	/**
	 * @return The device has OpenGL ES 2.0
	 */
	@Implementation
	protected boolean checkGL20()
	{
		return true;
	}

}
