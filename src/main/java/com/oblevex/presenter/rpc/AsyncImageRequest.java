/*
 * Downloads one image. The background step runs an ImageService whose entry point is hostUrl on
 * the first argument, and the post step hands the bitmap to GotImage.
 */
package com.oblevex.presenter.rpc;

import android.graphics.Bitmap;

import com.oblevex.presenter.connection.ConnectionService;
import com.oblevex.presenter.connection.ImageService;
import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;

public class AsyncImageRequest extends KvAsyncTask<String, Bitmap, Bitmap> {

	private GotImage gotImage;
	private String hostUrl;
	private MessageHandler messageHandler;

	public AsyncImageRequest(String aHostUrl, GotImage aGotImage, MessageHandler aMessageHandler) {

		hostUrl = aHostUrl;
		messageHandler = aMessageHandler;
		gotImage = aGotImage;
	}

	@Override
	protected Bitmap doInBackground(String... aString) {

		final ConnectionService<Bitmap> _imageService = new ImageService();
		_imageService.setEntryPoint(hostUrl);
		// Only the first argument is used as the image path.
		return _imageService.execute(aString[0], messageHandler);
	}

	@Override
	protected void onPostExecute(Bitmap aResult) {

		try {
			gotImage.got(aResult);
		} catch (ResponseException aExc) {
			messageHandler.sendError("Post image error message: "
					+ aExc.getMessage());
		}
	}

	@Override
	protected void onCancelled() {

		super.onCancelled();
	}
}
