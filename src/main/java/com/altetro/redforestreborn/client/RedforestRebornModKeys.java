/*
 * Declares the mod's key bindings and turns their presses into numeric ids passed to a
 * caller-supplied sender.
 */
package com.altetro.redforestreborn.client;

import java.util.List;
import java.util.function.IntConsumer;

import net.minecraft.client.KeyMapping;

public class RedforestRebornModKeys {

	public static final KeyMapping OPEN_BACKPACK = new KeyMapping("key.redforest_reborn.camping_backpack_open", 5, KeyMapping.Category.INVENTORY);

	/**
	 * Position in this list is the id passed to send, so reordering changes ids.
	 */
	public static final List<KeyMapping> ALL = List.of(OPEN_BACKPACK);

	public static void tick(IntConsumer send) {
		for (int i = 0; i < ALL.size(); i++) {
			// Drains every queued click, so two presses between ticks call send twice.
			while (ALL.get(i).consumeClick()) {
				send.accept(i);
			}
		}
	}
}
