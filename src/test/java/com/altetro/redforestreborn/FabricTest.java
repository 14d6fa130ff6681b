/*
 * Shared base for the Fabric tests. It boots the mod with its client through Launcher.fabric
 * before each test class runs. Each test gets a new Game in a fresh JUnit temporary folder, that
 * world's overworld and a joined player named Camper. Subclasses reuse folder to reload the same
 * world.
 */
package com.altetro.redforestreborn;

import host.Launcher;

import java.nio.file.Path;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Boots the mod as Fabric, with its client, once per JVM; each test gets a new world with one player. */
abstract class FabricTest {
    @TempDir
    Path folder;
    Game game;
    ServerLevel level;
    ServerPlayer player;

    @BeforeAll
    static void boot() throws Exception {
        Launcher.fabric(true);
    }

    @BeforeEach
    void world() {
        game = new Game(folder);
        level = game.server.overworld();
        player = game.join("Camper");
    }

    /**
     * Builds a key for a vanilla biome in the minecraft namespace from its plain name.
     */
    static ResourceKey<Biome> biome(String name) {
        return ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name));
    }
}
