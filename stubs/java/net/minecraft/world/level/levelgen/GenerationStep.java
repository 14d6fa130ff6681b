// Stand-in (see README).
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
    public enum Decoration {
        VEGETAL_DECORATION
    }
}
