/*
 * Hosts the libGDX game (GMain) in a full-screen activity and wires its payment, dialog and
 * messaging hooks to Android. It also builds an SGUnity object and forwards each lifecycle
 * callback and activity result to it. The static fields me, sdkInterface and unity are set in
 * onCreate and read by the static helpers (handler, refreshPNG, getValue), so those helpers work
 * only after onCreate has taken its normal branch. The static finished flag is set in onDestroy
 * and checked by the next onCreate in the same process, which then exits instead of rebuilding the
 * game.
 */
package com.selrelio.atmkp3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.util.GRes;
import com.selrelio.gdxgame.gameLogic.GDialog;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene.SDKInterface;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityLoginCallback;
import com.sg.brironor.unity.SGUnity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GameActivity extends AndroidApplication {
	static GameActivity me;
	static SDKInterface sdkInterface;

	public static SGUnity unity;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		unity.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// finished is static, so it is true only when an earlier instance in this process already
		// reached onDestroy.
		if (finished) {
			finished =false;
			System.exit(0);
			Intent i = getBaseContext().getPackageManager()
					.getLaunchIntentForPackage( getBaseContext().getPackageName() );
			startActivity(i);
		}
		
		
		else{
		
			super.onCreate(savedInstanceState);

			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			cfg.useAccelerometer = false;
			cfg.useCompass = false;
			cfg.useWakelock = true;

			me = this;
			new GMain();


			// On this one model string, the game view sits to the right of a black strip in a
			// horizontal row; every other device gets the backend's default full-window view.
			if(android.os.Build.MODEL.equals("PACM00")){
				View gameView = initializeForView(new GMain(), cfg);
				LinearLayout layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.VERTICAL);

				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT
						, ViewGroup.LayoutParams.WRAP_CONTENT
				);

				params.height = ViewGroup.LayoutParams.MATCH_PARENT;

				View blank = new View(this);
				blank.setBackgroundColor(Color.BLACK);
				//fill
				layout.setOrientation(LinearLayout.HORIZONTAL);
				// The strip width of 80 is raw pixels, not dp, so its visible size depends on
				// screen density.
				layout.addView(blank, new ViewGroup.LayoutParams(80, ViewGroup.LayoutParams.MATCH_PARENT));
				layout.addView(gameView,params);
				this.setContentView(layout);

			}
			else{
				initialize(new GMain(), cfg);
			}

			blank = new FrameLayout(this);
			GMain.payInter = new AndroidPay(me);
			// The dialog's setName delegates to sdkInterface, which is only assigned at the end of
			// onCreate.
			MyMainMenu.dialog = new GDialog() {
				
				@Override
				public void setName() {
					sdkInterface.setName();
				}
			};
			unity = new SGUnity(this,new UnityInitCallback() {
				
				@Override
				public void success() {
					
				}
				
				@Override
				public void fail(String msg) {
					
				}
			});
			unity.onCreate();
			unity.init();
			unity.login(new UnityLoginCallback(){
				@Override
				public void loginFinish() {
				}
			});
			// The flag is true exactly when getSmall() returns 0; for example, a return of 3 makes
			// it false.
			MySwitch.isxinshoulibaoprice = unity.getSmall() != 0 ? false : true;
			// This runs after every other setup step, so handler case 0 and the dialog hook must
			// not fire before onCreate finishes.
			sdkInterface = new SDKMessage(me);
		}
	}
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
	public void onBackPressed() {
		AppUtil.checkInfo(me);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unity.onPause();
	}

	@Override
	protected void onDestroy() {
		// This is set before super.onDestroy so that a later onCreate in the same process sees it.
		finished = true;
		super.onDestroy();
		unity.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		unity.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
		unity.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		unity.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		unity.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		unity.onResume();
	}


	/**
	 * Reads a manifest meta-data string under the given key. A missing key gives null from the
	 * Bundle, while a package lookup failure returns a fixed error text instead.
	 */
	public String getDataString(String channelId) {
		String msg = "";
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			msg = ai.metaData.getString(channelId);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			msg = "meta-data获取失败";
		}
		return msg;
	}


	static boolean finished = false;

	Handler handler2 = new Handler();
	public FrameLayout blank;
	/**判断网络*/
	public static boolean isHaveInternet(final Context context){
		boolean result=false;
		try{
			ConnectivityManager manager=(ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);
			NetworkInfo info=manager.getActiveNetworkInfo();
			result=(info!=null&&info.isConnected());
		}catch(Exception e){
		}
		return result;
	}

	/**
	 * Dispatches on msg.what. Case 0 needs msg.obj to be an Integer pay id, and case 6 ends the
	 * process only when MySwitch.isSimId is nonzero. Other codes are ignored.
	 */
	static public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				int payId = (Integer) msg.obj;
				sdkInterface.sendMessage(payId);
				break;
			case 6:
				if (MySwitch.isSimId != 0) {
					System.exit(0);
				}
				break;
			}
		}
	};


	private void pushMessage(){
		
	}
	

	/**
	 * 发送广播刷新指定截图
	 * @param pngString 截图文件路径
	 */
	public static void refreshPNG(String pngString){
		// Asking the media scanner to scan this one file makes the saved image show up in the
		// gallery; me must already be set.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); //刷新指定文件 
        Uri uri = Uri.fromFile(new File(pngString));
        intent.setData(uri);
        me.sendBroadcast(intent);
        Toast.makeText(me, "截图成功，已保存在手机相册中。", Toast.LENGTH_SHORT).show();
	}


	public FrameLayout getBlank(){
		return blank;
	}


	Handler phoneHandler = new Handler();

	/**
	 * Posting to phoneHandler runs startActivity on the thread whose looper created the handler.
	 * ACTION_DIAL opens the dialer with the number filled in and does not place the call.
	 */
	public void call(final String phoneno) {

		phoneHandler.post(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent("android.intent.action.DIAL",
						Uri.parse("tel:" + phoneno));
				startActivity(intent);
			}
		});

	}

	public static String getChannel(){
		// The file is read as Java properties. On an IOException the empty Properties makes the
		// method return null, and the stream is closed either way.
		FileHandle fh = GRes.openFileHandle("songgeChannel.txt");
		InputStream stream = fh.read();
		Properties prop = new Properties();  
		try {  
		    prop.load(stream);
		} catch (IOException e) {  
		    e.printStackTrace();  
		} finally {
		    StreamUtils.closeQuietly(stream);
		}  
		return prop.getProperty("songgeChannel"); 
	}
	
	/**
	 * Parses the "value" config entry. A null or non-integer entry gives -1; for example "12"
	 * gives 12 and "abc" gives -1.
	 */
	public static int getValue(){
		String value = unity.getConfig("value");
		int number = -1;
		if(value != null){
			try {
				number = Integer.parseInt(value);
			} catch (NumberFormatException e) {
			}
		}
		return number;
	}
}
