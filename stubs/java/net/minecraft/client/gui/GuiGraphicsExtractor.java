// Stand-in (see README).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final List<Drawn> drawn = new ArrayList<>();

    public void blit(Identifier pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add(new Drawn(texture.toString(), x, y, width, height));
    }

    public void text(Component text, int x, int y, int color) {
        drawn.add(new Drawn(text.getString(), x, y, 0, 0));
    }

    public record Drawn(String what, int x, int y, int width, int height) {
    }
}
