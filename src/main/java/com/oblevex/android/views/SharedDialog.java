/*
 * Offers a share menu with three entries, Facebook, Twitter and email, using the application
 * customisation's strings and icons. The constructor builds the Facebook and Twitter helpers once
 * from the configured keys. showSharedDialog fills the list and shows the dialog. The click
 * listener maps the tapped index back to a channel, so the order in which items are added must
 * match the switch cases.
 */
package com.oblevex.android.views;

import android.content.Context;
import android.content.DialogInterface;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.Customisation;
import com.oblevex.android.R;
import com.oblevex.android.components.KvDialog;
import com.oblevex.ui.components.CustomDialog;
import com.oblevex.ui.facebook.FaceBookApp;
import com.oblevex.ui.twitter.TwitterApp;
import com.oblevex.ui.utils.AndroidUtil;

import java.util.ArrayList;

public class SharedDialog extends KvDialog {
	private Context context;
	
	/**
	 * Built once per dialog from the configuration and reused for every share.
	 */
	private Customisation customisation;
	private FaceBookApp faceBookApp;
	private TwitterApp twitterApp;

	public SharedDialog(Context aContext, String aTitle) {
		super(aContext);
		this.setCustomTitle(aTitle);
		
		context = aContext;
		customisation = ((AbstractApplication) aContext.getApplicationContext()).getCustomisation();
		faceBookApp = new FaceBookApp(context, customisation.config().getFacebookAppId());
		twitterApp = new TwitterApp(
				context, 
				customisation.config().getTwitterConsumerKey(), 
				customisation.config().getTwitterConsumerSecret());
		
	}
	
	public void showSharedDialog(final String aSubject, final String aMessage, final String aSharingLink) {
		// An anonymous subclass whose initializer adds the items. Positions 0, 1 and 2 become the
		// indices onClick receives.
		ArrayList<CustomDialog.Item> _items = new ArrayList<CustomDialog.Item>() {
			{
				add(new CustomDialog.Item(
						context.getString(R.string.facebook),
						customisation.drawable().sharing_facebook_icon()));
				
				add(new CustomDialog.Item(
						context.getString(R.string.twitter),
						customisation.drawable().sharing_twitter_icon()));
				
				add(new CustomDialog.Item(
						context.getString(R.string.email),
						customisation.drawable().sharing_email_icon()));
			}
		};
		
		
		this.setItems(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface aDialogInterface, int aIndex) {
				// The dialog is cancelled before the chosen share action starts.
				aDialogInterface.cancel();
				
				switch (aIndex) {
				case 0:
					faceBookApp.postToFacebook(aSharingLink);
					break;

				case 1:
					twitterApp.postTweet(aSharingLink);
					break;
					
				case 2:
					sendEmail(aSubject, aMessage);
					break;

				// Any other index falls back to email.
				default:
					sendEmail(aSubject, aMessage);
					break;
				}
			}
		}, _items, ((AbstractApplication) context.getApplicationContext()).getFont() , ((AbstractApplication) context.getApplicationContext()).isRTL());

		this.showDialog();
	}

	private void sendEmail(String aSubject, String aMessage) {
		// The recipient is passed empty. Only the subject and body come from the caller.
		AndroidUtil.sendEmail(context, "", aSubject, aMessage, context.getString(R.string.sendEmail));
	}
	
}
