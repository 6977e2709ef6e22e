/*
 * Fetches a video through a VideoService built on rootFile during the background step, then hands
 * the resulting String to the GotVideo listener afterwards.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.ConnectionService;
import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.VideoService;

public class AsyncVideoRequest extends KvAsyncTask<String, Void, String> {
	private String rootFile;
	private MessageHandler messageHandler;
	private GotVideo gotVideo;
	
	public AsyncVideoRequest(String aRootFile, GotVideo aGotVideo, MessageHandler aMessageHandler) {
		rootFile = aRootFile;
		messageHandler = aMessageHandler;
		gotVideo = aGotVideo;
	}
	
	@Override
	protected String doInBackground(String... aString) {
		ConnectionService<String> _videoService = new VideoService(rootFile);
		// Only aString[0] is passed on, and whatever execute returns reaches onPostExecute
		// unchanged.
		return _videoService.execute(aString[0], messageHandler);
	}

	@Override
	protected void onPostExecute(String aResult) {
		try {
			gotVideo.got(aResult);
		} catch (ResponseException aExc) {
			messageHandler.sendError("Post video error message: " + aExc.getMessage());
		}
	}
}
