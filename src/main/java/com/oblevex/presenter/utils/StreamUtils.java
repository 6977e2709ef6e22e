package com.oblevex.presenter.utils;

import java.io.ByteArrayOutputStream;
import java.io.CharConversionException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

public class StreamUtils {

	/**
	 * Receives the number of bytes copied so far.
	 */
	public interface Progress {
		public void getCount(double aCount);
	}

	private static final int BUFFER_SIZE = 8192;

	/**
	 * A shared no-op so the copy loop can call the callback without a null check.
	 */
	private static final Progress NO_PROGRESS = new Progress() {
		public void getCount(double aCount) {
		}
	};

	/**
	 * Copies until read returns -1. A zero-length read just continues. Closing or flushing happens
	 * in the finally block, so it still runs when the copy throws. With aClose false the caller
	 * keeps ownership of both streams, and the output is only flushed.
	 */
	public static final long copyStreamsWithProgress(final InputStream aInputStream,
			final OutputStream aOutputStream, final boolean aClose, final Progress aProgress)
					throws IOException {
		final byte[] _buffer = new byte[BUFFER_SIZE];
		long _count = 0;
		try {
			for (int _length = 0; (_length = aInputStream.read(_buffer)) > -1;) {
				aOutputStream.write(_buffer, 0, _length); _count += _length;
				// Passes the running total, not the chunk size. For 20000 bytes the callback gets
				// 8192, 16384, then 20000.
				aProgress.getCount(_count);
			}
		} finally {
			if (aClose) {
				close(aInputStream);
				close(aOutputStream);
			} else {
				flush(aOutputStream);
			}
		}
		return _count;
	}


	/**
	 * Copy streams.
	 * 
	 * @param aInputStream
	 * @param aOutputStream
	 * @param aClose
	 * @return
	 * @throws IOException
	 */
	public static final long copyStreams(final InputStream aInputStream,
			final OutputStream aOutputStream, final boolean aClose) throws IOException {
		return copyStreamsWithProgress(aInputStream, aOutputStream, aClose, NO_PROGRESS);
	}

	/**
	 * Same loop as the byte version, but it counts chars and reports no progress.
	 */
	public static final long copyStreams(final Reader aReader, final Writer aWriter, final boolean aClose)
			throws IOException {
		final char[] _buffer = new char[BUFFER_SIZE];
		long _count = 0;
		try {
			for (int _length = 0; (_length = aReader.read(_buffer)) > -1;) {
				aWriter.write(_buffer, 0, _length); _count += _length;
			}
		} finally {
			if (aClose) {
				close(aReader);
				close(aWriter);
			} else {
				flush(aWriter);
			}
		}
		return _count;
	}

	/**
	 * Convert encoding.
	 * 
	 * @param aInputStream
	 * @param aInputEncoding
	 * @param aOutputStream
	 * @param aOutputEncoding
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 * @throws CharConversionException
	 */
	public static final void convertEncoding(final InputStream aInputStream, final String aInputEncoding,
			final OutputStream aOutputStream, final String aOutputEncoding)
					throws UnsupportedEncodingException, IOException, CharConversionException {
		// Reads the whole input into memory and closes the input stream before anything is
		// written.
		final String _string = getInputStreamAsString(aInputStream, aInputEncoding);
		final Writer _streamWriter = new OutputStreamWriter(aOutputStream, aOutputEncoding);
		_streamWriter.write(_string);
		// Closing the writer flushes the bytes the encoder still holds. It also closes
		// aOutputStream.
		close(_streamWriter);
	}

	/**
	 * anOutputBufferSize is only the starting capacity, and the array grows past it as needed. The
	 * input stream is always closed.
	 */
	public static final byte[] toByteArray(final InputStream anInputStream, final int anOutputBufferSize)
			throws IOException {
		final ByteArrayOutputStream _out = new ByteArrayOutputStream(anOutputBufferSize);

		copyStreams(anInputStream, _out, true);

		return _out.toByteArray();
	}

	/**
	 * To byte array.
	 * 
	 * 
	 * @param anInputStream
	 * @return
	 * @throws IOException
	 */
	public static final byte[] toByteArray(final InputStream anInputStream) throws IOException {
		return toByteArray(anInputStream, BUFFER_SIZE);
	}

	/**
	 * Closes aReader when done.
	 */
	public static final String toString(final Reader aReader) throws IOException {
		final StringWriter _writer = new StringWriter();

		copyStreams(aReader, _writer, true);

		return _writer.toString();
	}

	/**
	 * Get the input stream as string.
	 * 
	 * @param aInputStream
	 * @param anEncoding
	 * @return
	 * @throws IOException
	 */
	public static final String getInputStreamAsString(final InputStream aInputStream, final String anEncoding)
			throws IOException {
		// An unknown encoding name throws here, before reading, and in that case the stream is
		// left open.
		final InputStreamReader _reader = new InputStreamReader(aInputStream, anEncoding);

		return toString(_reader);
	}


	/**
	 * Close the specified input stream.
	 * 
	 * @param aInputStream
	 */
	public static final void close(final InputStream aInputStream) {
		if (aInputStream != null) {
			try {
				aInputStream.close();
			} catch (IOException ignore) {
				// ignoring the exception(s)
			}
		}
	}

	/**
	 * Close the given output stream.
	 * 
	 * @param aOutputStream
	 */
	public static final void close(final OutputStream aOutputStream) {
		if (aOutputStream != null) {
			try {
				aOutputStream.close();
			} catch (IOException ignore) {
				// ignoring the exception(s)
			}
		}
	}

	/**
	 * Flush the given output stream.
	 * 
	 * @param aOutputStream
	 */
	public static final void flush(final OutputStream aOutputStream) {
		if (aOutputStream != null) {
			try {
				aOutputStream.flush();
			} catch (IOException ignore) {
				// ignoring the exception(s)
			}
		}
	}

	/**
	 * Close the given reader.
	 * 
	 * @param aReader
	 */
	public static final void close(final Reader aReader) {
		if (aReader != null) {
			try {
				aReader.close();
			} catch (IOException ignore) {
				// ignoring the exception(s)
			}
		}
	}

	/**
	 * Close the given writer.
	 * 
	 * @param aWriter
	 */
	public static final void close(final Writer aWriter) {
		if (aWriter != null) {
			try {
				aWriter.close();
			} catch (IOException ignore) {
				// ignoring the exception(s)
			}
		}
	}

	/**
	 * Flush the given writer.
	 * 
	 * @param aWriter
	 */
	public static final void flush(final Writer aWriter) {
		if (aWriter != null) {
			try {
				aWriter.flush();
			} catch (IOException ignore) {
				// ignoring the exception(s)
			}
		}
	}

}
