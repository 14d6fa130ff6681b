/*
 * Carries one key index from client to server as a custom payload. On the server, handle maps
 * index 0 to opening the player's backpack, and any other index does nothing.
 */
package com.altetro.redforestreborn.network;

import com.altetro.redforestreborn.CampingAndRamping;
import com.altetro.redforestreborn.RedforestRebornMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public record KeyPress(int key) implements CustomPacketPayload {
    public static final Identifier ID = RedforestRebornMod.id("key_press");
    public static final Type<KeyPress> TYPE = new Type<>(ID);
    /**
     * VAR_INT writes small indices such as 0 in a single byte. map() builds the record from the
     * decoded int and reads key() back when encoding.
     */
    public static final StreamCodec<ByteBuf, KeyPress> CODEC =
            ByteBufCodecs.VAR_INT.map(KeyPress::new, KeyPress::key);

    @Override
    public Type<KeyPress> type() { return TYPE; }

    public static void handle(KeyPress pkt, ServerPlayer player) {
        switch (pkt.key) {
            case 0 -> CampingAndRamping.openBackpack(player);
        }
    }
}
