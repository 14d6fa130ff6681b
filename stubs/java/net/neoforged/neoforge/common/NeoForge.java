// Stand-in (see README).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    /** The game bus: ticks and other in-game events. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
