// Stand-in (see README).
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();

    /**
     * Only listed here; never added to options.
     */
    public static KeyMapping registerKeyMapping(KeyMapping key) {
        REGISTERED.add(key);
        return key;
    }
}
