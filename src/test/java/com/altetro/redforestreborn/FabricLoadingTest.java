/*
 * Checks what the Fabric entry points registered during the shared boot: the registries, the owl
 * spawn rule, the creative tab order and the two blueberry worldgen features. It also checks the
 * backpack key and the entity renderers with their models, shadows and textures. The feature test
 * reads the bundled placed and configured feature files from the classpath and follows them to the
 * block they place, which ties the code registration to the data files.
 */
package com.altetro.redforestreborn;

import static com.altetro.redforestreborn.CampingAndRamping.*;
import static org.junit.jupiter.api.Assertions.*;

import com.altetro.redforestreborn.client.CampingRenderer;
import com.altetro.redforestreborn.client.ChairModel;
import com.altetro.redforestreborn.client.OwlModel;
import com.altetro.redforestreborn.client.RedforestRebornModKeys;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.Launcher;

import java.io.InputStreamReader;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.client.renderer.entity.EntityRenderers;
import org.junit.jupiter.api.Test;

/** The mod as Fabric loads it, with its client. */
class FabricLoadingTest extends FabricTest {
    /**
     * The blueberry patches must go to these five biomes and be refused anywhere else, such as
     * taiga or plains.
     */
    private static final List<String> FORESTS = List.of("forest", "birch_forest", "old_growth_birch_forest", "dark_forest", "flower_forest");

    @Test
    void registersEverythingAndTheOwlSpawns() {
        Game.assertRegistered();
        // Only the first spawn entry is checked: the ground owl as a creature of weight 5, in
        // groups of exactly one.
        BiomeModifications.Spawn spawn = BiomeModifications.SPAWNS.get(0);
        assertEquals(List.of(OWL.get(), MobCategory.CREATURE, 5, 1, 1), List.of(spawn.type(), spawn.category(), spawn.weight(), spawn.minGroup(), spawn.maxGroup()));
        // The owl's biome set differs from the patches' set: the two old-growth taigas are in it
        // and birch forest is not.
        for (String name : List.of("forest", "dark_forest", "old_growth_pine_taiga", "old_growth_spruce_taiga")) {
            assertTrue(spawn.biomes().test(biome(name)), name);
        }
        assertFalse(spawn.biomes().test(biome("birch_forest")));
    }

    @Test
    void listsTheTabInCodeOrder() {
        // The tab lists items in the order they were added, so any change to that order fails this
        // test.
        List<Supplier<Item>> expected = List.of(BLUEBERRIES, BLUEBERRY_JAM, BLUEBERRY_PIE, SWEETBERRY_JAM, SWEETBERRY_PIE, CAMPING_STEW,
                JAR, CAMPFIRE_POT_I, CAMPING_BACKPACK, BLUEBERRY_BUSH_BL_ITEM, OWL_SPAWN_EGG, SLEEPING_BAG_SPAWN_EGG);
        assertEquals(expected.stream().map(Supplier::get).toList(),
                Launcher.tabContents(BuiltInRegistries.CREATIVE_MODE_TAB.wrapAsHolder(CAMPING_AND_RAMPING.get()).key()));
    }

    @Test
    void addsBothBlueberryPatchesToTheFiveForests() throws Exception {
        assertEquals(2, BiomeModifications.FEATURES.size());
        for (BiomeModifications.Feature feature : BiomeModifications.FEATURES) {
            for (String name : List.of("forest", "birch_forest", "old_growth_birch_forest", "dark_forest", "flower_forest", "taiga", "plains")) {
                assertEquals(FORESTS.contains(name), feature.biomes().test(biome(name)), name);
            }
            // The feature id's path names both JSON files. The placed feature must point to the
            // configured feature of the same id, and the configured feature must place the block
            // registered under that id.
            String path = feature.feature().location().path();
            JsonObject placed = read("placed_feature/" + path);
            assertEquals("redforest_reborn:" + path, placed.get("feature").getAsString());
            // This nesting is the path through the configured feature JSON to the placed block
            // state's id.
            String block = read("configured_feature/" + path).getAsJsonObject("config").getAsJsonObject("feature").getAsJsonObject("feature")
                    .getAsJsonObject("config").getAsJsonObject("to_place").getAsJsonObject("state").get("Name").getAsString();
            assertEquals(BuiltInRegistries.BLOCK.getValue(feature.feature().location()), BuiltInRegistries.BLOCK.getValue(Identifier.tryParse(block)));
        }
    }

    /**
     * The file argument is a path under the mod's worldgen data folder, without the .json suffix;
     * try-with-resources closes the stream.
     */
    private static JsonObject read(String file) throws Exception {
        try (var in = FabricLoadingTest.class.getResourceAsStream("/data/redforest_reborn/worldgen/" + file + ".json")) {
            return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        }
    }

    @Test
    void clientRegistersRenderersAndTheBackpackKey() {
        // The backpack key is the only key mapping registered.
        assertEquals(List.of(RedforestRebornModKeys.OPEN_BACKPACK), KeyMappingHelper.REGISTERED);
        // Parallel lists. Index 0 and 1 are owls, with OwlModel and a 0.5 shadow; the bag and the
        // chair use ChairModel and have no shadow. Each texture file must exist under the mod's
        // assets.
        List<EntityType<?>> types = List.of(OWL.get(), OWL_FLYING.get(), SLEEPING_BAG.get(), FAKE_CHAIR.get());
        List<Identifier> textures = List.of(CampingRenderer.OWL_TEXTURE, CampingRenderer.OWL_TEXTURE, CampingRenderer.BAG_TEXTURE, CampingRenderer.CHAIR_TEXTURE);
        for (int i = 0; i < types.size(); i++) {
            CampingRenderer<?> renderer = (CampingRenderer<?>) EntityRenderers.createRenderer(types.get(i));
            assertEquals(i < 2 ? OwlModel.class : ChairModel.class, renderer.getModel().getClass());
            assertEquals(i < 2 ? 0.5F : 0.0F, renderer.getShadowRadius());
            assertEquals(textures.get(i), renderer.getTextureLocation(null));
            assertNotNull(getClass().getResource("/assets/redforest_reborn/" + textures.get(i).path()));
        }
    }

    @Test
    void onlyTheFlyingOwlSpreadsItsWings() {
        for (EntityType<?> type : List.of(OWL.get(), OWL_FLYING.get())) {
            OwlModel model = (OwlModel) ((CampingRenderer<?>) EntityRenderers.createRenderer(type)).getModel();
            // Null works because setupAnim reads only the flag set when the renderer built the
            // model. Only the flying type ends up with a nonzero wing roll.
            model.setupAnim(null);
            assertEquals(type == OWL_FLYING.get(), model.root().getChild("left_wing").zRot != 0);
        }
    }
}
