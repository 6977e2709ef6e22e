/*
 * Deletes each entry directly inside rootFile during the background step. Non-empty subdirectories
 * stay, because File.delete refuses them, and per-file failures are ignored.
 */
package com.oblevex.presenter.rpc;

import java.io.File;

public class AsyncDeleteLocalDocumentsRequest extends KvAsyncTask<Void, Void, Void> {

	private String rootFile;

	public AsyncDeleteLocalDocumentsRequest(String aRootFile) {

		rootFile = aRootFile;
	}

	@Override
	protected Void doInBackground(Void... aString) {

		File _rootFile = new File(rootFile);
		File[] _files = _rootFile.listFiles();
		// listFiles() returns null when the directory does not exist
		if (_files == null) {
			return null;
		}
		for (int _i = 0; _i < _files.length; _i++) {
			_files[_i].delete();
		}
		return null;
	}
}
