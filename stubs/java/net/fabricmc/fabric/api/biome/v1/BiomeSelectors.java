// Stand-in (see README).
package net.fabricmc.fabric.api.biome.v1;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

/**
 * Tests keys, not Fabric's selection contexts.
 */
public final class BiomeSelectors {
    @SafeVarargs
    public static Predicate<ResourceKey<Biome>> includeByKey(ResourceKey<Biome>... biomes) {
        return Set.of(biomes)::contains;
    }
}
