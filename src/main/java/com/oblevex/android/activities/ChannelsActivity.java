/*
 * Main screen: a horizontal strip of channels, the items of the chosen channel in a list below,
 * and a banner area. Channels and items are fetched remotely when connected and locally otherwise.
 * Picking a channel refreshes the banner and loads its items, and picking an item or concept
 * stores it in the shared data model before opening the detail or concept screen. With no stored
 * language it asks for one or saves the configured default, then restarts. Back asks for
 * confirmation and then closes every open activity.
 */
package com.oblevex.android.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.oblevex.android.R;
import com.oblevex.android.components.KvDialog;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.android.loaders.ChannelsLoader;
import com.oblevex.android.loaders.ItemsLoader;
import com.oblevex.android.views.LanguageDialog;
import com.oblevex.presenter.domain.Channel;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.ItemConcept;
import com.oblevex.presenter.rpc.RequestType;
import com.oblevex.ui.components.HorizontalListView;
import com.oblevex.ui.components.KvListView;
import com.oblevex.ui.components.KvTextView;
import com.oblevex.ui.components.KvWebView;
import com.oblevex.ui.utils.Strings;

public class ChannelsActivity extends OrientationActivity {
  private HorizontalListView horizontalListView;
  private AdView adView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState, R.layout.channels_layout);
    horizontalListView = (HorizontalListView) findViewById(R.id.horizontal_listview);
    setDefaultLanguage();
  }

  @Override
  public void onBackPressed() {
    // Back is not passed to super, so the screen stays open unless the user confirms, which
    // broadcasts the finish action to all registered activities.
    KvDialog _dialog = new KvDialog(this);
    _dialog.setCustomTitle(this.getString(R.string.exit));
    _dialog.setPositiveButton(
        transformWord(this.getString(R.string.yes)), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            closeAllActivities();
          }
        });
    _dialog.showDialog();
  }

  @Override
  protected void onConnection() {
    getBanner(isLandscape());
    loadChannels(RequestType.REMOTE);
  }

  @Override
  protected void onNotConnected() {
    loadChannels(RequestType.LOCAL);
  }

  @Override
  protected Class<?> getActivity() {
    return ChannelsActivity.class;
  }

  @Override
  protected void onLandscape() {
    // The banner is rebuilt for the new orientation; in RTL layouts the channels are also reloaded
    // and the strip scrolled to its end.
    getBanner(true);
    if (isRTL()) {
      loadChannels(isConnected());
      horizontalListView.scrollToEnd();
    }
  }

  @Override
  protected void onPortrait() {
    getBanner(false);
    if (isRTL()) {
      loadChannels(isConnected());
      horizontalListView.scrollToEnd();
    }
  }

  @Override
  public void onDestroy() {
    // The ad view is released before the activity is torn down.
    if (adView != null)
      adView.destroy();
    super.onDestroy();
  }

  private void getBanner(boolean aIsLandscape) {
    LinearLayout _webviewHolder = (LinearLayout) findViewById(R.id.banner_webview);
    // When banners are disabled or there is no connection, nothing changes and the existing
    // content stays.
    if (R().config().isBannerDisplayEnabled() && isConnected()) {
      _webviewHolder.removeAllViews();
      // A configured DFP id plus a selected channel selects a real ad; otherwise the raw HTML
      // banner matching the orientation is shown.
      if (Strings.isEmpty(R().config().getDFPDisplayId())
          || !getShareDataModel().getChannelModel().hasItem()) {
        KvWebView _webView = new KvWebView(this);
        _webView.loadData(aIsLandscape ? R().raw().banner_landscape()
            : R().raw().banner_portrait());
        _webviewHolder.addView(_webView);
      } else {
        // Each call builds a new AdView, so the previous one is destroyed first; the ad unit id is
        // the DFP id with the channel title appended, e.g. /news/ plus Sports gives /news/Sports.
        if (adView != null)
          adView.destroy();
        adView = new AdView(this, AdSize.BANNER, R().config().getDFPDisplayId()
            + getShareDataModel().getChannelModel().getItem().getTitle());
        _webviewHolder.addView(adView);
        adView.loadAd(new AdRequest());
      }
    }
  }

  private void loadChannels(boolean aIsConnected) {
    loadChannels(aIsConnected ? RequestType.REMOTE : RequestType.LOCAL);
  }

  private void loadChannels(final RequestType aRequestType) {
    ChannelsLoader _channelsLoader = new ChannelsLoader(this, getAdapter(),
        getSettingManager(), horizontalListView, getMessageHandler()) {

      // Each channel choice rebuilds the banner, whose ad id is taken from the channel model, then
      // loads that channel's items with the same request type used for the channels.
      @Override
      protected void loadAbstractItems(Channel aChannel) {
        getBanner(isLandscape());
        loadItems(aChannel, aRequestType);
      }
    };
    _channelsLoader.setVisibleChannels(getSettingManager().getVisibleChannels());
    _channelsLoader.setCachedChannels(getSettingManager().getCachedChannels());
    _channelsLoader.setOrderedChannels(getSettingManager().getOrderedChannels());
    _channelsLoader.loadChannels(aRequestType);
  }

  private void loadItems(Channel aChannel, RequestType aRequestType) {
    KvListView _listView = (KvListView) findViewById(R.id.channelItems_listview);
    _listView.setDivider(R.color.listview_separtor);
    // A null channel means nothing to show: the list is hidden and a no-content message is shown
    // and also sent to the message handler.
    if (aChannel == null) {
      showMessage(_listView, R.string.noContent);
      _listView.showListView(false);
    } else {
      _listView.showListView(true);
      ItemsLoader _itemsLoader = new ItemsLoader(this, getAdapter(), _listView,
          getMessageHandler()) {
        @Override
        protected void loadItem(Item aItem) {
          if (aItem != null)
            ChannelsActivity.this.loadDetailedItem(aItem);
        }

        @Override
        protected void loadConcepts(ItemConcept aItemConcept) {
          loadItemsConcept(aItemConcept);
        }
      };
      _itemsLoader.loadItems(aRequestType, aChannel);
    }
  }

  private void showMessage(KvListView aKvListView, int aMessage) {
    KvTextView _message = aKvListView.setMessage(aMessage);
    _message.setTypeface(getMainApplication().getFont());
    TextViewUtil.setTextDirection(this, _message, isRTL());
    getMessageHandler().sendMessage(aMessage);
  }

  private void loadItemsConcept(ItemConcept aItemConcept) {
    // The concept reaches ConceptItemsActivity only through the shared model, since the intent
    // from loadActivity carries no extras.
    getShareDataModel().getItemConceptModel().setItem(aItemConcept);
    loadActivity(ConceptItemsActivity.class);
  }

  private void setDefaultLanguage() {
    // Runs only while no language is stored; both branches end in restartApp, which re-enters this
    // screen, so the stored language is what stops this step from running again.
    if (getSettingManager().isLanguageEmpty()) {
      if (R().config().isMultiLanguageEnabled()) {
        LanguageDialog _languageDialog = new LanguageDialog(this,
            getLanguage().getCode(), false) {
          @Override
          protected void onItemSelected() {
            restartApp();
          }
        };
        _languageDialog.showDialog();
      } else {
        getSettingManager().saveLanguage(R().config().getDefualtLanguage().getCode());
        restartApp();
      }
    }
  }

  private void loadDetailedItem(Item aItem) {
    // The switch value is reset to 0 and the item placed in itemsModel before the detail screen
    // starts; the intent carries no extras, so the shared model is the only way they are passed.
    getShareDataModel().setSwitchItemModel(0);
    getShareDataModel().getItemsModel().setItem(aItem);
    loadActivity(DetailedItemActivity.class);
  }
}
