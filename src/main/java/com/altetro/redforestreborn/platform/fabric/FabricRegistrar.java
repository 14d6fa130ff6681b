/*
 * Registers mod content straight into vanilla's built-in registries, serving as the Registrar that
 * RedforestRebornMod.init receives on Fabric.
 */
package com.altetro.redforestreborn.platform.fabric;

import com.altetro.redforestreborn.RedforestRebornMod;
import com.altetro.redforestreborn.Registrar;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/** Fabric-side registration backend. */
public class FabricRegistrar implements Registrar {
    @Override
    public <R, T extends R> Supplier<T> register(ResourceKey<? extends Registry<R>> registry, String name,
                                                 Function<ResourceKey<R>, T> factory) {
        ResourceKey<R> key = ResourceKey.create(registry, RedforestRebornMod.id(name));
        @SuppressWarnings("unchecked")
        Registry<R> target = (Registry<R>) BuiltInRegistries.REGISTRY.getValue((ResourceKey) registry);
        T value = Registry.register(target, key, factory.apply(key));
        // Registration has already happened, so the supplier just returns the captured instance.
        return () -> value;
    }
}
