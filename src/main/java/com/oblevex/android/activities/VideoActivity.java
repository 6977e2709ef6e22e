/*
 * Plays a detailed item's video in an external player. It is a plain helper that holds a context,
 * an adapter and a message handler, not an Android activity. loadVideo asks the adapter for the
 * item's video resource. On a newer SDK it opens the URL directly; otherwise the adapter first
 * fetches the video to a local path, and that file is opened instead.
 */
package com.oblevex.android.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.oblevex.android.KvMessageHandler;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.VideoResource;
import com.oblevex.presenter.rpc.Adapter;
import com.oblevex.presenter.rpc.GotVideo;
import com.oblevex.presenter.rpc.GotVideoResource;
import com.oblevex.presenter.utils.Strings;
import com.oblevex.ui.utils.AndroidUtil;

import java.io.File;

public class VideoActivity {
	private Context context;
	private Adapter adapter;
	private KvMessageHandler messageHandler;
	
	public VideoActivity(Context aContext, Adapter aAdapter, KvMessageHandler aMessageHandler){
		context = aContext;
		adapter = aAdapter;
		messageHandler = aMessageHandler;
	}
	
	public void loadVideo(DetailedItem aDetailedItem){
		adapter.loadVideo(aDetailedItem, new GotVideoResource() {
			public void got(VideoResource aVideoResource) {
				// A null resource, or one without video, ends the chain quietly with no message.
				if(aVideoResource != null && aVideoResource.hadVideo()){
					if(AndroidUtil.isNewSDK(context))
						runVideo(Uri.parse(aVideoResource.getVideoUrl()));
					else
						runBufferVideo(aVideoResource);
				}
			}
		});
	}
	
	private void runBufferVideo(VideoResource aVideoResource){
		adapter.loadVideo(aVideoResource, new GotVideo() {
			public void got(String aPath) {
				// An empty path is ignored and nothing is played.
				if(!Strings.isEmpty(aPath)){
					File file = new File(aPath);
					runVideo(Uri.fromFile(file));
				}
			}
		}, messageHandler);
	}
		
	private void runVideo(Uri aUri){
		Intent viewMediaIntent = new Intent(Intent.ACTION_VIEW); 
		viewMediaIntent.setDataAndType(aUri,"video/*"); 
		// Starting an activity from a context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK, and the stored context may be any Context.
		viewMediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(viewMediaIntent);	
	}
}
