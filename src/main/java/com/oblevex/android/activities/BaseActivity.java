/*
 * Common base for the app's screens: it sets up a title-less window with the screen's layout
 * inside a shared frame, localizes the UI from the stored language, and gives subclasses the
 * application-wide adapter, message handler, shared data model and settings. While resumed it
 * listens for setting changes, saving cached channels again or reopening the channel list.
 * Subclasses must use the two-argument onCreate, since it registers the finish-all receiver and
 * assigns settingManager, which onResume and onPause rely on.
 */
package com.oblevex.android.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.Customisation;
import com.oblevex.android.KvMessageHandler;
import com.oblevex.android.R;
import com.oblevex.android.ShareDataModel;
import com.oblevex.android.cache.SettingManager;
import com.oblevex.presenter.domain.Channel;
import com.oblevex.presenter.domain.Language;
import com.oblevex.presenter.rpc.Adapter;
import com.oblevex.presenter.rpc.GotSaved;
import com.oblevex.ui.utils.AndroidUtil;

public abstract class BaseActivity extends AppBaseActivity implements
    SharedPreferences.OnSharedPreferenceChangeListener {

  protected void onCreate(Bundle savedInstanceState, int aLayout) {
    super.onCreate(savedInstanceState);
    registerBaseActivityReceiver();
    // Window features must be requested before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // A layout of 0 or less skips content setup, leaving only the window and settings work.
    if (aLayout > 0) {
      setContentView(R.layout.main_layout);
      LinearLayout _holder = (LinearLayout) findViewById(R.id.holder);
      // The screen's own layout goes into the holder of the shared main layout instead of being
      // set directly.
      _holder.addView(LayoutInflater.from(this).inflate(aLayout, null));
    }

    this.settingManager = getMainApplication().getSettingManager();
    AndroidUtil.localize(settingManager.getLanguage(), this);
  }

  public Customisation R() {
    return ((AbstractApplication) getApplication()).getCustomisation();
  }

  public void headerClick(View view) {
    loadActivity(ChannelsActivity.class);
  }

  private SettingManager settingManager;

  protected abstract Class<?> getActivity();

  @Override
  protected void onResume() {
    super.onResume();
    // Registered only while resumed and removed in onPause, so preference changes reach the
    // visible screen.
    settingManager.register(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    settingManager.unregister(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unRegisterBaseActivityReceiver();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences aSharedPreferences,
      String aKey) {
    if ("cached_channel".equals(aKey)) {
      // Each cached entry has the form title;;link;;localized title built by
      // ChannelsSettingActivity, so index 1 of the split is the link; every listed channel is
      // saved again and the result is ignored.
      for (String _channelLink : settingManager.getCachedChannels()) {
        Channel _channel = new Channel();
        _channel.setLink(_channelLink.split(";;")[1]);
        getAdapter().saveChannel(_channel,
            R().config().isThumbnailsEnabled(), new GotSaved() {

              @Override
              public void onSave() {

              }

              @Override
              public void onFail() {

              }
            }, getMessageHandler());
      }
    } else if ("visible_channel".equals(aKey)
        || "ordered_channel".equals(aKey)) {
      // Visibility or order changes reopen the channel list so it is rebuilt from the new
      // settings.
      loadActivity(ChannelsActivity.class);
    }
  }

  public Adapter getAdapter() {
    return getMainApplication().getAdapter();
  }

  public AbstractApplication getMainApplication() {
    return (AbstractApplication) getApplicationContext();
  }

  public KvMessageHandler getMessageHandler() {
    return getMainApplication().getMessageHandler();
  }

  public ShareDataModel getShareDataModel() {
    return getMainApplication().getShareDataModel();
  }

  public SettingManager getSettingManager() {
    return settingManager;
  }

  public String transformWord(String aString) {
    return getMainApplication().transformWord(aString);
  }

  public boolean isRTL() {
    return getMainApplication().isRTL();
  }

  public Language getLanguage() {
    return getMainApplication().getLanguage();
  }

  public void loadActivity(Class<?> aClass) {
    try {
      Intent _intent = new Intent(this, aClass);
      // Drop the activities above the target one
      _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(_intent);
    } catch (RuntimeException anExc) {
      getMessageHandler().sendError("Exception: " + anExc.getMessage());
    }
  }

  public void restartApp() {
    try {
      Intent i = new Intent(this, ChannelsActivity.class);
      // NEW_TASK together with CLEAR_TOP brings ChannelsActivity up above a cleared stack; this is
      // used after the language is set.
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(i);
    } catch (RuntimeException anExc) {
      getMessageHandler().sendError("Exception: " + anExc.getMessage());
    }
  }
}
