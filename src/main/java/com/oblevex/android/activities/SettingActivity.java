/*
 * Builds the settings screen from option views that already exist in the layout; addOption gives
 * each one a label, an icon and a click handler. The options clear the stored Twitter or Facebook
 * session, or pick a language and restart (the language option is hidden unless multi-language is
 * enabled). Other options open ChannelsSettingActivity, or reset the application after a yes-only
 * confirmation. A notification checkbox is shown only when a notification email is configured. The
 * application's version name is shown last.
 */
package com.oblevex.android.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.R;
import com.oblevex.android.components.KvDialog;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.android.notification.NotificationService;
import com.oblevex.android.views.LanguageDialog;
import com.oblevex.ui.components.KvCheckBox;
import com.oblevex.ui.components.KvIconTextView;
import com.oblevex.ui.components.KvTextView;
import com.oblevex.ui.facebook.FacebookSession;
import com.oblevex.ui.twitter.TwitterSession;
import com.oblevex.ui.utils.AndroidUtil;
import com.oblevex.ui.utils.Strings;

public class SettingActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.setting_layout);
		
		TextViewUtil.getTextView(this, R.id.settings_title).setTransformText(R.string.settings);

		// Clearing a social session takes effect at once, with no confirmation, and a message
		// reports it.
		addOption(R.id.clear_twitter_option , R.string.clearTwitterAccount , R().drawable().settings_cleartwitter() , new View.OnClickListener() {
			
			public void onClick(View aView) {
				TwitterSession.clear(SettingActivity.this);
				getMessageHandler().sendMessage(R.string.twitterAccountCleared);
			}
		});
		
		addOption(R.id.clear_facebook_option , R.string.clearFacebookAccount , R().drawable().settings_clearfacebook() , new View.OnClickListener() {
			
			public void onClick(View aView) {
				FacebookSession.clear(SettingActivity.this);
				getMessageHandler().sendMessage(R.string.facebookAccountCleared);			
			}
		});
		
		if(R().config().isMultiLanguageEnabled()){
			addOption(R.id.language_option , R.string.language_option , R().drawable().settings_language() , new View.OnClickListener() {

				public void onClick(View aView) {
					// The dialog starts from the current language code. A selection restarts the
					// application through onItemSelected.
					LanguageDialog _languageDialog = new LanguageDialog(SettingActivity.this, getLanguage().getCode() ,true ){
						@Override
						protected void onItemSelected() {
							restartApp();
						}
					};
					_languageDialog.showDialog();
				}
			});
		}
		else{
			hideOption(R.id.language_option);
		}
		
		addOption(R.id.channel_option , R.string.channels_option , R().drawable().settings_channels() , new View.OnClickListener() {
			
			public void onClick(View aView) {
				Intent _intent = new Intent(SettingActivity.this, ChannelsSettingActivity.class);
				startActivity(_intent); 		
			}
		});

		addOption(R.id.restore_option , R.string.restore , R().drawable().settings_restore() , new View.OnClickListener() {
			public void onClick(View aView) {
		        KvDialog _dialog = new KvDialog(SettingActivity.this);
				_dialog.setCustomTitle(getString(R.string.restoreMessage));
				// Only a positive button is set. The dialog is cancelled before resetApp runs, so
				// it is gone before the restart.
				_dialog.setPositiveButton(transformWord(getString(R.string.yes)), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						resetApp();
					}
				});
				_dialog.showDialog();
			}
		});

		addNotificationOption();
		setVersion();
	}

	@Override
	protected Class<?> getActivity() {
		return SettingActivity.class;
	}
	
	private void setVersion() {
		KvTextView _version = TextViewUtil.getTextView(this, R.id.version_name);
		_version.setText(getString(R.string.version, AndroidUtil.getVersionName(this)));
	}
	
	/**
	 * Clears local documents, cached favorites, stored settings and both social sessions.
	 * restartApp comes last, so all of these are cleared before the application starts again.
	 */
	private void resetApp() {
		getAdapter().deleteLocalDocuments();
		getMainApplication().getFavoriteCacheManager().clearAll();
		getSettingManager().clearAll();
		TwitterSession.clear(this);
		FacebookSession.clear(this);
		restartApp();
	}

	/**
	 * aTitle and aIcon are resource ids. The title is set through setTransformText, like the other
	 * titles on this screen.
	 */
	private void addOption(int aId, int aTitle ,int aIcon ,   View.OnClickListener aOnClickListener){
		KvIconTextView _kvTextView = TextViewUtil.getIconTextView(this, aId);
		_kvTextView.setTransformText(aTitle);
		_kvTextView.setIcon(aIcon);
		_kvTextView.setOnClickListener(aOnClickListener);		
	}
	
	private void hideOption(int aId){
		TextViewUtil.getIconTextView(this, aId).setVisibility(View.GONE);
	}
		
	
	private void addNotificationOption(){
		KvCheckBox _checkBox = (KvCheckBox)findViewById(R.id.notification);
		// An empty or missing notification email hides the checkbox, and no listener is attached.
		if(!Strings.isEmpty(R().config().notificationEmail())){
			_checkBox.setTypeface(((AbstractApplication) getApplicationContext()).getFont());
			_checkBox.setColor(getString(R.color.dark));
			_checkBox.setSize(22);
			_checkBox.setText(R.string.notification);
			_checkBox.setIcon(R().drawable().settings_notification());
			// The starting state comes from whether NotificationService is running now, not from
			// the stored notification setting.
			_checkBox.setChecked(AndroidUtil.isServiceRunning(this , NotificationService.class.getName()));
			_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton aCompoundButton, boolean aChecked) {
					// Each change passes the new state to NotificationService and records it in
					// the setting manager.
					NotificationService.startService(SettingActivity.this , aChecked);
					getSettingManager().enableNotification(aChecked);
				}	
			});
		}
		else{
			_checkBox.setVisibility(View.GONE);
		}
	}
}
