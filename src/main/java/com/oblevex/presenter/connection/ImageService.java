/*
 * Decodes a bitmap from a link resolved against the entry point. Failures are reported through the
 * MessageHandler, and null is returned instead of an exception.
 */
package com.oblevex.presenter.connection;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ImageService extends AbstractService<Bitmap>{
	
	public ImageService(){
		
	}
	
	public Bitmap execute(String aLink, final MessageHandler aMessageHandler) {
		Bitmap result = null;
		
		try{
			result = withLinkContent(aLink, new Downloader.Callback<Bitmap>() {
				
				@Override
				public Bitmap invoke(InputStream anInputStream, long anLength) {
					Bitmap _result = null;
					
					try{
						// decodeStream returns null without throwing when the data is not a
						// decodable image, so that case gives null and sends no error.
						_result = BitmapFactory.decodeStream(anInputStream, null, null);
					}
					catch(Exception anExc){
						aMessageHandler.sendError("Image error message: " + anExc.getMessage());
					}
					
					return _result;
				}
			});
		}
		catch (Exception anExc) {
			// Download and file errors, including an interrupted wait for a download slot, are
			// sent with their raw message.
			aMessageHandler.sendError(anExc.getMessage());
		}
					
		return result;
	}			
}
