// Stand-in (see README).
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

/**
 * This stub writes to a Gson JSON object, where the game's storage writes NBT tags.
 */
public class ValueOutput {
    private final JsonObject json = new JsonObject();

    public JsonObject json() {
        return json;
    }

    public ValueInput toInput() {
        return new ValueInput(json.deepCopy());
    }

    public void putInt(String key, int value) {
        json.addProperty(key, value);
    }

    public void putDouble(String key, double value) {
        json.addProperty(key, value);
    }

    public void putBoolean(String key, boolean value) {
        json.addProperty(key, value);
    }

    public void putString(String key, String value) {
        json.addProperty(key, value);
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        json.add(key, codec.encode(value));
    }

    public <T> void storeNullable(String key, Codec<T> codec, T value) {
        if (value != null) {
            store(key, codec, value);
        }
    }
}
