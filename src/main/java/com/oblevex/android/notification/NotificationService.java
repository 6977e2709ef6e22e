/*
 * Runs one check per start. It lists the items of the notification channel configured in the
 * customisation, always as a remote request, and posts a notification for the newest item
 * published after the last notified time. That time is kept in private shared preferences, so a
 * later check only notifies an item newer than any already notified. register schedules repeating
 * starts through AlarmManager, and startService either starts one check or stops the service and
 * cancels that alarm.
 */
package com.oblevex.android.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.R;
import com.oblevex.android.activities.MainActivity;
import com.oblevex.presenter.domain.Channel;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.rpc.GotItems;
import com.oblevex.presenter.rpc.RequestType;

/**
 * Checks the notification channel of the customisation and posts a notification for an article newer than the last one notified.
 */
public class NotificationService extends Service {
	private static final long INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES;
	private static final String CHANNEL_ID = "articles";
	private static final String PREFERENCES = "notification_service";
	private static final String LAST_NOTIFIED = "last_notified";

	public static void register(Context aContext) {
		AlarmManager _alarmManager = (AlarmManager) aContext.getSystemService(Context.ALARM_SERVICE);
		// Inexact repeats every fifteen minutes of elapsed time, the first one interval from now;
		// ELAPSED_REALTIME alarms do not wake a sleeping device.
		_alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL, INTERVAL,
				PendingIntent.getService(aContext, 0, new Intent(aContext, NotificationService.class), PendingIntent.FLAG_IMMUTABLE));
	}

	public static void startService(Context aContext, boolean aStart) {
		Intent _intent = new Intent(aContext, NotificationService.class);
		if (aStart) {
			aContext.startService(_intent);
		} else {
			// The PendingIntent uses the same request code 0 and an equal intent as in register,
			// so it matches the scheduled alarm and cancel removes it.
			aContext.stopService(_intent);
			((AlarmManager) aContext.getSystemService(Context.ALARM_SERVICE)).cancel(
					PendingIntent.getService(aContext, 0, _intent, PendingIntent.FLAG_IMMUTABLE));
		}
	}

	@Override
	public int onStartCommand(Intent anIntent, int aFlags, final int aStartId) {
		AbstractApplication _application = (AbstractApplication) getApplicationContext();
		Channel _channel = new Channel();
		_channel.setLink(_application.getCustomisation().config().getNotificatioChannel());
		_application.getAdapter().listItems(_channel, new GotItems() {
			@Override
			public void got(Items aItems) {
				notifyNewest(aItems);
				// Stops only if no newer start arrived meanwhile, since stopSelf is given this
				// start's id.
				stopSelf(aStartId);
			}

			@Override
			public void isEmpty() {
				stopSelf(aStartId);
			}
		}, RequestType.REMOTE, _application.getMessageHandler());
		// the alarm starts the service again for the next check
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent anIntent) {
		return null;
	}

	private void notifyNewest(Items aItems) {
		SharedPreferences _preferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		long _last = _preferences.getLong(LAST_NOTIFIED, 0);
		Item _newest = null;
		for (Item _item : aItems) {
			// Keeps the latest date above the saved one: with a saved 100 and items dated 150, 120
			// and 200, _newest ends as the 200 item and 200 is saved. Undated items are skipped.
			if (_item.getPublicationDate() != null && _item.getPublicationDate().getTime() > _last) {
				_last = _item.getPublicationDate().getTime();
				_newest = _item;
			}
		}
		if (_newest != null) {
			_preferences.edit().putLong(LAST_NOTIFIED, _last).commit();
			post(_newest);
		}
	}

	private void post(Item anItem) {
		NotificationManager _manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder _builder;
		// Android O and later need a channel; creating one whose id already exists does not add a
		// second channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			_manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.notificationTitle), NotificationManager.IMPORTANCE_DEFAULT));
			_builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			_builder = new Notification.Builder(this);
		}
		Intent _intent = new Intent(this, MainActivity.class);
		// A new task is needed because the activity is started from a service, not from an
		// activity.
		_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		_builder.setSmallIcon(((AbstractApplication) getApplicationContext()).getCustomisation().drawable().notification_icon())
				.setContentTitle(getString(R.string.notificationTitle))
				.setContentText(anItem.getTitle())
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, _intent, PendingIntent.FLAG_IMMUTABLE));
		// The item's id, narrowed to int, is the notification id, so a new post with the same id
		// replaces the old one.
		_manager.notify((int) anItem.getId(), _builder.build());
	}
}
