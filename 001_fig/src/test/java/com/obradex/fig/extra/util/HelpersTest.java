/*
 * Unit tests for two helpers in this package: a listener registry that ignores duplicates, refuses
 * null and gives out iterators over the listeners held when they were asked for, and an equality
 * check that accepts nulls.
 */
package com.obradex.fig.extra.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

class HelpersTest {
	@Test
	void listenerRegistryHoldsEachListenerOnceAndIteratesASnapshot() {
		ListenerRegistry<String> registry = new ListenerRegistry<String>();
		registry.registerListener("a");
		registry.registerListener("b");
		// Registering "a" a second time leaves a single entry, so iteration yields "a" and "b"
		// once each.
		registry.registerListener("a");
		assertThrows(IllegalArgumentException.class, () -> registry.registerListener(null));

		List<String> seen = new ArrayList<String>();
		Iterator<String> listeners = registry.iterateListeners();
		// The iterator was taken before the removal, so it still yields "a"; a fresh iterator
		// afterwards starts at "b".
		registry.unregisterListener("a");
		listeners.forEachRemaining(seen::add);
		assertEquals(List.of("a", "b"), seen);
		assertEquals("b", registry.iterateListeners().next());
	}

	@Test
	void objectToolsEqualsAllowsNulls() {
		assertTrue(ObjectTools.equals(null, null));
		assertFalse(ObjectTools.equals(null, "a"));
		assertFalse(ObjectTools.equals("a", null));
		assertTrue(ObjectTools.equals("a", new String("a")));
	}
}
