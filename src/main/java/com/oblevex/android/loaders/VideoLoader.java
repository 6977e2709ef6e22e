/*
 * Lists a channel's items as video rows and, on a click, resolves the item's external video link
 * to an RTSP stream that the subclass plays. loadVideoItems shows the list's loader and requests
 * the channel's items with the given request type. got installs an adapter of ItemView rows, while
 * an empty result puts the no-video message on the list and sends it. A row click derives a video
 * id from the link and asks the adapter for its RTSP link.
 */
package com.oblevex.android.loaders;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.oblevex.android.KvMessageHandler;
import com.oblevex.android.R;
import com.oblevex.android.views.ItemView;
import com.oblevex.presenter.domain.Channel;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.domain.RtspVideo;
import com.oblevex.presenter.rpc.Adapter;
import com.oblevex.presenter.rpc.GotItems;
import com.oblevex.presenter.rpc.GotRTSP;
import com.oblevex.presenter.rpc.RequestType;
import com.oblevex.presenter.utils.Strings;
import com.oblevex.ui.components.KvListView;

/** Loads the video items of a channel into a given {@link KvListView}; a click plays the item's YouTube video */
public abstract class VideoLoader
{
	private Context context;
	private Adapter adapter;
	private KvMessageHandler messageHandler;
	private KvListView listView;

	public VideoLoader(Context aContext, Adapter anAdapter, KvListView aListView, KvMessageHandler aMessageHandler)
	{
		context = aContext;
		adapter = anAdapter;
		messageHandler = aMessageHandler;
		listView = aListView;
	}

	public void loadVideoItems(final RequestType aRequestType, Channel aChannel)
	{
		listView.showLoader(true);
		adapter.listItems(aChannel, new GotItems()
		{
			public void got(Items aItems)
			{
				loadItems(aItems);
			}

			public void isEmpty()
			{
				listView.setMessage(R.string.noVideo);
				messageHandler.sendMessage(R.string.noVideo);
			}
		}, aRequestType, messageHandler);
	}

	protected abstract void loadVideo(String aUrl);

	private void loadItems(final Items aItems)
	{
		listView.setAdapter(new ArrayAdapter<Item>(context, 0, aItems)
		{
			@Override
			public View getView(int aPosition, View aConvertView, ViewGroup aParent)
			{
				final Item _item = aItems.get(aPosition);
				// A convert view is cast straight to ItemView, as this adapter only ever returns
				// ItemViews.
				ItemView _itemView = aConvertView == null ? new ItemView(aParent.getContext()) : (ItemView) aConvertView;
				_itemView.setLanguage(_item.getLanguage());
				_itemView.setTitle(_item.getTitle());
				_itemView.setDate(_item.getPublicationDate());
				_itemView.setTagIconVisible(false);
				_itemView.setThumbnailVisibility(false);
				_itemView.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View aView)
					{ loadRtsp(_item); }
				});
				return _itemView;
			}
		});
	}

	private void loadRtsp(Item aItem)
	{
		adapter.getYouTubeRTSP(getVideoId(aItem), new GotRTSP()
		{
			public void got(RtspVideo aRtspVideo)
			{
				// An empty link is dropped without a message; only the isEmpty callback reports
				// that there is no video.
				if (!Strings.isEmpty(aRtspVideo.getLink()))
					loadVideo(aRtspVideo.getLink());
			}

			public void isEmpty()
			{
				messageHandler.sendMessage(R.string.noVideo);
			}
		}, messageHandler);
	}

	private String getVideoId(Item aItem)
	{
		Uri _uri = Uri.parse(Strings.null2String(aItem.getExternalVideoLink()));
		// The id is the v query parameter, else the last path segment: a link ending in
		// watch?v=abc gives abc, and one whose path ends in /abc with no v parameter also gives
		// abc; with neither, the result is null.
		String _id = _uri.getQueryParameter("v");
		return _id == null ? _uri.getLastPathSegment() : _id;
	}
}
