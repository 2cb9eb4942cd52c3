package com.sg.brironor.unity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.telephony.TelephonyManager;

import com.sg.brironor.pay.PayApplication;
import com.sg.brironor.statistics.UnityAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { MainApplicationTest.PayInit.class, MainApplicationTest.AdInit.class })
public class MainApplicationTest {
	/** Counts the pay SDK's start (an Application's shadow, as the manifest's app is one too). */
	@Implements(value = PayApplication.class, isInAndroidSdk = false)
	public static class PayInit extends ShadowApplication {
		static int runs;

		@Implementation
		protected void onCreate() {
			runs++;
		}
	}

	/** Counts the last of the SDK inits that every start runs. */
	@Implements(value = UnityAd.class, isInAndroidSdk = false)
	public static class AdInit {
		static int runs;

		@Implementation
		protected void ApplicationInitAd(Context context) {
			runs++;
		}
	}

	/** J1-J2: the SIM's operator group; only group 2 starts the pay SDK, every start runs the other inits. */
	@Test
	public void operatorGroupDecidesPaySdk() {
		Application context = RuntimeEnvironment.getApplication();
		ShadowTelephonyManager sim = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		String[] imsi = { "460001", "460031", "460011", "310260", null, "460011" };
		int[] group = { 0, 1, 2, -1, -1, -1 };
		for (int i = 0; i < imsi.length; i++) {
			// The last SIM would be group 2, but it is not ready.
			sim.setSimState(i < imsi.length - 1 ? TelephonyManager.SIM_STATE_READY : TelephonyManager.SIM_STATE_ABSENT);
			sim.setSubscriberId(imsi[i]);
			MainApplication app = new MainApplication();
			ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
					ClassParameter.from(Context.class, context));
			PayInit.runs = AdInit.runs = 0;
			app.onCreate();
			assertEquals(imsi[i], group[i], MainApplication.getOperatorId(app));
			assertEquals(imsi[i], group[i] == 2 ? 1 : 0, PayInit.runs);
			assertEquals(1, AdInit.runs);
		}
	}
}
