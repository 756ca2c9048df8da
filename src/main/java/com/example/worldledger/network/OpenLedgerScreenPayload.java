/*
 * A payload with no fields that acts only as a signal, sent under the id
 * "worldledger:open_ledger_screen".
 */
package com.example.worldledger.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenLedgerScreenPayload() implements CustomPacketPayload {
    public static final Type<OpenLedgerScreenPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("worldledger", "open_ledger_screen"));
    /**
     * The unit codec writes no bytes, and decoding returns this one instance; fieldless record
     * instances are all equal, so any instance encodes.
     */
    public static final StreamCodec<ByteBuf, OpenLedgerScreenPayload> CODEC = StreamCodec.unit(new OpenLedgerScreenPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
