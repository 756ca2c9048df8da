/*
 * Draws a one-line coordinate readout centred at the top of the screen, but only while the config
 * enables it and the local player holds the ledger book in the offhand. Each call reads the
 * player's block position, the dimension and the number of client-side memories. The text is
 * rebuilt only when one of these differs from the previous call. A rebuild scans memories in the
 * same dimension for the one nearest on the X/Z plane and appends its title and whole-metre
 * distance. The string and its pixel width are cached in static fields, and the panel is drawn
 * from that cache on each call.
 */
package com.example.worldledger.client.hud;

import com.example.worldledger.client.WorldLedgerClientMod;
import com.example.worldledger.config.WorldLedgerConfig;
import com.example.worldledger.items.WorldLedgerItems;
import com.example.worldledger.memory.MemoryEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public class LedgerCompassOverlay {

    /**
     * Inputs seen at the last rebuild. The start values of MIN_VALUE and -1 cannot match a real
     * count, so the first call always rebuilds.
     */
    private static int lastPx = Integer.MIN_VALUE, lastPy = Integer.MIN_VALUE, lastPz = Integer.MIN_VALUE;
    private static String lastDim = "";
    private static int lastMemoriesCount = -1;
    private static String cachedHudText = "";
    private static int cachedTextWidth = 0;

    public static void render(GuiGraphics guiGraphics) {
        if (!WorldLedgerConfig.get().offhandHud) return;

        Minecraft client = Minecraft.getInstance();
        LocalPlayer player = client.player;
        if (player == null) return;

        ItemStack offhand = player.getOffhandItem();
        if (offhand.isEmpty() || !offhand.is(WorldLedgerItems.LEDGER_BOOK.get())) return;

        Font font = client.font;
        int screenWidth = client.getWindow().getGuiScaledWidth();

        // Block coordinates, floored like the positions memories store, so X = -0.5 is block -1.
        var blockPos = player.blockPosition();
        int px = blockPos.getX();
        int py = blockPos.getY();
        int pz = blockPos.getZ();
        String currentDim = player.level().dimension().location().toString();
        int memCount = WorldLedgerClientMod.clientMemories.size();

        // The rebuild key is position, dimension and memory count. Empty cached text also forces a
        // build, as on the first frame.
        if (px != lastPx || py != lastPy || pz != lastPz || !currentDim.equals(lastDim) || memCount != lastMemoriesCount || cachedHudText.isEmpty()) {
            lastPx = px;
            lastPy = py;
            lastPz = pz;
            lastDim = currentDim;
            lastMemoriesCount = memCount;

            MemoryEntry nearest = null;
            double nearestDistSq = Double.MAX_VALUE;
            for (MemoryEntry m : WorldLedgerClientMod.clientMemories) {
                // Only memories in the current dimension are candidates, and those with a null
                // dimension are skipped. Height is ignored: player at (0, 64, 0) and memory at (3,
                // 10, 4) give dSq = 25.
                if (m.dimension == null || !m.dimension.equals(currentDim)) continue;
                double dx = m.x - px;
                double dz = m.z - pz;
                double dSq = dx * dx + dz * dz;
                if (dSq < nearestDistSq) {
                    nearestDistSq = dSq;
                    nearest = m;
                }
            }

            StringBuilder hud = new StringBuilder("§b◆ §fX: ")
                    .append(px).append(" Y: ").append(py).append(" Z: ").append(pz);

            if (nearest != null) {
                // The square root is truncated, so dSq = 50 gives 7.07, shown as 7m.
                int dist = (int) Math.sqrt(nearestDistSq);
                hud.append(" §8| §e").append(nearest.title).append(" §7(").append(dist).append("m)");
            }

            cachedHudText = hud.toString();
            cachedTextWidth = font.width(cachedHudText);
        }

        // Centres the cached width; for example, a 400-wide scaled screen and 120-wide text give x
        // = 140.
        int x = (screenWidth - cachedTextWidth) / 2;
        int y = 6;

        // Backdrop padded 6 px left and right and 3 px above, reaching to y + 11 to cover one line
        // of text.
        guiGraphics.fill(x - 6, y - 3, x + cachedTextWidth + 6, y + 11, 0xAA101018);
        guiGraphics.drawString(font, cachedHudText, x, y, 0xFFFFFFFF, false);
    }
}
