/*
 * Stand-in for the Al Quds content server, which is not to be had here.
 * Serves the files of a content folder (stubs/content by default) at the paths the app asks for,
 * and computes search results (/mobilebrowser/search/<query>) from the items of the channel feeds it holds.
 * Run: java stubs/server/ContentServer.java [port] [content folder]   (port 8080 by default)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ContentServer {

	private static final String SEARCH = "/mobilebrowser/search/";
	private static final String FEEDS = "mobilebrowser/channel";

	private File root;

	public ContentServer(File aRoot) {
		root = aRoot;
	}

	public static void main(String[] anArgs) throws Exception {
		int _port = anArgs.length > 0 ? Integer.parseInt(anArgs[0]) : 8080;
		File _root = new File(anArgs.length > 1 ? anArgs[1] : "stubs/content");
		start(_port, _root);
		System.out.println("Content server on http://localhost:" + _port + " serving " + _root.getAbsolutePath());
	}

	public static HttpServer start(int aPort, File aRoot) throws IOException {
		final ContentServer _server = new ContentServer(aRoot);
		HttpServer _http = HttpServer.create(new InetSocketAddress("localhost", aPort), 0);
		_http.createContext("/", exchange -> {
			try {
				_server.handle(exchange);
			} finally {
				exchange.close();
			}
		});
		_http.start();
		return _http;
	}

	private void handle(HttpExchange anExchange) throws IOException {
		String _path = anExchange.getRequestURI().getRawPath().replaceAll("/+", "/");
		if (_path.startsWith(SEARCH)) {
			String _query = _path.substring(_path.lastIndexOf('/') + 1);
			send(anExchange, 200, "text/xml; charset=utf-8", search(URLDecoder.decode(_query, StandardCharsets.UTF_8)));
			return;
		}
		File _file = new File(root, URLDecoder.decode(_path, StandardCharsets.UTF_8));
		if (!_file.isFile()) {
			send(anExchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(anExchange, 200, contentType(_file), Files.readAllBytes(_file.toPath()));
	}

	private static void send(HttpExchange anExchange, int aStatus, String aType, byte[] aBody) throws IOException {
		anExchange.getResponseHeaders().set("Content-Type", aType);
		anExchange.sendResponseHeaders(aStatus, aBody.length);
		try (OutputStream _out = anExchange.getResponseBody()) {
			_out.write(aBody);
		}
	}

	private static String contentType(File aFile) {
		String _name = aFile.getName();
		if (_name.endsWith(".png")) return "image/png";
		if (_name.endsWith(".pdf")) return "application/pdf";
		if (_name.endsWith(".mp4")) return "video/mp4";
		if (_name.endsWith(".html")) return "text/html; charset=utf-8";
		return "text/xml; charset=utf-8";
	}

	/** An items feed of the items held in the channel feeds whose title or description contains the query. */
	byte[] search(String aQuery) {
		try {
			DocumentBuilderFactory _factory = DocumentBuilderFactory.newInstance();
			Document _result = _factory.newDocumentBuilder().newDocument();
			Element _channel = _result.createElement("channel");
			_result.appendChild(_result.createElement("rss")).appendChild(_channel);
			String _query = aQuery.trim().toLowerCase(Locale.ROOT);
			Set<String> _seen = new HashSet<String>();
			File[] _feeds = new File(root, FEEDS).listFiles();
			for (int _f = 0; _feeds != null && !_query.isEmpty() && _f < _feeds.length; _f++) {
				NodeList _items = _factory.newDocumentBuilder().parse(_feeds[_f]).getElementsByTagName("item");
				for (int _i = 0; _i < _items.getLength(); _i++) {
					Element _item = (Element) _items.item(_i);
					String _text = (text(_item, "title") + "\n" + text(_item, "description")).toLowerCase(Locale.ROOT);
					if (_text.contains(_query) && _seen.add(text(_item, "guid"))) {
						_channel.appendChild(_result.importNode(_item, true));
					}
				}
			}
			Transformer _transformer = TransformerFactory.newInstance().newTransformer();
			_transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
			StringWriter _out = new StringWriter();
			_transformer.transform(new DOMSource(_result), new StreamResult(_out));
			return _out.toString().getBytes(StandardCharsets.UTF_8);
		} catch (Exception anExc) {
			throw new RuntimeException(anExc);
		}
	}

	private static String text(Element anItem, String aTag) {
		NodeList _nodes = anItem.getElementsByTagName(aTag);
		return _nodes.getLength() == 0 ? "" : _nodes.item(0).getTextContent();
	}
}
