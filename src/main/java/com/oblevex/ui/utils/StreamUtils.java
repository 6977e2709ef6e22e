package com.oblevex.ui.utils;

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

/**
 * class containing basic stream operations
 * 
 */

public class StreamUtils {

	/**
	 * Chunk size for each read in the copy loops, and the default initial capacity in toByteArray.
	 */
	private static final int BUFFER_SIZE = 8192;
	
	/**
	 * method to copy a stream to another
	 * 
	 * @param aInputStream
	 *            : stream in
	 * @param aOutputStream
	 *            : stream out
	 * @return the number of bytes copied
	 * @throws IOException
	 */
	public static final long copyStreams(InputStream aInputStream,
			OutputStream aOutputStream, boolean aClose) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		int len = -1;
		long count = 0;
		// read returns -1 only at end of stream; a zero-length read writes nothing and the loop
		// goes on.
		while ((len = aInputStream.read(buffer)) > -1) {
			aOutputStream.write(buffer, 0, len);
			count += len;
		}
		// With aClose, both ends are closed and close errors are ignored; otherwise the output is
		// only flushed and both stay open. If the loop throws, nothing is closed.
		if (aClose) {
			close(aInputStream);
			close(aOutputStream);
		} else {
			flush(aOutputStream);
		}

		return count;
	}

	/**
	 * method to copy a reader to a writer
	 * 
	 * @param aReader
	 *            : reader stream in
	 * @param aWriter
	 *            : writer stream out
	 * @return num. of copied characters
	 * @throws IOException
	 */
	public static final long copyStreams(Reader aReader, Writer aWriter,
			boolean aClose) throws IOException {
		char[] buffer = new char[BUFFER_SIZE];
		int len = -1;
		long count = 0;
		// Same loop as the byte version, counting characters instead of bytes.
		while ((len = aReader.read(buffer)) > -1) {
			aWriter.write(buffer, 0, len);
			count += len;
		}
		if (aClose) {
			close(aReader);
			close(aWriter);
		} else {
			flush(aWriter);
		}

		return count;
	}

	/**
	 * method to convert stream data from one encoding to another
	 * 
	 * @param aInputStream
	 * @param aInputEncoding
	 * @param aOutputStream
	 * @param aOutputEncoding
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 * @throws CharConversionException
	 */
	public static final void convertEncoding(InputStream aInputStream,
			String aInputEncoding, OutputStream aOutputStream,
			String aOutputEncoding) throws UnsupportedEncodingException,
			IOException, CharConversionException {
		// The whole input is held in memory as one string, and the input is closed, before
		// anything is written.
		String lString = getInputStreamAsString(aInputStream, aInputEncoding);
		Writer lStreamWriter = new OutputStreamWriter(aOutputStream,
				aOutputEncoding);
		lStreamWriter.write(lString);
		// Closing the writer also closes aOutputStream.
		close(lStreamWriter);
	}

	/**
	 * method to copy stream data to byte buffer
	 * 
	 * @param anInputStream
	 *            :the stream which need to be copied
	 * @param anOutputBufferSize
	 *            :initial size of the byte output buffer
	 * @return Input stream as Byte array
	 * @throws IOException
	 */
	public static final byte[] toByteArray(InputStream anInputStream,
			int anOutputBufferSize) throws IOException {
		// anOutputBufferSize is only the starting capacity; the buffer grows as needed, and the
		// input stream is closed afterwards.
		ByteArrayOutputStream lOut = new ByteArrayOutputStream(
				anOutputBufferSize);
		copyStreams(anInputStream, lOut, true);
		return lOut.toByteArray();
	}

	/**
	 * method to copy stream data to byte buffer
	 * 
	 * @param anInputStream
	 *            :the stream which need to be copied
	 * @return Input stream as Byte array
	 * @throws IOException
	 */
	public static final byte[] toByteArray(InputStream anInputStream)
			throws IOException {
		return toByteArray(anInputStream, BUFFER_SIZE);
	}

	/**
	 * method to copy stream to string
	 * 
	 * @param aReader
	 * @return input stream as string
	 * @throws IOException
	 */
	public static final String toString(Reader aReader) throws IOException {
		StringWriter sw = new StringWriter();
		// Closes aReader, and with it the underlying stream; closing a StringWriter has no effect.
		StreamUtils.copyStreams(aReader, sw, true);
		return sw.toString();
	}

	/**
	 * method to return input stream data as string with specific encoding
	 * 
	 * @param aInputStream
	 * @param anEncoding
	 * @return inputstream as String
	 * @throws IOException
	 */
	public static final String getInputStreamAsString(InputStream aInputStream,
			String anEncoding) throws IOException {
		// An unknown encoding throws UnsupportedEncodingException here, before reading, and the
		// stream is left open.
		InputStreamReader r = new InputStreamReader(aInputStream, anEncoding);
		return toString(r);
	}

	/**
	 * method to close an input stream
	 * 
	 * @param aInputStream
	 */
	public static final void close(InputStream aInputStream) {
		// All close and flush helpers accept null and swallow IOException, so cleanup never
		// throws.
		if (aInputStream != null) {
			try {
				aInputStream.close();
			} catch (IOException ex) {
				// Ignore
			}
		}
	}

	/**
	 * method to close an output stream
	 * 
	 * @param aOutputStream
	 */
	public static final void close(OutputStream aOutputStream) {
		if (aOutputStream != null) {
			try {
				aOutputStream.close();
			} catch (IOException ex) {
				// Ignore
			}
		}
	}

	/**
	 * flush stream
	 * 
	 * @param aOutputStream
	 */
	public static final void flush(OutputStream aOutputStream) {
		if (aOutputStream != null) {
			try {
				aOutputStream.flush();
			} catch (IOException ex) {
				// Ignore
			}
		}
	}

	/**
	 * Close Reader
	 * 
	 * @param aReader
	 */
	public static final void close(Reader aReader) {
		if (aReader != null) {
			try {
				aReader.close();
			} catch (IOException ex) {
				// Ignore
			}
		}
	}

	/**
	 * close Writer
	 * 
	 * @param aWriter
	 */
	public static final void close(Writer aWriter) {
		if (aWriter != null) {
			try {
				aWriter.close();
			} catch (IOException ex) {
				// Ignore
			}
		}
	}

	/**
	 * flush Writer
	 * 
	 * @param aWriter
	 */
	public static final void flush(Writer aWriter) {
		if (aWriter != null) {
			try {
				aWriter.flush();
			} catch (IOException ex) {
				// Ignore
			}
		}
	}
}
