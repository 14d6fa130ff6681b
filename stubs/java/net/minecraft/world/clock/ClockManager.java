// Stand-in (see README).
package net.minecraft.world.clock;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class ClockManager {
    private final Map<Identifier, Long> ticks = new HashMap<>();

    public void addTicks(Identifier clock, int amount) {
        ticks.merge(clock, (long) amount, Long::sum);
    }

    public long getTicks(Identifier clock) {
        return ticks.getOrDefault(clock, 0L);
    }
}
