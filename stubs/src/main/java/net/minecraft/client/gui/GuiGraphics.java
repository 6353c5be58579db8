// Stand-in for Minecraft's GuiGraphics: records each text drawn, with its position and colour.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Text(String text, int x, int y, int color) {}

    private final List<Text> drawn = new ArrayList<>();

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        drawn.add(new Text(text.getString(), x, y, color));
    }

    public List<Text> drawn() { return drawn; }
}
