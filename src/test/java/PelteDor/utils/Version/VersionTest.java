/*
 * Checks that Version splits a dotted string into version, subversion, revision and a build made
 * of everything after the third number, and gives the same string back. Also checks that both
 * static comparisons look only at the first three numbers, and that a null first version counts as
 * neither newer nor equal.
 */
package PelteDor.utils.Version;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Tests parsing and comparing versions
 */
class VersionTest {

	@Test
	void parsesAndGivesBack(){
		Version full = new Version("1.2.3.b.4");
		assertEquals(1, full.getVersion());
		assertEquals(2, full.getSubversion());
		assertEquals(3, full.getRevision());
		// Everything past the third number, dots included, stays one build string.
		assertEquals("b.4", full.getBuild());
		assertEquals("1.2.3.b.4", full.getVersionAsString());

		Version partial = new Version("2.5");
		// A missing revision reads as -1 and a missing build as null, and the string is given back
		// without them.
		assertEquals(-1, partial.getRevision());
		assertNull(partial.getBuild());
		assertEquals("2.5", partial.getVersionAsString());

		assertNull(new Version("").getVersionAsString());
	}

	@Test
	void newerIgnoresBuild(){
		Version current = new Version("1.2.3.x");
		assertTrue(Version.isFirstVersionNewerWithoutBuild(new Version("2.0.0"), current));
		assertTrue(Version.isFirstVersionNewerWithoutBuild(new Version("1.3.0"), current));
		// With 1.2 equal, only the revision decides: 4 is above 3.
		assertTrue(Version.isFirstVersionNewerWithoutBuild(new Version("1.2.4"), current));
		assertFalse(Version.isFirstVersionNewerWithoutBuild(new Version("1.1.9"), current));
		// Same first three numbers with a different build is not newer, even though z sorts after
		// x.
		assertFalse(Version.isFirstVersionNewerWithoutBuild(new Version("1.2.3.z"), current));
		assertFalse(Version.isFirstVersionNewerWithoutBuild(null, current));
	}

	@Test
	void newerOrEqualIgnoresBuild(){
		Version current = new Version("1.2.3.x");
		// Equal numbers with differing builds count as equal, so this passes where the strict
		// check failed.
		assertTrue(Version.isFirstVersionNewerOrEqualWithoutBuild(new Version("1.2.3.z"), current));
		assertTrue(Version.isFirstVersionNewerOrEqualWithoutBuild(new Version("1.3.0"), current));
		assertFalse(Version.isFirstVersionNewerOrEqualWithoutBuild(new Version("1.2.2"), current));
		assertFalse(Version.isFirstVersionNewerOrEqualWithoutBuild(null, current));
	}
}
