// Stand-in for Minecraft 1.21.1.
package net.minecraft.world;

/**
 * Keeps only the object, while Minecraft's holder also carries an InteractionResult.
 */
public record InteractionResultHolder<T>(T getObject) {
    public static <T> InteractionResultHolder<T> success(T object) { return new InteractionResultHolder<>(object); }
}
