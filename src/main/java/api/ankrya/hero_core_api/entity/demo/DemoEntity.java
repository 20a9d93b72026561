/*
 * Entity with a countdown. Once it is marked dying, each tick lowers the dead time by one, and the
 * entity removes itself at 0 or below. Both values are written to and read from the entity's tag
 * under "dying" and "dead_time", so a countdown in progress survives a save.
 */
package api.ankrya.hero_core_api.entity.demo;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * Entity that, while dying, counts its dead time down each tick and is discarded at 0.
 */
public class DemoEntity extends Entity {
    private boolean dying;
    private int deadTime;

    public DemoEntity(EntityType<? extends DemoEntity> type, Level world) {
        super(type, world);
    }

    public void setDying(boolean dying) {
        this.dying = dying;
    }

    public void setDeadTime(int deadTime) {
        this.deadTime = deadTime;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        // Pre-decrement: a dead time of 3 removes the entity on the third tick, and 0 or less
        // removes it on the first. While it is not dying the count stays put.
        if (this.dying && --this.deadTime <= 0) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        compound.m_128379_("dying", this.dying);
        compound.m_128405_("dead_time", this.deadTime);
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        this.dying = compound.m_128471_("dying");
        this.deadTime = compound.m_128451_("dead_time");
    }

    // Forge's spawn message, which the entity type's custom client factory builds from.
    @Override
    public Packet<?> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
