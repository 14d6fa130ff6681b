// Stand-in (see README).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    public static final TagKey<Biome> IS_FOREST = TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace("is_forest"));
    public static final TagKey<Biome> IS_TAIGA = TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace("is_taiga"));
}
