package com.symerio.ringtone;

/**
 * The ringtone screen under the name that BinderData also accepts.
 */
public class Main extends SplashActivity {
}
