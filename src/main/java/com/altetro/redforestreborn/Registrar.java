/*
 * Registers one entry under a registry key and name; the factory receives the built key, and a
 * supplier of type T is returned for later lookup.
 */
package com.altetro.redforestreborn;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface Registrar {
    <R, T extends R> Supplier<T> register(ResourceKey<? extends Registry<R>> registry, String name, Function<ResourceKey<R>, T> factory);
}
