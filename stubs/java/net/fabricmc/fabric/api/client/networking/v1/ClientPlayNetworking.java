// Stand-in (see README).
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void send(T payload) {
        CustomPacketPayload.Type<T> type = (CustomPacketPayload.Type<T>) payload.type();
        StreamCodec<? super ByteBuf, T> codec = PayloadTypeRegistry.serverboundPlay().codec(type);
        // Encodes, decodes and hands the payload straight to the server handler; Fabric sends it
        // over the connection instead.
        ByteBuf buffer = Unpooled.buffer();
        codec.encode(buffer, payload);
        T received = codec.decode(buffer);
        ServerPlayNetworking.PlayPayloadHandler<T> receiver = ServerPlayNetworking.receiver(type);
        if (receiver != null) {
            receiver.receive(received, new ServerPlayNetworking.Context(Minecraft.getInstance().serverPlayer));
        }
    }
}
