/*
 * Runs the app's process-start setup, calling PayApplication's own onCreate only when the SIM
 * falls in operator group 2, then starting SGManager, Statistics, Matrix and UnityAd in that
 * order. getOperatorId finds that group from the IMSI prefix.
 */
package com.sg.brironor.unity;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.datalab.SGManager;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.sg.brironor.pay.PayApplication;
import com.sg.brironor.statistics.Statistics;
import com.sg.brironor.statistics.UnityAd;

public class MainApplication extends PayApplication {
	
    @Override  
    public void onCreate() { 
     	// Group 2 is the third PHONE_ID row ("46001", "46006", "46009"); other groups, or -1, skip
     	// the parent setup.
     	if(MainApplication.getOperatorId(this)==(2)){
    		super.onCreate(); 
    	}
    	
        SGManager.initService(this); 
    	
        Statistics.applicationOnCreate(this);
		
		Matrix.initInApplication(this);
		
    	UnityAd.getInstance().ApplicationInitAd(this);
    }
    
    /** Returns the operator group index matched by the SIM's IMSI prefix, or -1. */
    public static int getOperatorId(Context mContext) {
		int operatorId = -1;

		TelephonyManager telManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Without a ready SIM the IMSI is not read, so -1 comes back.
		if (telManager.getSimState() != TelephonyManager.SIM_STATE_READY)
			return operatorId;

		String imsi = telManager.getSubscriberId();

		if (imsi != null) {
			String[][] PHONE_ID = { { "46000", "46002", "46007", "898600" },
					{ "46003", "46005", "46008", "46010", "46011" },
					{ "46001", "46006", "46009" } };

			for (int i = 0; i < PHONE_ID.length; ++i) {
				for (int k = 0; k < PHONE_ID[i].length; ++k) {
					// Rows are scanned in order and the first prefix match wins; e.g. "46011…"
					// returns 1.
					if (imsi.startsWith(PHONE_ID[i][k])) {
						return i;
					}
				}
			}
		}

		return operatorId;
	}
}
