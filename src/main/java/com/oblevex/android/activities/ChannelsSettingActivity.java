/*
 * Settings screen where the user reorders channels by drag and drop and toggles each one's
 * visibility and offline caching. On connection it reads the stored visible, cached and ordered
 * lists, sorts the shared channel list by the stored order and binds it to a drag-and-drop list
 * whose toggles edit the in-memory lists. Leaving the screen while connected writes all three
 * lists back, with the order taken from the current channel sequence. Without a connection nothing
 * is loaded or saved.
 */
package com.oblevex.android.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.presenter.domain.Channel;
import com.oblevex.presenter.domain.Channels;
import com.oblevex.presenter.rpc.GotDeleted;
import com.oblevex.ui.components.KvTextView;
import com.oblevex.ui.components.dragdroplist.DragDropAdapter;
import com.oblevex.ui.components.dragdroplist.DragDropList;
import com.oblevex.ui.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class ChannelsSettingActivity extends KvActivity {
  /**
   * Visibility is keyed by channel title, while cached entries use the
   * title;;link;;localized-title string from getCachedLink.
   */
  private ArrayList<String> visibleChannels = new ArrayList<String>();
  private ArrayList<String> cachedChannels = new ArrayList<String>();
  private ArrayList<String> orderedChannels = new ArrayList<String>();

  private Channels channels = new Channels();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState, R.layout.channels_setting_layout);
    KvTextView _option = TextViewUtil.getTextView(this, R.id.channels_option);
    _option.setTransformText(R.string.channels_option);

    KvTextView _name = TextViewUtil.getTextView(this, R.id.channel_name);
    _name.setTransformText(R.string.channels);
    _name.setGravity(Gravity.CENTER);

    KvTextView _visible = TextViewUtil.getTextView(this, R.id.visible);
    _visible.setTransformText(R.string.visibility);
    _visible.setGravity(Gravity.CENTER);

    KvTextView _offline = TextViewUtil.getTextView(this, R.id.offline);
    _offline.setTransformText(R.string.off_line_browsing);
    _offline.setGravity(Gravity.CENTER);

  }

  /**
   * Returning false keeps the options menu from being shown.
   */
  public boolean onCreateOptionsMenu(Menu menu) {
    return false;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Both onPause and onBackPressed save, so leaving by back can write the settings twice; writes
    // only happen while connected.
    if (isConnected()) {
      saveChannels();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    if (isConnected())
      saveChannels();
  }

  @Override
  protected void onConnection() {
    visibleChannels = getSettingManager().getVisibleChannels();
    cachedChannels = getSettingManager().getCachedChannels();
    orderedChannels = getSettingManager().getOrderedChannels();
    channels = reorderChannels(getMainApplication().getShareDataModel().getChannels());
    if (!channels.isEmpty()) {
      loadChannels(channels);
    }
  }

  @Override
  protected void onNotConnected() {
  }

  @Override
  protected Class<?> getActivity() {
    return SettingActivity.class;
  }

  /**
   * Channels named in the stored order come first, in that order, then the rest in their original
   * order; stored names matching no title are skipped. E.g. order [B, A] over [A, B, C] gives [B,
   * A, C].
   */
  private Channels reorderChannels(Channels aChannels) {
    if (!Strings.isEmpty(orderedChannels)) {
      Channels _newChannels = new Channels();
      _newChannels.addAll(aChannels);
      Channels _channels = new Channels();
      for (String _name : orderedChannels) {
        for (Channel _channel : aChannels) {
          if (_name.equals(_channel.getTitle())) {
            _channels.add(_channel);
            // Matched channels are removed from the copy so they are not appended a second time.
            _newChannels.remove(_channel);
            break;
          }
        }
      }
      for (Channel _channel : _newChannels)
        _channels.add(_channel);

      aChannels = _channels;
    }
    return aChannels;
  }

  /**
   * The order is read from the channels list at save time, so a drag changes what is saved only if
   * the drag-and-drop list reorders this same Channels object.
   */
  private ArrayList<String> getOrderedChannels() {
    ArrayList<String> _list = new ArrayList<String>();

    for (Channel _channel : channels)
      _list.add(_channel.getTitle());
    return _list;
  }

  private void saveChannels() {
    // With no channels loaded nothing is written, so empty lists never overwrite the stored
    // settings.
    if (!Strings.isEmpty(channels)) {
      getSettingManager().saveVisibleChannels(visibleChannels);
      getSettingManager().saveCachedChannels(cachedChannels);
      getSettingManager().saveOrderedChannels(getOrderedChannels());
    }
  }

  private void loadChannels(final Channels aList) {
    DragDropAdapter<Channel> _adapter = new DragDropAdapter<Channel>(aList) {
      @Override
      public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
        // Rows are recycled: a row is inflated and its children cached in a ViewHolder only when
        // there is no view to reuse.
        ViewHolder _holder;
        if (aConvertView == null) {
          aConvertView = LayoutInflater.from(aParent.getContext()).inflate(
              R.layout.channel_setting_layout, null);
          _holder = new ViewHolder();
          _holder.titleView = TextViewUtil.getTextView(
              ChannelsSettingActivity.this, aConvertView,
              R.id.channel_setting_name);
          _holder.titleView.setTextDirection(isRTL());
          _holder.visibleButton = (ToggleButton) aConvertView
              .findViewById(R.id.channel_visible);

          _holder.cacheButton = (ToggleButton) aConvertView
              .findViewById(R.id.channel_caching);

          aConvertView.setTag(_holder);
        } else {
          _holder = (ViewHolder) aConvertView.getTag();
        }

        Channel _channel = aList.get(aPosition);
        String _title = _channel.getTitle();
        String _label = _channel.getLocalizedTitle(getLanguage());

        // Listeners and checked states are set on every bind, since a recycled row may have shown
        // a different channel.
        _holder.titleView.setText(_label);
        _holder.visibleButton.setOnClickListener(addVisibleClickListener(
            visibleChannels, _title));
        _holder.visibleButton.setChecked(visibleChannels.contains(_title));

        _holder.cacheButton.setOnClickListener(addCacheClickListener(
            cachedChannels, _channel, getCachedLink(_channel)));
        _holder.cacheButton.setChecked(cachedChannels
            .contains(getCachedLink(_channel)));

        return aConvertView;
      }

    };
    DragDropList _listView = (DragDropList) findViewById(R.id.channel_list_holder);
    _listView.setAdapter(_adapter);
  }

  /**
   * Joins title, link and localized title with ;;, e.g. News, L, Nachrichten gives
   * News;;L;;Nachrichten; BaseActivity reads the link back at split index 1.
   */
  private String getCachedLink(Channel aChannel) {
    return aChannel.getTitle() + ";;" + aChannel.getLink() + ";;"
        + aChannel.getLocalizedTitle(getLanguage());
  }

  private View.OnClickListener addVisibleClickListener(
      final List<String> aList, final String aTitle) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View aView) {
        ToggleButton _button = (ToggleButton) aView;
        // Checking adds the title; unchecking removes one occurrence if present.
        if (_button.isChecked()) {
          aList.add(aTitle);
        } else if (aList.contains(aTitle)) {
          aList.remove(aTitle);
        }
      }
    };
  }

  private View.OnClickListener addCacheClickListener(final List<String> aList,
      final Channel aChannel, final String aTitle) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View aView) {
        ToggleButton _button = (ToggleButton) aView;
        // Checking adds the entry at once, but unchecking first asks the adapter to delete the
        // channel's stored data and removes the entry only if the delete is reported successful,
        // so a failed delete leaves it in the saved list.
        if (_button.isChecked()) {
          aList.add(aTitle);
        } else if (aList.contains(aTitle)) {
          getAdapter().deleteChannel(aChannel, new GotDeleted() {
            public void isDeleted(boolean aIsDeleted) {
              if (aIsDeleted)
                aList.remove(aTitle);
            }
          }, getMessageHandler());
        }
      }
    };
  }

  /**
   * Static, so holders keep no reference to the activity; each holds one row's title and its two
   * toggles.
   */
  static class ViewHolder {
    KvTextView titleView;
    ToggleButton visibleButton;
    ToggleButton cacheButton;
  }
}
