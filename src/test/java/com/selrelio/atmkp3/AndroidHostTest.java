/*
 * Drives GameActivity under Robolectric and checks how it links the libGDX game to Android: the
 * hooks it installs at launch, lifecycle calls passed on to the SDK object held in
 * GameActivity.unity, dialogs, intents, metadata, network checks and the purchase route. Each test
 * gets a fresh activity from ShadowGL.launch in launch(), and reset() clears the static flags a
 * test may leave set. Tests that need game state first call game(), which runs the application
 * listener through GameHarness and waits until every queued asset has loaded. Requests the game
 * posts are handled on the main looper, so answer() runs that looper and then one game frame so
 * the game picks up the reply.
 */
package com.selrelio.atmkp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.selrelio.abc.GameSpecial;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.core.util.GMessage;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.data.GameData;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene.ShowAdCallBack;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene2.MyLoading;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.sg.brironor.unity.SGUnity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Android host: GameActivity, its bridges to the game and the purchase route through the SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGL.class, instrumentedPackages = ShadowGL.CLASS)
public class AndroidHostTest {
	/**
	 * The controller drives later lifecycle steps in the lifecycle test; activity is the instance
	 * it built and resumed.
	 */
	ActivityController<GameActivity> controller;
	GameActivity activity;

	@Before
	public void launch() {
		controller = ShadowGL.launch();
		activity = controller.get();
	}

	@After
	public void reset() {
		// Both flags are static and outlive the test in the same JVM; finished is set by destroy
		// in the lifecycle test and would otherwise reach the next onCreate.
		GMain.isHuaWei = false;
		GameActivity.finished = false;
	}

	/**
	 * The game GameActivity built, run frame by frame, with its art and save loaded.
	 */
	void game() {
		GameHarness.run(activity.getApplicationListener());
		// The font comes straight from the asset manager and is set before the game's own asset
		// and data load calls run.
		MyAssets.font = GAssetsManager.getBitmapFont("font.fnt");
		MyAssets.loadGameAssets();
		MyAssets.loadGameData();
		// update returns false while the queue still has work, so this loop spins until every
		// queued asset is in.
		while (!GAssetsManager.update()) {
		}
	}

	/** The Android side handles what the game posted, then the game takes the answer in a frame. */
	static void answer() {
		// Running the main looper's pending messages first lets the activity's handler act on what
		// the game posted; the frame that follows is when the game reads the reply.
		shadowOf(Looper.getMainLooper()).idle();
		GameHarness.frames(1);
	}

	static GameData saved() {
		// A fresh GameData sized by the two task lists is filled from save slot 0, so assertions
		// check what reached storage rather than the in-memory MyData.gameData.
		GameData data = new GameData(MyData.generalModeTaskData.size(), MyData.infernoTaskData.size());
		GRecord.readRecord(0, data);
		return data;
	}

