package com.oblevex.presenter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void aFailedCopyStillClosesBothEnds() throws Exception {
		final boolean[] _closed = new boolean[3];
		InputStream _in = new InputStream() {
			public int read() throws IOException {
				throw new IOException("connection reset");
			}

			public void close() {
				_closed[0] = true;
			}
		};
		ByteArrayOutputStream _out = new ByteArrayOutputStream() {
			public void close() {
				_closed[1] = true;
			}
		};
		Reader _reader = new Reader() {
			public int read(char[] aBuffer, int anOffset, int aLength) throws IOException {
				throw new IOException("connection reset");
			}

			public void close() {
				_closed[2] = true;
			}
		};
		try {
			StreamUtils.copyStreams(_in, _out, true);
		} catch (IOException anExc) {
		}
		try {
			StreamUtils.copyStreams(_reader, new StringWriter(), true);
		} catch (IOException anExc) {
		}
		assertTrue(_closed[0] && _closed[1] && _closed[2]);
	}

	@Test
	public void implodeJoinsOnlyTheNonEmptyStrings() {
		assertEquals("News,Sports", Utils.implode(new ArrayList<String>(Arrays.asList("News", "", "Sports", "")), ","));
	}
}
