/*
 * Drives the game's ApplicationListener inside plain JUnit tests, with no window or GL context.
 * boot() starts and stops a HeadlessApplication so the Gdx statics exist, waits for its thread to
 * end, installs the recording Pay bridge, and hands a new GMain to run(). run() replaces
 * Gdx.gl/gl20, graphics and input (and, under an AndroidApplication, audio and files) with proxies
 * and mocks, then calls create and resize(848, 480). After that, frames() pumps posted runnables
 * and render, seconds() turns time into a frame count through the fixed delta, and tap/find/open
 * work on the current screen and stage. All of this lives in static fields, so boot() or run()
 * must come before any frames, tap or find call, which use main and processor directly.
 */
package com.selrelio.gdxgame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.PayInterface;

/**
 * Test driver: runs the game's ApplicationListener frame by frame on libGDX's headless pieces
 * (MockGL20, a graphics of 848x480 with a fixed frame delta, an input that keeps its processor).
 */
public final class GameHarness {
	/** The recording platform bridge that boot() hands to GMain.payInter. */
	public static final Pay pay = new Pay();
	/** What the next Gdx.input.getTextInput answers (null: canceled). */
	public static String textInput;
	/**
	 * The listener last passed to run(); once it is non-null, later boot() calls return at once,
	 * so a JVM builds only one GMain through boot().
	 */
	public static ApplicationListener main;
	/**
	 * Whatever the game last handed to Gdx.input.setInputProcessor; tap() sends events straight to
	 * it, so a tap before the game sets one throws NullPointerException.
	 */
	static InputProcessor processor;
	/**
	 * The frame time that getDeltaTime reports and that seconds() divides by: at 1/60 s,
	 * seconds(1) renders 60 frames.
	 */
	static float delta = 1 / 60f;

	/**
	 * Records each PayInterface call name, in call order, in calls, and keeps the first argument
	 * of the latest send in lastSend; -1 means no send since a test last set it to -1.
	 */
	public static class Pay {
		public int lastSend = -1;
		public final List<String> calls = new ArrayList<String>();
		/**
		 * A dynamic proxy that answers every call by its return type: false, 0, "1.0", a fresh
		 * empty HashMap, or null for anything else, including void.
		 */
		public final PayInterface bridge = (PayInterface) Proxy.newProxyInstance(PayInterface.class.getClassLoader(),
				new Class<?>[] { PayInterface.class }, (proxy, m, args) -> {
					calls.add(m.getName());
					if (m.getName().equals("send")) {
						// The unboxing cast assumes the first parameter of send is an int.
						lastSend = (Integer) args[0];
					}
					Class<?> r = m.getReturnType();
					if (r == boolean.class) return false;
					if (r == int.class) return 0;
					if (r == String.class) return "1.0";
					if (r == Map.class) return new java.util.HashMap<String, String>();
					return null;
				});
	}

	/** Once per JVM: headless libGDX and a GMain, created and sized, with the recording bridge. */
	public static void boot() {
		// main is set inside run(), so a second boot() in the same JVM keeps the first game and
		// its state.
		if (main != null) {
			return;
		}
		// The HeadlessApplication constructor fills Gdx.app, files, audio and the other statics
		// and starts a loop thread named "HeadlessApplication"; exit() asks that loop to stop.
		new HeadlessApplication(new ApplicationAdapter() {
		}).exit();
		// Joins that loop thread, so it has finished before run() replaces the Gdx statics and
		// calls create on this thread; an interruption is rethrown unchecked.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("HeadlessApplication")) {
				try {
					t.join();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		}
		// Set before the GMain is built, so the game code finds the recording bridge from create
		// onward.
		GMain.payInter = pay.bridge;
		run(new GMain());
		// The cover's music, which the program has from the cover on: tests open later screens directly.
		GSound.initMusic("gamebg.mp3");
	}

