/*
 * Shows incoming messages as short toasts, after running the text through the application's Arabic
 * word transform.
 */
package com.oblevex.android;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.oblevex.presenter.connection.MessageHandler;

public class KvMessageHandler extends MessageHandler {
	private Context context;

	public KvMessageHandler(Context aContext) {
		context = aContext;
	}

	@Override
	public void handleMessage(Message aMessage) {
		// The text is read from the message bundle under TAG, and a message whose what is 0 is
		// dropped silently.
		String _message = new String(aMessage.getData().getString(TAG));
		if (aMessage.what != 0) {
			Toast.makeText(context, ((AbstractApplication) context.getApplicationContext()).transformWord(_message), Toast
					.LENGTH_SHORT).show();
		}

	}

	public void sendMessage(int aResId) {
		// Resolves a string resource id and posts it through the parent's string sendMessage.
		super.sendMessage(context.getString(aResId));
	}

}
