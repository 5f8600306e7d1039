/*
 * Checks UpdateTools against a FolderServer that serves each test's temporary folder, started
 * fresh before every test and stopped after it, so any file written into the folder is reachable
 * at server.url(name). The tests cover reading a version from the first line, reading a first
 * line, byte-exact downloads with and without a content length, and a missing file giving null or
 * false without creating the destination.
 */
package PelteDor.update.managing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests the remote reads and the download against a local HTTP server
 */
class UpdateToolsTest {
	/**
	 * JUnit gives each test a new empty folder, used both as the served root and as the download
	 * target.
	 */
	@TempDir
	Path site;
	private FolderServer server;

	@BeforeEach
	void startServer() throws IOException {
		server = new FolderServer(site);
	}

	@AfterEach
	void stopServer(){
		server.close();
	}

	@Test
	void readsVersionAndFirstLine() throws IOException {
		Files.writeString(site.resolve("version.txt"), "1.4.2.9\n");
		Files.writeString(site.resolve("two.txt"), "first line\nsecond line\n");
		// The trailing newline in version.txt must not end up in the parsed version.
		assertEquals("1.4.2.9", UpdateTools.latestRevision(server.url("version.txt")).getVersionAsString());
		assertEquals("first line", UpdateTools.getFirstLineOfFile(server.url("two.txt")));
	}

	@Test
	void downloadsSameBytes() throws IOException {
		// 100 KiB of seeded random bytes, the same on every run, so any dropped or reordered byte
		// fails the array comparison.
		byte[] content = new byte[100 * 1024];
		new Random(7).nextBytes(content);
		Files.write(site.resolve("app.bin"), content);
		Path dest = site.resolve("copy.bin");
		assertTrue(UpdateTools.downloadFile(server.url("app.bin"), dest.toString()));
		assertArrayEquals(content, Files.readAllBytes(dest));
		// The second round serves the same file chunked with no content length, so the download
		// must read to end of stream; the old copy is deleted first so leftover bytes cannot pass
		// the check.
		server.chunked = true;
		Files.delete(dest);
		assertTrue(UpdateTools.downloadFile(server.url("app.bin"), dest.toString()));
		assertArrayEquals(content, Files.readAllBytes(dest));
	}

	@Test
	void missingFileGivesNothing(){
		Path dest = site.resolve("copy.txt");
		assertNull(UpdateTools.latestRevision(server.url("missing.txt")));
		assertNull(UpdateTools.getFirstLineOfFile(server.url("missing.txt")));
		assertFalse(UpdateTools.downloadFile(server.url("missing.txt"), dest.toString()));
		// A 404 must leave no empty or partial destination file behind.
		assertFalse(Files.exists(dest));
	}
}
