/*
 * Lets the user post a message to their Facebook feed from an Android screen. postToFacebook
 * stores the text to append, then either reuses a restored session or clears cookies and starts
 * authorization, whose listener saves the session on success. Both paths end in showMessageDialog,
 * which sends the typed text plus the stored message as an asynchronous POST to me/feed. Post
 * results come back as toasts posted through a Handler bound to the thread that built this object.
 */
package com.oblevex.ui.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.oblevex.ui.R;
import com.oblevex.ui.utils.Strings;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class FaceBookApp {

	private static final String[] PERMISSIONS = new String[] { "publish_stream", "read_stream", "offline_access" };
	private Context context;
	private Facebook facebook;
	/**
	 * Text appended after the user's input; each postToFacebook call overwrites it, and it is read
	 * only when OK is pressed.
	 */
	private String message = "";
	/**
	 * Created with the object, so it posts to the looper of the constructing thread; showToast
	 * relies on this to display results reported on the request's thread.
	 */
	private Handler runOnUi = new Handler();

	public FaceBookApp(Context aContext, String aFacebookAppId, FacebookResource aFacebookResource) {
		context = aContext;
		facebook = new Facebook(aFacebookAppId, aFacebookResource);
	}

	public FaceBookApp(Context aContext, String aFacebookAppId) {
		this(aContext, aFacebookAppId, new FacebookResource());
	}

	public void postToFacebook(String aMessage) {
		message = aMessage;
		
		if (FacebookSession.restore(facebook, context)) {
			showMessageDialog();
		} else {
			FaceBookUtil.clearCookies(context);
			// The context must be an Activity here, or the cast throws ClassCastException before
			// any dialog appears.
			facebook.authorize((Activity) context, PERMISSIONS, -1, new FbLoginDialogListener());
		}
	}

	private void showMessageDialog() {
		AlertDialog.Builder _inputDialog = new AlertDialog.Builder(context);
		_inputDialog.setTitle(Strings.transformWord(context.getString(R.string.enterMessage)));
		final EditText _message = new EditText(context);
		_message.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		_inputDialog.setView(_message);
		_inputDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Typed text comes first, then the stored message: typing Hi with message news
				// gives Hi news, and empty input still leaves a leading space.
				String _post = _message.getText().toString() + " " + message;
				post(_post);
			}
		});
		_inputDialog.setNegativeButton(R.string.cancel, null);
		_inputDialog.show();
	}

	private void post(String aMessage) {
		AsyncFacebookRunner _asyncFbRunner = new AsyncFacebookRunner(facebook);
		Bundle _params = new Bundle();
		_params.putString("message", aMessage);
		_asyncFbRunner.request("me/feed", _params, "POST", new WallPostListener());
	}

	private final class FbLoginDialogListener implements Facebook.DialogListener {

		public void onComplete(Bundle values) {
			// The session is saved before the dialog, so a later postToFacebook can restore it and
			// skip authorization.
			FacebookSession.save(facebook, context);
			showMessageDialog();
		}

		public void onFacebookError(FacebookError error) {
			Toast.makeText(context, "Facebook connection failed", Toast.LENGTH_SHORT).show();
		}

		public void onError(DialogError error) {
			Toast.makeText(context, "Facebook connection failed", Toast.LENGTH_SHORT).show();
		}

		public void onCancel() {
		}
	}

	private final class WallPostListener implements AsyncFacebookRunner.RequestListener {

		public void onComplete(String response) {
			showToast(context.getString(R.string.postedToFacebook));
		}

		public void onIOException(IOException e) {
			showToast(context.getString(R.string.postedToFacebookFailed));
		}

		public void onFileNotFoundException(FileNotFoundException e) {
			showToast(context.getString(R.string.postedToFacebookFailed));
		}

		public void onMalformedURLException(MalformedURLException e) {
			showToast(context.getString(R.string.postedToFacebookFailed));
		}

		public void onFacebookError(FacebookError e) {
			showToast(context.getString(R.string.postedToFacebookFailed));
		}

		private void showToast(final String aMessage) {
			runOnUi.post(new Runnable() {
				public void run() {
					Toast.makeText(context, Strings.transformWord(aMessage), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
