/*
 * Downloads a video from a complete URL into a fixed file under rootFile and returns that file's
 * absolute path. It returns an empty string if opening or copying fails. It ignores the entry
 * point and opens the URL directly, without going through Downloader and its download limit.
 */
package com.oblevex.presenter.connection;

import com.oblevex.presenter.utils.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class VideoService extends AbstractService<String> {

	private String rootFile;
	
	public VideoService(String aRootFile) {
		this.rootFile = aRootFile;
	}

	public String execute(String aLink, MessageHandler aMessageHandler) {
		InputStream _inputStream = null;
		String _path = "";
		
		try {
			_inputStream = getInputStreamFullLink(aLink);
			_path = getDataSource(_inputStream);
		} catch (IOException e) {
			// Only IOException is caught. It is reported, and the path stays empty.
			aMessageHandler.sendError("Video error message: " + e.getMessage());
		}
		finally {
			StreamUtils.close(_inputStream);
		}

		return _path;
	}

	private String getDataSource(InputStream aInputStream) throws IOException {
		String _result = "";
		
		// A null stream yields an empty path and writes no file.
		if (aInputStream != null) {
			// A fixed file name, so each call overwrites the previous download.
			File _mediaFile = new File(rootFile, "mediafile.dat");

			FileOutputStream _outputStream = new FileOutputStream(_mediaFile);
			StreamUtils.copyStreams(aInputStream, _outputStream, true);

			_result = _mediaFile.getAbsolutePath();
		}

		return _result;
	}
}
