// Stand-in for Minecraft's FriendlyByteBuf: the bytes of one packet.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf extends ByteArrayOutputStream {
}
