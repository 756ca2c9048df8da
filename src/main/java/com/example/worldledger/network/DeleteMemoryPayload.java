/*
 * A network payload that carries one memory id string under the id "worldledger:delete_memory".
 * Its codec writes the string and reads it back in the same order.
 */
package com.example.worldledger.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record DeleteMemoryPayload(String memoryId) implements CustomPacketPayload {
    public static final Type<DeleteMemoryPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("worldledger", "delete_memory"));
    /**
     * writeUtf with no length argument uses the buffer's default string limit on both sides.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DeleteMemoryPayload> CODEC = StreamCodec.of(
            (buf, obj) -> buf.writeUtf(obj.memoryId()),
            (buf) -> new DeleteMemoryPayload(buf.readUtf())
    );

    /**
     * The network layer uses TYPE to route the payload to its registered handler.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
