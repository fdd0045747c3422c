// Stand-in for Minecraft's ResourceKey: only its type is used.
package net.minecraft.resources;

public final class ResourceKey<T> {
}
