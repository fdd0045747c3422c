/*
 * Turns a list of text entries into three lookup sets (exact block ids, whole namespaces and block
 * tags) and answers whether a block state falls into any of them. The raw list is copied so that a
 * caller can later ask sameSource whether a fresh list equals the parsed one, and keep reusing
 * this filter if it does.
 */
package com.talvolin.veinminer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Parsed view of a configured block list (plain blocks, mod ids and tags). */
public final class BlockFilter {
    /**
     * sameSource compares against this copy with List.equals, so order and exact spelling,
     * including whitespace, must match.
     */
    private final List<String> source;
    private final Set<ResourceLocation> blocks = new HashSet<>();
    private final Set<String> namespaces = new HashSet<>();
    private final Set<TagKey<Block>> tags = new HashSet<>();

    public BlockFilter(List<? extends String> raw) {
        this.source = new ArrayList<>(raw);
        // Entries are trimmed and blank ones skipped, and an entry for which m_135820_ returns
        // null is dropped silently. For example "#forge:ores/iron" becomes a tag, "create:*" a
        // namespace and "minecraft:stone" an exact id.
        for (String entry : raw) {
            String s = entry.trim();
            if (s.isEmpty()) {
                continue;
            }
            if (s.startsWith("#")) {
                ResourceLocation rl = ResourceLocation.m_135820_(s.substring(1));
                if (rl != null) {
                    tags.add(TagKey.m_203882_(Registries.f_256747_, rl));
                }
            } else if (s.endsWith(":*")) {
                // Only the text before the trailing ":*" is stored, so "create:*" keeps "create",
                // which matches compares with id.m_135827_().
                namespaces.add(s.substring(0, s.length() - 2));
            } else {
                ResourceLocation rl = ResourceLocation.m_135820_(s);
                if (rl != null) {
                    blocks.add(rl);
                }
            }
        }
    }

    public boolean sameSource(List<? extends String> raw) {
        return source.equals(raw);
    }

    public boolean matches(BlockState state, ResourceLocation id) {
        // Exact ids and namespaces are single set lookups and are checked first. Tags are tested
        // one by one afterwards, stopping at the first hit.
        if (blocks.contains(id) || namespaces.contains(id.m_135827_())) {
            return true;
        }
        for (TagKey<Block> tag : tags) {
            if (state.m_204336_(tag)) {
                return true;
            }
        }
        return false;
    }
}
