// Stand-in for Forge's SimpleChannel: messages encoded, decoded and handled on the integrated server.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public boolean isRegistered(Class<?> type) { return messages.containsKey(type); }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (messages.values().stream().anyMatch(m -> m.index() == index)) {
            throw new IllegalArgumentException("discriminator " + index + " is taken on " + name);
        }
        messages.put(type, new Message<>(index, encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M msg) {
        Message<M> m = (Message<M>) messages.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("unregistered message " + msg.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder().accept(msg, buf);
        // Unlike Forge, which sends the packet over the connection, this stub decodes the buffer
        // and runs the handler at once, on the calling thread.
        m.handler().accept(m.decoder().apply(buf), NetworkEvent.Context.fromClient());
    }
}
