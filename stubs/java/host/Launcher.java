// Stand-in (see README).
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Stands in for the mod loaders after the game is bootstrapped. The fabric path reads entrypoints
 * from one fabric.mod.json and takes each entry as a plain class name, while Fabric Loader also
 * accepts object entries that name an adapter.
 */
public final class Launcher {
    private static IEventBus modBus;

    public static void fabric(boolean client) throws Exception {
        Bootstrap.bootStrap();
        try (InputStream in = resource("fabric.mod.json").openStream()) {
            JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
            for (JsonElement main : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
            }
            for (JsonElement entry : client ? entrypoints.getAsJsonArray("client") : new JsonArray()) {
                ((ClientModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    public static IEventBus neoforge(boolean client) throws Exception {
        Bootstrap.bootStrap();
        modBus = BusBuilder.builder().build();
        URL toml = resource("META-INF/neoforge.mods.toml");
        Matcher modId;
        try (InputStream in = toml.openStream()) {
            modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        modId.find();
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Path> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : classes) {
            Class<?> type = Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'), false, Launcher.class.getClassLoader());
            Mod mod = type.getAnnotation(Mod.class);
            // Only a class whose @Mod value equals the first modId in the toml, and whose dist
            // list names this side, is built, and only through a constructor that takes a single
            // IEventBus; NeoForge can also pass ModContainer or Dist.
            if (mod != null && mod.value().equals(modId.group(1)) && Arrays.asList(mod.dist()).contains(client ? Dist.CLIENT : Dist.DEDICATED_SERVER)) {
                type.getConstructor(IEventBus.class).newInstance(modBus);
            }
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        if (client) {
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new RegisterMenuScreensEvent());
            modBus.post(new RegisterKeyMappingsEvent());
        }
        return modBus;
    }

    public static List<Item> tabContents(ResourceKey<CreativeModeTab> key) {
        List<Item> items = new ArrayList<>();
        CreativeModeTab.Output output = item -> items.add(item.asItem());
        BuiltInRegistries.CREATIVE_MODE_TAB.getValue(key).buildContents(output);
        CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(output);
        if (modBus != null) {
            modBus.post(new BuildCreativeModeTabContentsEvent(key, output));
        }
        return items;
    }

    public static void clientTick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Minecraft.getInstance());
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    private static URL resource(String name) {
        URL url = Launcher.class.getClassLoader().getResource(name);
        if (url == null) {
            throw new IllegalStateException("No mod found: " + name + " is missing");
        }
        return url;
    }
}
