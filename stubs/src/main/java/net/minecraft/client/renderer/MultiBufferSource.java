// Stand-in for Minecraft's MultiBufferSource: where the renderer writes vertices (nothing is rendered here).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
