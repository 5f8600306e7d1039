package PelteDor.update.managing;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Serves the files of a folder over HTTP on 127.0.0.1 at a free port, answering 404 for a missing file
 */
class FolderServer implements AutoCloseable {
	private final HttpServer server;
	/** true to send the files chunked, without a content length */
	boolean chunked = false;

	/**
	 * Starts serving a folder
	 * @param folder the folder whose files are served
	 */
	FolderServer(Path folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
			if(Files.isRegularFile(file)){
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, chunked ? 0 : body.length);
				exchange.getResponseBody().write(body);
			}
			else{
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	/**
	 * Complete url of a path on this server
	 * @param path the path below the served folder
	 * @return the url
	 */
	String url(String path){
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
	}

	@Override
	public void close(){
		server.stop(0);
	}
}