	/** Runs the given listener (the one GameActivity built, or boot()'s) on the headless pieces. */
	public static void run(ApplicationListener listener) {
		// Only when Gdx.app is an AndroidApplication; under boot()'s HeadlessApplication, the
		// headless audio and files stay in place.
		if (Gdx.app instanceof AndroidApplication) {
			// Robolectric serves no app assets and plays no sound: assets come from the class path
			// and sound goes to a mock; local files (the saves) stay on the device.
			Gdx.audio = new MockAudio();
			// The device Files is captured before Gdx.files is replaced, so the proxy can still
			// forward to it.
			final Files device = Gdx.files, classpath = new HeadlessFiles();
			// Routing rule: a call goes to the class-path HeadlessFiles when the method is
			// internal() or any argument is FileType.Internal, as in getFileHandle(path,
			// Internal); local, external and every other call goes to the device. The args null
			// check covers no-argument methods, and && binds before ||.
			Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] { Files.class },
					(proxy, m, args) -> m.invoke(m.getName().equals("internal")
							|| args != null && Arrays.asList(args).contains(FileType.Internal) ? classpath : device, args));
		}
		// Every GL call does nothing and returns a default, so textures and shaders can be built
		// without a GL context.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, m, args) -> {
					String n = m.getName();
					// For a compile or link status query, writes 1 into index 0 of the result
					// buffer, so shader programs read a successful compile and link instead of the
					// 0 that a failed one would give.
					if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv"))
							&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
						((java.nio.IntBuffer) args[2]).put(0, 1);
					}
					Class<?> r = m.getReturnType();
					if (r == int.class) return n.startsWith("glGen") || n.startsWith("glCreate") ? 1 : 0;
					if (r == boolean.class) return false;
					if (r == String.class) return "";
					return null;
				});
		// Width and height, for both the window and the back buffer, are fixed at 848x480 to match
		// the resize call below; the delta is read from the static field on each call.
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 848; }
			public int getHeight() { return 480; }
			public int getBackBufferWidth() { return 848; }
			public int getBackBufferHeight() { return 480; }
			public float getDeltaTime() { return delta; }
			public GL20 getGL20() { return Gdx.gl20; }
		};
		Gdx.input = new MockInput() {
			public void setInputProcessor(InputProcessor p) { processor = p; }
			public InputProcessor getInputProcessor() { return processor; }
			// Answers synchronously inside the call: canceled() when textInput is null, otherwise
			// input(textInput).
			public void getTextInput(TextInputListener l, String title, String text, String hint) {
				if (textInput == null) l.canceled(); else l.input(textInput);
			}
		};
		// Assigned before create, so frames() and boot()'s guard see this listener even if create
		// throws.
		main = listener;
		main.create();
		main.resize(848, 480);
	}

	/**
	 * Each frame runs the runnables posted so far and then render, the same order the backends
	 * use.
	 */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			if (Gdx.app instanceof HeadlessApplication) {
				((HeadlessApplication) Gdx.app).executeRunnables();
			} else if (Gdx.app instanceof AndroidApplication) {
				// Copies and clears the queue under its lock, then runs the copies outside it; a
				// runnable that posts another one leaves it for the next frame.
				Array<Runnable> rs = ((AndroidApplication) Gdx.app).getRunnables();
				Runnable[] todo;
				synchronized (rs) {
					todo = rs.toArray(Runnable.class);
					rs.clear();
				}
				for (Runnable r : todo) r.run();
			}
			main.render();
		}
	}

	public static void seconds(float s) {
		// Rounds to the nearest whole frame count and never goes below one: seconds(0.5f) gives 30
		// frames, and seconds(0.001f) rounds 0.06 down to 0 and so gives 1.
		frames(Math.max(1, Math.round(s / delta)));
	}

	public static void open(GScreen screen) {
		GScreen.current().setScreen(screen);
		frames(1);
	}

	public static GScreen screen() {
		return GScreen.current();
	}

	/**
	 * Sends pointer 0, button 0 down and up at the same truncated point as screen coordinates,
	 * then renders one frame so actions queued by the click run.
	 */
	public static void tap(float x, float y) {
		processor.touchDown((int) x, (int) y, 0, 0);
		processor.touchUp((int) x, (int) y, 0, 0);
		frames(1);
	}

	public static void tap(Actor a) {
		// The centre of the actor, turned into stage coordinates through its parents.
		Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		tap(v.x, v.y);
	}

	public static Actor find(String name) {
		return find(stage().getRoot(), name);
	}

	/**
	 * Searches depth first from the last child to the first, so the last-added match wins among
	 * siblings, and a matching group is returned before its own children are searched; returns
	 * null when nothing matches.
	 */
	static Actor find(Group g, String name) {
		SnapshotArray<Actor> children = g.getChildren();
		for (int i = children.size - 1; i >= 0; i--) {
			Actor a = children.get(i);
			if (name.equals(a.getName())) return a;
			if (a instanceof Group) {
				Actor found = find((Group) a, name);
				if (found != null) return found;
			}
		}
		return null;
	}

	public static Stage stage() {
		return com.selrelio.gdxgame.core.util.GStage.getStage();
	}
}
