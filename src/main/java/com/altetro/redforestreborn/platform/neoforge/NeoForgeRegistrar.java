/*
 * Implements the shared Registrar by creating one DeferredRegister per registry key on first use,
 * under the mod id, and queuing each named entry on it. register(IEventBus) must then be called to
 * attach every collected register to the mod bus.
 */
package com.altetro.redforestreborn.platform.neoforge;

import com.altetro.redforestreborn.RedforestRebornMod;
import com.altetro.redforestreborn.Registrar;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NeoForgeRegistrar implements Registrar {
    /**
     * The LinkedHashMap keeps registers in first-use order, so they attach to the bus in that same
     * order.
     */
    private final Map<ResourceKey<?>, DeferredRegister<?>> registers = new LinkedHashMap<>();

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <R, T extends R> Supplier<T> register(ResourceKey<? extends Registry<R>> registry, String name, Function<ResourceKey<R>, T> factory) {
        DeferredRegister<R> register = (DeferredRegister) registers.computeIfAbsent(registry, r -> DeferredRegister.create(registry, RedforestRebornMod.MOD_ID));
        ResourceKey<R> key = ResourceKey.create(registry, RedforestRebornMod.id(name));
        // The factory runs only when the deferred entry is created, and it receives a key built
        // from the same name the entry is registered under.
        return register.register(name, () -> factory.apply(key));
    }

    public void register(IEventBus modBus) {
        registers.values().forEach(r -> r.register(modBus));
    }
}