	/**
	 * Depth-first, pre-order walk that adds v and then every descendant that is an instance of
	 * type; the order of found is the view tree's order, which form() relies on to tell the name
	 * field from the phone field.
	 */
	static <T extends View> List<T> views(View v, Class<T> type, List<T> found) {
		if (type.isInstance(v)) {
			found.add(type.cast(v));
		}
		// instanceof is tested before the cast in the condition, so a view that is not a group
		// runs zero iterations.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			views(((ViewGroup) v).getChildAt(i), type, found);
		}
		return found;
	}

	/** Fills the InputBuilder form on screen and taps its confirm (0) or cancel (1) button. */
	static Dialog form(String name, String phone, int button) {
		// Expects the latest dialog to hold at least two EditTexts, name first and phone second in
		// tree order, and exactly two buttons, confirm being the first.
		Dialog d = ShadowDialog.getLatestDialog();
		View root = d.getWindow().getDecorView();
		List<EditText> fields = views(root, EditText.class, new ArrayList<EditText>());
		fields.get(0).setText(name);
		fields.get(1).setText(phone);
		List<Button> buttons = views(root, Button.class, new ArrayList<Button>());
		assertEquals(2, buttons.size());
		buttons.get(button).performClick();
		return d;
	}

	@Test // J3, J15
	public void launchHandsTheGameItsAndroidBridges() {
		// Gdx.app must be the activity itself, and the game's static pay and SDK hooks must be the
		// Android classes installed at launch.
		assertSame(activity, Gdx.app);
		assertTrue(GMain.payInter instanceof AndroidPay);
		assertTrue(GameActivity.sdkInterface instanceof SDKMessage);
		assertTrue(MySwitch.isxinshoulibaoprice);
		// The blank view has no parent at launch, and the window carries the full-screen flag.
		assertNull(activity.getBlank().getParent());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The menu dialog's setName call must show an Android dialog, which shows the game
		// reaching the Android UI.
		MyMainMenu.dialog.setName();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test // J4, J5
	public void lifeCycleReachesTheSdkAndDestroyMarksTheProcess() {
		final StringBuilder calls = new StringBuilder();
		// A recording subclass replaces the static unity so the test sees which lifecycle calls
		// GameActivity forwards and in what order.
		GameActivity.unity = new SGUnity(activity, null) {
			public void onPause() { calls.append("pause "); }
			public void onStop() { calls.append("stop "); }
			public void onRestart() { calls.append("restart "); }
			public void onStart() { calls.append("start "); }
			public void onResume() { calls.append("resume "); }
			public void onNewIntent(Intent i) { calls.append("intent "); }
			public void onActivityResult(int request, int result, Intent data) { calls.append("result" + request + " "); }
			public void onDestroy() { calls.append("destroy"); }
		};
		// No start() is called on the controller; the start entry comes through restart, so the
		// expected order reads restart start resume.
		controller.pause().stop().restart().resume().newIntent(new Intent());
		// Request code 7 shows up as result7, proving the request code is passed on unchanged.
		shadowOf(activity).callOnActivityResult(7, 0, null);
		controller.pause().stop().destroy();
		assertEquals("pause stop restart start resume intent result7 pause stop destroy", calls.toString());
		// The next onCreate in this process ends it instead of starting a second game.
		assertTrue(GameActivity.finished);
	}

	@Test // J6
	public void backAsksAndCancelKeepsTheGame() {
		activity.onBackPressed();
		Dialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		((android.app.AlertDialog) ask).getButton(Dialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test // J8
	public void simFlagZeroKeepsTheProcess() {
		// isSimId is static; it is 0 only while message 6 is handled and is put back to 1 before
		// the assertion so other tests see that value.
		MySwitch.isSimId = 0;
		GameActivity.handler.sendEmptyMessage(6);
		shadowOf(Looper.getMainLooper()).idle();
		MySwitch.isSimId = 1;
		assertFalse(activity.isFinishing());
	}

	@Test // J9, J10, J11, J12, and J20's online case
	public void channelMetaDataConfigAndNetwork() {
		game();
		// With no channel metadata the default is this three-part value.
		assertEquals("dev_dev_dev", GameActivity.getChannel());

		// The package info is changed in place so getDataString reads the new metaData bundle; an
		// absent key gives null.
		PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
		info.applicationInfo.metaData = new Bundle();
		info.applicationInfo.metaData.putString("channel", "360");
		assertEquals("360", activity.getDataString("channel"));
		assertNull(activity.getDataString("none"));

		// With no config entry getValue gives -1, and a value that is not a number also gives -1
		// rather than throwing.
		assertEquals(-1, GameActivity.getValue());
		// A one-element array lets the anonymous SGUnity return whatever the test puts in later.
		final String[] value = { "12" };
		GameActivity.unity = new SGUnity(activity, null) {
			public String getConfig(String key) { return key.equals("value") ? value[0] : null; }
		};
		assertEquals(12, GameActivity.getValue());
		value[0] = "twelve";
		assertEquals(-1, GameActivity.getValue());
		value[0] = "5";
		try {
			// With the config value 5, initloading copies it into isCaseA and turns the turntable
			// flag on.
			MyLoading.initloading();
			assertEquals(5, MyGamePlayData.isCaseA);
			assertTrue(GameSpecial.isFShowTurntable);
			// Parent mode keeps case 0 through the logo screen, also when it goes on to loading.
			MySwitch.isTongChang = false;
			MySwitch.isParent = true;
			GameHarness.open(new MyLoading());
			assertEquals(0, MyGamePlayData.isCaseA);
			GameHarness.seconds(3);
			assertEquals(0, MyGamePlayData.isCaseA);
		} finally {
			MySwitch.isTongChang = true;
			MySwitch.isParent = MySwitch.isParentMM = false;
			MyGamePlayData.isCaseA = 0;
			GameSpecial.isFShowTurntable = false;
		}

		assertTrue(GameActivity.isHaveInternet(activity));
		// Clearing the active network makes isHaveInternet false, so the check rests on the
		// connectivity service's active network.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(GameActivity.isHaveInternet(activity));
	}

	@Test // J13, J14
	public void gameDialsAndRefreshesAScreenshot() {
		GMain.payInter.call("4008001234");
		GMain.payInter.refreshPNG("/sdcard/shot.png");
		// Both requests are posted to the main thread; one run of the looper yields the dial
		// intent, the media-scan broadcast and the toast.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008001234", dial.getDataString());
		List<Intent> sent = shadowOf(activity).getBroadcastIntents();
		// The scan broadcast is the last one sent, and the path is turned into a file URI.
		Intent scan = sent.get(sent.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals("file:///sdcard/shot.png", scan.getDataString());
		assertEquals("截图成功，已保存在手机相册中。", ShadowToast.getTextOfLatestToast());
	}

	@Test // J16 and the name field of the head choice
	public void formsHandTheNameAndTheUploadToTheGame() {
		game();
		GMain.payInter.getName();
		// The name is typed with spaces round it and must come back trimmed; the form cannot be
		// cancelled.
		Dialog d = form(" 奥特 ", "", 0);
		assertFalse(shadowOf(d).isCancelable());
		assertFalse(d.isShowing());
		// The name reaches the game data only after a frame.
		GameHarness.frames(1);
		assertEquals("奥特", MyData.gameData.getPlayerName());

		// The first upload is cancelled with button 1 and the flag stays false; the second is
		// confirmed with button 0 and the flag is then read from save slot 0, so confirming also
		// saves.
		GMain.payInter.updataPlayer();
		d = form("张三", "13800000000", 1);
		assertFalse(d.isShowing());
		GameHarness.frames(1);
		assertFalse(MyData.gameData.isUpdataJCHD());
		GMain.payInter.updataPlayer();
		form("张三", "13800000000", 0);
		GameHarness.frames(1);
		assertTrue(saved().isUpdataJCHD());
	}

	@Test // J7, J193-J209: every pay point reaches the billing through handler message 0, which answers unpaid; the ads show none
	public void everyPayPointComesBackUnpaid() {
		game();
		final List<String> answers = new ArrayList<String>();
		int diamonds = MyData.gameData.getDiamond(), spent = MyData.gameData.getSpendRMB();
		int[] ids = { 0, 1, 2, 3, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 };
		for (int id : ids) {
			// A new GiftCtrl is installed before each send so every pay point's reply is recorded.
			GMessage.setCtrlThings(new GMessage.GiftCtrl() {
				public void ctrlYes() { answers.add("yes"); }
				public void ctrlNo() { answers.add("no"); }
			});
			GMessage.send(id);
			// answer() lets handler message 0 reply and then gives the game a frame to act on it;
			// each id adds exactly one entry.
			answer();
		}
		GMain.payInter.showInterstitialAd(new ShowAdCallBack() {
			public void fail() { answers.add("no ad"); }
			public void success() { answers.add("yes"); }
			public void cancel() { answers.add("yes"); }
		});
		GameHarness.frames(1);
		// One reply per id plus the ad callback's, which must be the failure; no yes anywhere,
		// unchanged diamonds and spend and an empty order store together mean nothing was paid.
		assertEquals(ids.length + 1, answers.size());
		assertEquals("no ad", answers.get(ids.length));
		assertFalse(answers.contains("yes"));
		assertEquals(diamonds, MyData.gameData.getDiamond());
		assertEquals(spent, MyData.gameData.getSpendRMB());
		assertTrue(GMain.payInter.getSharedPreferences().isEmpty());
	}

	@Test // J193 paid: what the offer shows is granted and saved, the order is kept until then, the offer hears yes
	public void paidOfferIsGrantedAndSaved() {
		game();
		GameActivity.unity = new SGUnity(activity, null) {
			// pay returning true makes the SDK report every purchase as paid.
			public boolean pay(int payId) { return true; }
		};
		final boolean[] yes = { false };
		int diamonds = MyData.gameData.getDiamond();
		// The offer opened here is worth 20 diamonds, which the later diamonds + 20 checks
		// against.
		MyGift.initDiamond(20, 2);
		GMessage.setCtrlThings(new GMessage.GiftCtrl() {
			public void ctrlYes() { yes[0] = true; }
			public void ctrlNo() { }
		});
		// Half a second lets the offer appear before its buy button is looked up and tapped.
		GameHarness.seconds(0.5f);
		GameHarness.tap(GameHarness.find("buy"));
		shadowOf(Looper.getMainLooper()).idle();
		// After the looper runs but before a game frame, the order is already stored with value
		// "0" and stays stored until the game grants it.
		assertEquals("0", GMain.payInter.getSharedPreferences().values().iterator().next());
		// One frame grants the 20 diamonds, saves them to slot 0, removes the stored order, calls
		// ctrlYes and clears ctrlThings.
		GameHarness.frames(1);
		assertEquals(diamonds + 20, MyData.gameData.getDiamond());
		assertEquals(diamonds + 20, saved().getDiamond());
		assertTrue(GMain.payInter.getSharedPreferences().isEmpty());
		assertTrue(yes[0]);
		assertNull(GMessage.ctrlThings);
	}

	@Test // J53
	public void storedOrdersAreReplayedAtTheMenu() {
		game();
		Calendar now = Calendar.getInstance();
		MyData.gameData.setFirstlandingYear(now.get(Calendar.YEAR));
		MyData.gameData.setFirstlandingMounth(now.get(Calendar.MONTH) + 1);
		MyData.gameData.setFirstlandingDay(now.get(Calendar.DAY_OF_MONTH));
		MyData.gameData.setPlayerName("tester");
		// Two orders, with values 0 and 10, are written to the store AndroidPay reads; opening the
		// menu with isHuaWei on replays both, adds 20 diamonds and VIP to the save and empties the
		// store.
		AndroidPay.orders(activity).edit().putString("a", "0").putString("b", "10").commit();
		int diamonds = MyData.gameData.getDiamond();
		GMain.isHuaWei = true;
		GameHarness.open(new MyMainMenu());
		assertEquals(diamonds + 20, saved().getDiamond());
		assertTrue(saved().isVIP());
		assertTrue(GMain.payInter.getSharedPreferences().isEmpty());
	}
}
