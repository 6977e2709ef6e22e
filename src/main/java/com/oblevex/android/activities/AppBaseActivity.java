/*
 * Lets one broadcast close every open screen: each activity registers its own receiver for a
 * single custom action, and closeAllActivities sends that action so every registered receiver
 * calls finish() on the activity that owns it. An activity must unregister that same receiver
 * before it is destroyed.
 */
package com.oblevex.android.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class AppBaseActivity extends Activity {
  public static final String FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION = "FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION";

  public static final IntentFilter INTENT_FILTER = createIntentFilter();

  private static IntentFilter createIntentFilter() {
    IntentFilter _filter = new IntentFilter();
    _filter.addAction(FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION);
    return _filter;
  }

  /**
   * Inner class, so finish() acts on the enclosing activity instance.
   */
  public class BaseActivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent aIntent) {
      if (aIntent.getAction().equals(FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION)) {
        finish();
      }
    }
  }

  private BaseActivityReceiver baseActivityReceiver = new BaseActivityReceiver();

  protected void registerBaseActivityReceiver() {
    registerReceiver(baseActivityReceiver, INTENT_FILTER);
  }

  protected void unRegisterBaseActivityReceiver() {
    unregisterReceiver(baseActivityReceiver);
  }
  
  protected void closeAllActivities(){
    sendBroadcast(new Intent(FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION));
  }

}
