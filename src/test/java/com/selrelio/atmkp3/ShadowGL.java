package com.selrelio.atmkp3;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test side: the GPU that Robolectric lacks. libGDX asks EGL for a GLES2 config in checkGL20;
 * EGL's classes (javax.microedition) stay outside Robolectric's sandbox, so the answer is given
 * here: there is one. Use with {@code @Config(shadows = ShadowGL.class, instrumentedPackages = ShadowGL.CLASS)}.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowGL {
	public static final String CLASS = "com.badlogic.gdx.backends.android.AndroidGraphics";

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	/** GameActivity built and resumed. MultiDex is told the VM's version as ART gives it, so it leaves loading to the VM. */
	public static ActivityController<GameActivity> launch() {
		String vm = System.getProperty("java.vm.version");
		System.setProperty("java.vm.version", "2.1.0");
		try {
			return Robolectric.buildActivity(GameActivity.class).setup();
		} finally {
			System.setProperty("java.vm.version", vm);
		}
	}
}
