/*
 * A payload that carries a player's memory list as the JSON string built by
 * MemoryStore.syncPlayer, under the id "worldledger:sync_memories".
 */
package com.example.worldledger.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncMemoriesPayload(String memoriesJson) implements CustomPacketPayload {
    public static final Type<SyncMemoriesPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("worldledger", "sync_memories"));
    /**
     * Both sides use the same limit of 262144 characters. A longer JSON string fails to encode, so
     * the entry cap and entry sizes bound what one sync can carry.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncMemoriesPayload> CODEC = StreamCodec.of(
            (buf, obj) -> buf.writeUtf(obj.memoriesJson(), 262144),
            (buf) -> new SyncMemoriesPayload(buf.readUtf(262144))
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
