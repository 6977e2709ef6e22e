package com.oblevex.ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class ConnectionReciever extends BroadcastReceiver {
	/**
	 * interface data member to recive the callback from an outer class
	 */
	 private Connection connection;
	
	@Override
	public void onReceive(Context aContext, Intent aIntent) {
	// Every exception is swallowed, including the one from a null connection when setConnection
	// was never called, so that broadcast is ignored.
	try{
		// A broadcast without this extra reads as false and reports connected.
		boolean noConnectivity = aIntent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY,
                false);
		if (noConnectivity) {
			connection.notConnected();
		} else {
			connection.connected();
		}
	 }catch(Exception e){
		
	}
	}
	
	/**
	 * to create the receiver class of this callback 
	 *
	 */
	public interface Connection{
		public void connected();
		public void notConnected();
	}
	
	public void setConnection(Connection aConnection){
		connection=aConnection;
	}

}
