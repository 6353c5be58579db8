// Stand-in for Minecraft's Font: the text renderer (texts are recorded, not drawn).
package net.minecraft.client.gui;

public class Font {
}
