// Stand-in (see README).
package net.minecraft.util;

public enum Prediction {
    SERVER_ONLY
}
