/*
 * Splash screen shown full screen for 1.8 seconds by a countdown timer. When the timer finishes,
 * it registers and starts the notification service if a notification email is configured and
 * notifications are enabled in settings, then opens ChannelsActivity. A runtime failure while
 * starting that activity is reported through the application's message handler.
 */
package com.oblevex.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.R;
import com.oblevex.android.notification.NotificationService;
import com.oblevex.ui.utils.Strings;

public class MainActivity extends Activity {

	private AbstractApplication application;
	private CountTimer logoTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.splash_layout);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		application = (AbstractApplication) getApplicationContext();

		// The timer runs for 1800 ms with 300 ms ticks; the ticks do nothing, so only onFinish
		// matters.
		logoTimer = new CountTimer(1800, 300);
		logoTimer.start(); 
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onFinish from opening channels after the splash screen has been
		// destroyed.
		logoTimer.cancel();
		super.onDestroy();
	}

	private void loadChannels() {
		try{
			Intent _intent = new Intent(this, ChannelsActivity.class);
			startActivity(_intent);
		}catch(RuntimeException anExc){
			application.getMessageHandler().sendError("Exception: "+anExc.getMessage());
		}
	}

	class CountTimer extends CountDownTimer{

		public CountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

		@Override
		public void onFinish() {
			// Both conditions must hold: a non-empty notification email in the config and
			// notifications enabled in the settings.
			if(!Strings.isEmpty(application.getCustomisation().config().notificationEmail())
					&& application.getSettingManager().isNotificationEnabled()){
				NotificationService.register(application.getApplicationContext());
				NotificationService.startService(application.getApplicationContext(), true);
			}

			loadChannels();
		}		
	}
}
