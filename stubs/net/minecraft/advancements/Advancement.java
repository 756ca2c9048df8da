// Stand-in for Minecraft 1.21.1.
package net.minecraft.advancements;

import java.util.Optional;

import net.minecraft.network.chat.Component;

/**
 * Only display here; the real record also holds parent, rewards and criteria.
 */
public record Advancement(Optional<DisplayInfo> display) {
    public record DisplayInfo(Component getTitle) {}
}
