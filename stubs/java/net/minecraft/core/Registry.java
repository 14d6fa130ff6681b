// Stand-in (see README).
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public static <T, V extends T> V register(Registry<T> registry, ResourceKey<T> key, V value) {
        Holder.Reference<T> holder = new Holder.Reference<>(registry, key, value);
        // A key registered twice overwrites the earlier entry here, while Minecraft's registry
        // rejects the duplicate.
        registry.byId.put(key.location(), holder);
        registry.byValue.put(value, holder);
        return value;
    }

    public static <T, V extends T> V register(Registry<T> registry, String path, V value) {
        return register(registry, ResourceKey.create(registry.key, Identifier.withDefaultNamespace(path)), value);
    }

    public T getValue(ResourceKey<T> key) {
        return getValue(key.location());
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> holder = byId.get(id);
        return holder == null ? null : holder.value();
    }

    public Identifier getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    public Holder.Reference<T> wrapAsHolder(T value) {
        return byValue.get(value);
    }

    public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        return tags.computeIfAbsent(tag, this::loadTag);
    }

    private List<Holder<T>> loadTag(TagKey<T> tag) {
        String path = "data/" + tag.location().namespace() + "/tags/" + key.location().path() + "/" + tag.location().path() + ".json";
        List<Holder<T>> members = new ArrayList<>();
        try {
            // Reads tag files lazily from the classpath on first lookup; Minecraft binds tags from
            // loaded data packs at reload.
            for (URL url : Collections.list(Registry.class.getClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        // Unknown ids are skipped and nested #tag entries are never expanded,
                        // where Minecraft resolves nested tags and reports missing required
                        // entries.
                        Holder.Reference<T> holder = byId.get(Identifier.tryParse(value.getAsString()));
                        if (holder != null) {
                            members.add(holder);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read tag " + path, e);
        }
        return members;
    }

    public Iterable<Identifier> keySet() {
        return byId.keySet();
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(Holder.Reference::value).iterator();
    }
}
