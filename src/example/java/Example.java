/*
 * Boots the mod on one of two loaders picked by the first argument, prints what it registered,
 * then runs a small server with one player. Loading must come first, because the registry scan and
 * the creative tab lookup both read entries that the loader has put in place. After the report it
 * makes a world in a new temporary folder, places one player and ticks the server one hundred
 * times before printing the tick count.
 */
import com.altetro.redforestreborn.CampingAndRamping;
import com.altetro.redforestreborn.RedforestRebornMod;

import host.Launcher;

import java.nio.file.Files;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Starts the mod as the game would, on the loader named by the argument (fabric or neoforge),
 * joins one player, runs the server for five seconds and prints what the mod registered.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // With no argument the loader is fabric, and any argument other than "neoforge" also falls
        // through to fabric.
        String loader = args.length > 0 ? args[0] : "fabric";
        if (loader.equals("neoforge")) {
            Launcher.neoforge(true);
        } else {
            Launcher.fabric(true);
        }
        System.out.println("Loaded " + RedforestRebornMod.MOD_ID + " on " + loader);
        // Walks every built-in registry and prints only those holding at least one entry in the
        // mod's namespace, as the registry path followed by each entry path after a space.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            StringBuilder entries = new StringBuilder();
            for (Identifier id : registry.keySet()) {
                if (id.namespace().equals(RedforestRebornMod.MOD_ID)) {
                    entries.append(' ').append(id.path());
                }
            }
            if (!entries.isEmpty()) {
                System.out.println("  " + registry.key().location().path() + ":" + entries);
            }
        }
        System.out.println("Tab '" + CampingAndRamping.CAMPING_AND_RAMPING.get().getDisplayName().getString() + "': "
                + Launcher.tabContents(BuiltInRegistries.CREATIVE_MODE_TAB.wrapAsHolder(CampingAndRamping.CAMPING_AND_RAMPING.get()).key()).size() + " items");

        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("world"));
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level, "Camper");
        server.getPlayerList().placeNewPlayer(player);
        // One hundred ticks is the five seconds of the class comment at the game's twenty ticks a
        // second.
        for (int tick = 0; tick < 100; tick++) {
            server.tickServer();
        }
        System.out.println(player.getDisplayName().getString() + " joined; the server ran " + server.getTickCount() + " ticks");
    }
}
