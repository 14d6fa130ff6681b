// Stand-in (see README).
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Optional;

/**
 * This stub reads from a Gson JSON object, where the game's storage reads NBT tags.
 */
public class ValueInput {
    private final JsonObject json;

    public ValueInput(JsonObject json) {
        this.json = json;
    }

    public int getIntOr(String key, int fallback) {
        return json.has(key) ? json.get(key).getAsInt() : fallback;
    }

    public double getDoubleOr(String key, double fallback) {
        return json.has(key) ? json.get(key).getAsDouble() : fallback;
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return json.has(key) ? json.get(key).getAsBoolean() : fallback;
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        return json.has(key) ? Optional.of(codec.decode(json.get(key))) : Optional.empty();
    }
}
