// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

public class Entity {
    public final UUID uuid;
    public boolean shift;

    /**
     * Takes only a UUID here.
     */
    public Entity(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public boolean m_6144_() {
        return shift;
    }
}
