/*
 * Loads the channel list, either from the remote adapter or from cached setting strings, and shows
 * it in a horizontal list whose selection decides which channel's items the subclass loads. The
 * remote path removes hidden channels and stores the result in the shared data model. It then
 * applies the saved order, saves the first-time visibility list and keeps only visible channels.
 * The local path builds channels from the cached strings, so setCachedChannels must be called
 * before a local load. Both paths end in loadChannelsWithItems, which selects a channel, builds
 * the list adapter and calls loadAbstractItems, or calls it with null when nothing is left.
 */
package com.oblevex.android.loaders;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.KvMessageHandler;
import com.oblevex.android.R;
import com.oblevex.android.cache.SettingManager;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.presenter.domain.Channel;
import com.oblevex.presenter.domain.Channels;
import com.oblevex.presenter.rpc.Adapter;
import com.oblevex.presenter.rpc.GotChannels;
import com.oblevex.presenter.rpc.RequestType;
import com.oblevex.ui.components.ActionAdapter;
import com.oblevex.ui.components.HorizontalListView;
import com.oblevex.ui.components.KvTextView;
import com.oblevex.ui.utils.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public abstract class ChannelsLoader {

	/**
	 * Titles the user has marked visible; each remote load replaces this from the setting manager
	 * before filtering.
	 */
	private ArrayList<String> visibleChannels;
	private ArrayList<String> cachedChannels;
	/**
	 * Saved display order as titles; when empty, the remote path treats the current server order
	 * as the first saved order.
	 */
	private ArrayList<String> orderedChannels;

	private Context context;
	private Adapter adapter;
	private AbstractApplication application;
	private HorizontalListView horizontalListView;
	private SettingManager settingManager;
	private ActionAdapter<Channel> channelAdapter;
	private KvMessageHandler messageHandler;

	public ChannelsLoader(final Context aContext, final Adapter aAdapter,
			final SettingManager aSettingManager,
			final HorizontalListView aHorizontalListView,
			KvMessageHandler aMessageHandler) {

		this.context = aContext;
		this.adapter = aAdapter;
		// The context's application object must be an AbstractApplication, otherwise this cast
		// throws ClassCastException.
		this.application = (AbstractApplication) context
				.getApplicationContext();
		this.settingManager = aSettingManager;
		this.horizontalListView = aHorizontalListView;
		this.messageHandler = aMessageHandler;
	}

	public void loadChannels(RequestType aRequestType) {

		// Any request type other than REMOTE, including null, takes the local cached path, because
		// equals with a null argument returns false.
		if (RequestType.REMOTE.equals(aRequestType)) {

			loadRemoteChannels();
		} else {

			loadLocalChannels();
		}
	}

	private void loadRemoteChannels() {

		adapter.listChannels(new GotChannels() {

			@Override
			public void got(Channels aChannels) {

				// Hidden channels are removed before the channels go into the shared model, so the
				// model holds every non-hidden channel in server order, before user ordering and
				// visibility are applied.
				Channels _channels = removeHiddenChannel(aChannels);
				application.getShareDataModel().setChannels(_channels);
				Channels _loadedChannels = reorderChannels(_channels);
				// This must run before the visibility loop, because it reloads visibleChannels
				// from settings.
				saveFirstTimeChannelsforSetting(_loadedChannels);
				Channels _visibleChannels = new Channels();
				for (Channel _channel : _loadedChannels) {

					if (isChannelVisible(_channel)) {

						_visibleChannels.add(_channel);
					}
				}
				loadChannelsWithItems(_visibleChannels);
			}

			@Override
			public void isEmpty() {

				// The subclass gets null when the server reports no channels, the same as for an
				// empty visible list.
				loadAbstractItems(null);
			}

		}, this.messageHandler);
	}

	private void loadLocalChannels() {

		Channels _channels = new Channels();
		for (String _cachedChannel : cachedChannels) {

			// cached entries are stored as "title;;link;;localized title"
			final String[] _splitString = _cachedChannel.split(";;");
			Channel _channel = new Channel();
			// An entry with fewer than three parts makes this indexing throw, and the
			// localized-title map holds only the current setting language.
			_channel.setTitle(_splitString[0]);
			_channel.setLink(_splitString[1]);
			_channel.setLocalizedTitle(new HashMap<String, String>() {

				{
					put(settingManager.getLanguage(), _splitString[2]);
				}
			});
			_channels.add(_channel);
		}
		loadChannelsWithItems(_channels);
	}

	private void loadChannelsWithItems(Channels aChannels) {

		// Index 0 is selected normally; in RTL the list is reversed in place, so the first channel
		// moves to the last index (3 for four channels) and the list scrolls to the end to show
		// it.
		int _selectedChannel = 0;
		if (application.isRTL()) {

			_selectedChannel = aChannels.size() - 1;
			Collections.reverse(aChannels);
			horizontalListView.scrollToEnd();
		}
		// With an empty list the index would be -1 under RTL, but this branch never uses it.
		if (aChannels.isEmpty()) {

			loadAbstractItems(null);
		} else {

			// This resolves to the private overload taking Channels, which rebuilds the adapter;
			// channelAdapter must exist before setSelectedPosition below.
			loadChannels(aChannels);
			application.getShareDataModel().getChannelModel()
					.setItem(aChannels.get(_selectedChannel));
			loadAbstractItems(aChannels.get(_selectedChannel));

			channelAdapter.setSelectedPosition(_selectedChannel);
		}
	}

	public void setVisibleChannels(ArrayList<String> aVisibleChannels) {

		this.visibleChannels = aVisibleChannels;
	}

	public void setCachedChannels(ArrayList<String> aCachedChannels) {

		this.cachedChannels = aCachedChannels;
	}

	public void setOrderedChannels(ArrayList<String> aOrderedChannels) {

		this.orderedChannels = aOrderedChannels;
	}

	private Channels reorderChannels(Channels aChannels) {

		// Without a saved order, the current titles are saved as the order and the list is
		// returned unchanged; otherwise the list is rebuilt in saved order, for example saved [B,
		// A] and channels [A, B, C] give [B, A], so unsaved titles are dropped.
		if (Strings.isEmpty(orderedChannels)) {

			ArrayList<String> _listChannelsName = new ArrayList<String>();
			for (Channel _channel : aChannels) {

				_listChannelsName.add(_channel.getTitle());
			}
			settingManager.saveOrderedChannels(_listChannelsName);
		} else {
			Channels _channels = new Channels();
			for (String _name : orderedChannels) {
				// Only the first channel with a matching title is taken, and saved names with no
				// channel are skipped.
				for (Channel _channel : aChannels) {
					if (_channel.getTitle().equals(_name)) {
						_channels.add(_channel);
						break;
					}
				}
			}
			aChannels = _channels;
		}
		return aChannels;
	}

	private boolean isChannelVisible(Channel aChannel) {

		for (String _string : visibleChannels) {

			// Matching is exact and case-sensitive on the title.
			if (aChannel.getTitle().equals(_string)) {

				return true;
			}
		}
		return false;
	}

	private Channels removeHiddenChannel(Channels aChannels) {

		Channels _channels = new Channels();
		ArrayList<String> _hiddenChannels = new ArrayList<String>();
		Collections.addAll(_hiddenChannels,
				application.getCustomisation().config().getHiddenChannels());
		for (Channel _channel : aChannels) {
			if (!_hiddenChannels.contains(_channel.getTitle())) {
				_channels.add(_channel);
			}
		}
		return _channels;
	}

	private void saveFirstTimeChannelsforSetting(Channels aChannels) {

		// On a first run every loaded title is saved as visible, so all channels show initially.
		if (settingManager.isFirstTime()) {

			settingManager.setFirstTime(true);
			ArrayList<String> _channels = new ArrayList<String>();
			for (Channel _channel : aChannels) {
				_channels.add(_channel.getTitle());
			}
			settingManager.saveVisibleChannels(_channels);
		}
		visibleChannels = settingManager.getVisibleChannels();
	}

	private void loadChannels(final Channels aList) {

		channelAdapter = new ActionAdapter<Channel>(context, 0, aList) {

			class ViewHolder {
				KvTextView title;
			}

			@Override
			public View getView(final int aPosition, View aConvertView,
					ViewGroup aParent) {

				ViewHolder _holder;
				// Recycled rows reuse the ViewHolder stored in the view tag instead of looking up
				// the title view again.
				if (aConvertView == null) {

					aConvertView = LayoutInflater.from(aParent.getContext())
							.inflate(R.layout.channel_layout, null);
					_holder = new ViewHolder();

					_holder.title = TextViewUtil.getTextView(context,
							aConvertView, R.id.title);

					aConvertView.setTag(_holder);
				} else {

					_holder = (ViewHolder) aConvertView.getTag();
				}

				_holder.title.setText(aList.get(aPosition)
						.getLocalizedTitle(application.getLanguage()));
				_holder.title.setClickable(true);
				// The selected row gets the rounded background and channel_title color; every
				// other row gets the deselected colors, parsed from color string resources.
				_holder.title
						.setBackgroundResource((this.getSelectedPosition() == aPosition) ? R.drawable.rounded_channel_title
								: R.color.channel_title_background_deselected);
				_holder.title
						.setTextColor((Color.parseColor(context
								.getString((this.getSelectedPosition() == aPosition) ? R.color.channel_title
										: R.color.channel_title_deselected))));

				return aConvertView;
			}
		};
		channelAdapter.setNotifyOnChange(true);
		horizontalListView.setAdapter(channelAdapter);
		// A click moves the highlight, updates the shared channel model and asks the subclass for
		// that channel's items.
		horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> aParent, View aView,
					int aPosition, long anId) {

				channelAdapter.setSelectedPosition(aPosition);
				application.getShareDataModel().getChannelModel()
						.setItem(aList.get(aPosition));
				loadAbstractItems(aList.get(aPosition));

			}
		});
	}

	/**
	 * Receives the selected channel, or null when there is none to show.
	 */
	protected abstract void loadAbstractItems(Channel aChannel);
}
