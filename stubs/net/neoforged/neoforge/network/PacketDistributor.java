// Stand-in for NeoForge 21.1: a payload goes through its registered codec to the handler on the other side.
package net.neoforged.neoforge.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar.IPayloadHandler;

public class PacketDistributor {
    public static final Map<CustomPacketPayload.Type<?>, Channel<?>> TO_CLIENT = new HashMap<>(), TO_SERVER = new HashMap<>();

    // Reaches the client only while it is connected as this player.
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Player client = Minecraft.getInstance().player;
        if (client != null && client.getUUID().equals(player.getUUID())) TO_CLIENT.get(payload.type()).deliver(payload, client);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft minecraft = Minecraft.getInstance();
        // The handler runs at once, in process, with the integrated server's player, instead of
        // the payload going over the network connection as in NeoForge.
        TO_SERVER.get(payload.type()).deliver(payload, minecraft.singleplayerServer.getPlayer(minecraft.player.getUUID()));
    }

    public record Channel<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void deliver(CustomPacketPayload payload, Player receiver) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
            codec.encode(buf, (T) payload);
            handler.handle(codec.decode(buf), () -> receiver);
        }
    }
}
