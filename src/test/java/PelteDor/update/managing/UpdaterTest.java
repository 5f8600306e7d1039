package PelteDor.update.managing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import PelteDor.utils.Version.Version;

/**
 * Tests the update from a download folder on a local HTTP server
 */
class UpdaterTest {
	@TempDir
	Path site;
	@TempDir
	Path downloads;
	private FolderServer server;

	@BeforeEach
	void startServer() throws IOException {
		// The files are read on each request, so a file written after the server starts, such as
		// the checksum, is still served.
		Files.createDirectory(site.resolve("updates"));
		Files.writeString(site.resolve("updates/version.txt"), "1.1.0.7\n");
		Files.writeString(site.resolve("updates/app.txt"), "new app\nsecond line\n");
		server = new FolderServer(site);
	}

	@AfterEach
	void stopServer(){
		server.close();
	}

	@Test
	void newerVersionDownloadsFileAndChecksum() throws IOException {
		Files.writeString(site.resolve("updates/app.txt.asc"), "abc123\nmore\n");
		// This url ends with a slash and the other tests pass it without one; the folder must be
		// reached either way.
		Updater updater = new Updater(downloads.toString(), "app.txt", "version.txt", new Version("1.0.0"), server.url("updates/"));
		assertTrue(updater.update());
		assertTrue(updater.isDownloadFinished());
		assertEquals("new app\nsecond line\n", Files.readString(downloads.resolve("app.txt")));
		// Only the first line of app.txt.asc is kept as the checksum.
		assertEquals("abc123", updater.getCheckSumFileDownloaded());
		assertEquals("1.1.0.7", updater.getVersionNew().getVersionAsString());
	}

	@Test
	void sameVersionDownloadsNothing(){
		Updater updater = new Updater(downloads.toString(), "app.txt", "version.txt", new Version("1.1.0"), server.url("updates"));
		assertFalse(updater.update());
		assertFalse(updater.isDownloadFinished());
		assertFalse(Files.exists(downloads.resolve("app.txt")));
	}

	@Test
	void missingChecksumIsNoUpdate(){
		Updater updater = new Updater(downloads.toString(), "app.txt", "version.txt", new Version("1.0.0"), server.url("updates"));
		// app.txt still downloads, but with no app.txt.asc update() returns false and no new
		// version is recorded.
		assertFalse(updater.update());
		assertTrue(updater.isDownloadSuccessful());
		assertNull(updater.getVersionNew());
	}
}
