// Stand-in (see README).
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Only records the calls in public lists; Fabric itself adds the feature or spawn to the matching
 * biomes.
 */
public final class BiomeModifications {
    public static final List<Feature> FEATURES = new ArrayList<>();
    public static final List<Spawn> SPAWNS = new ArrayList<>();

    public static void addFeature(Predicate<ResourceKey<Biome>> biomes, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
        FEATURES.add(new Feature(biomes, step, feature));
    }

    public static void addSpawn(Predicate<ResourceKey<Biome>> biomes, MobCategory category, EntityType<?> type, int weight, int minGroup, int maxGroup) {
        SPAWNS.add(new Spawn(biomes, category, type, weight, minGroup, maxGroup));
    }

    public record Feature(Predicate<ResourceKey<Biome>> biomes, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
    }

    public record Spawn(Predicate<ResourceKey<Biome>> biomes, MobCategory category, EntityType<?> type, int weight, int minGroup, int maxGroup) {
    }
}
