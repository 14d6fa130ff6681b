// Stand-in (see README).
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();
    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private ChatFormatting format;

    private Component(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, false, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, true, args);
    }

    /**
     * Keeps only the latest format, whereas Minecraft merges each format into the existing style.
     */
    public Component withStyle(ChatFormatting format) {
        this.format = format;
        return this;
    }

    public ChatFormatting getFormat() {
        return format;
    }

    public String getString() {
        if (!translatable) {
            return text;
        }
        // Only plain %s is filled, in order; Minecraft also handles %1$s positions and %% escapes,
        // which stay raw text here.
        String pattern = translate(text);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int at = 0; at < pattern.length(); at++) {
            if (pattern.startsWith("%s", at) && next < args.length) {
                Object arg = args[next++];
                out.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
                at++;
            } else {
                out.append(pattern.charAt(at));
            }
        }
        return out.toString();
    }

    private static synchronized String translate(String key) {
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            for (Identifier id : registry.keySet()) {
                if (LOADED.add(id.namespace())) {
                    load(id.namespace());
                }
            }
        }
        return LANGUAGE.getOrDefault(key, key);
    }

    private static void load(String namespace) {
        try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
