package com.sg.brironor.pay;

/** Stand-in for the vendor SDK's sign-in callback. */
public interface UnityLoginCallback {
	void loginFinish();
}
