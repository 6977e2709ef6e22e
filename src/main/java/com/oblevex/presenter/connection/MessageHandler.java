/*
 * Posts string messages onto a Handler's queue, with the text stored in a Bundle under the key
 * TAG. sendMessage uses what = 1 and sendError uses what = 0, so a handleMessage override can tell
 * them apart.
 */
package com.oblevex.presenter.connection;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class MessageHandler extends Handler {
	
	public static final String TAG = "message";
	
	/**
	 * The no-argument Handler constructor binds to the creating thread's Looper, so that thread
	 * must have one.
	 */
	public MessageHandler() {
	}
	
	public void sendMessage (String aMessageValue) {
		Message _message = obtainMessage(1);
		prepareMessage(_message, aMessageValue);
		sendMessage(_message);
	}
	
	public void sendError (String aMessageValue) {
		Message _message = obtainMessage(0);
		prepareMessage(_message, aMessageValue);
		sendMessage(_message);
	}
	
	public void prepareMessage(Message aMessage, String aMessageValue){
		Bundle _bundle = new Bundle();
		_bundle.putString(TAG, aMessageValue);
		
		aMessage.setData(_bundle);
	}
}
