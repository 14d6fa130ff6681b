// Stand-in (see README).
package net.neoforged.neoforge.client.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void sendToServer(T payload) {
        // Sends no packet: this stub encodes, decodes and runs the server handler at once, unlike
        // NeoForge.
        PayloadRegistrar.ToServer<T> target = (PayloadRegistrar.ToServer<T>) PayloadRegistrar.TO_SERVER.get(payload.type());
        ByteBuf buffer = Unpooled.buffer();
        target.codec().encode(buffer, payload);
        T received = target.codec().decode(buffer);
        target.handler().handle(received, () -> Minecraft.getInstance().serverPlayer);
    }
}
