// Stand-in (see README).
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

public class RegisterSpawnPlacementsEvent extends Event {
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementTypes placement, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> rule, Operation operation) {
        // The operation argument is ignored and the predicate registered directly; NeoForge can
        // also combine predicates with AND or OR.
        SpawnPlacements.register(type, placement, heightmap, rule);
    }

    public enum Operation {
        REPLACE
    }
}
