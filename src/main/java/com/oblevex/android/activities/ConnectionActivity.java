/*
 * Base activity that turns connectivity broadcasts into calls to onConnection and onNotConnected.
 * The status starts as UNKNOWN, so the first report of either kind always reaches the subclass.
 * After that, a hook fires only when the status changes. The receiver is shared through the main
 * application: this activity attaches its callback while resumed and detaches it on pause.
 * onCreate(Bundle, int) must run before onResume, because the receiver and callback are set there.
 */
package com.oblevex.android.activities;

import android.content.IntentFilter;
import android.os.Bundle;

import com.oblevex.android.R;
import com.oblevex.ui.utils.ConnectionReciever;

public abstract class ConnectionActivity extends BaseActivity {

	private enum ConnectionStatus {CONNECTED, NOT_CONNECTED, UNKNOWN}
	
	protected abstract void onConnection();
	protected abstract void onNotConnected();
	
	private ConnectionReciever connectionReciever;
	private ConnectionReciever.Connection connection;
	private ConnectionStatus connectionStatus = ConnectionStatus.UNKNOWN;
	
	@Override
	public void onCreate(Bundle savedInstanceState, int aLayout) {
		super.onCreate(savedInstanceState, aLayout);
		connectionReciever = getMainApplication().getConnectionReciever();
		connection = new ConnectionReciever.Connection() {
			@Override
			public void connected() {
				// Repeated connected broadcasts are dropped, so onConnection runs once for each
				// change from offline or unknown.
				if (!ConnectionStatus.CONNECTED.equals(connectionStatus) ) {
					connectionStatus = ConnectionStatus.CONNECTED;
					onConnection();
				}
			}
			@Override
			public void notConnected() {
				if (!ConnectionStatus.NOT_CONNECTED.equals(connectionStatus)) {
					connectionStatus = ConnectionStatus.NOT_CONNECTED;
					onNotConnected();
					// The no-internet message is sent after the subclass hook, and only once for
					// each change to offline.
					getMessageHandler().sendMessage(R.string.noInternet);
				}
			}
		};
	}
	
	public boolean isConnected() {
		return ConnectionStatus.CONNECTED.equals(connectionStatus);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// the application's receiver reports to the activity on screen
		connectionReciever.setConnection(connection);
		registerReceiver(connectionReciever, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Unregisters first and then detaches the callback, so the shared receiver stops reporting
		// to this paused activity.
		unregisterReceiver(connectionReciever);
		connectionReciever.setConnection(null);
	}
}
