package org.bralenor.mod.entity.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import org.bralenor.mod.capability.PlayerStats;
import org.bralenor.mod.capability.PlayerStatsProvider;
import org.bralenor.mod.entity.ModEntity;
import org.bralenor.mod.network.ModMessages;
import org.bralenor.mod.network.packets.SyncStatsS2CPacket;

/**
 * Experience-orb variant whose value is added to the player's blood points through PlayerStats.
 */
public class BloodOrbEntity extends ExperienceOrb {
    /**
     * This is a separate field from the parent's. The overrides below return, save and load this
     * one.
     */
    private int value;

    public BloodOrbEntity(EntityType<? extends ExperienceOrb> type, Level level) {
        // A raw cast is needed because the parent constructor expects its own entity type
        // parameter.
        super((EntityType)type, level);
    }

    public BloodOrbEntity(Level level, double x, double y, double z, int value) {
        this((EntityType)ModEntity.BLOOD_ORB.get(), level);
        this.m_6034_(x, y, z);
        // Random yaw of 0–360, horizontal velocity of -0.2 to 0.2 on each axis, and upward
        // velocity of 0 to 0.4.
        this.m_146922_((float)(this.f_19796_.m_188500_() * (double)360.0F));
        this.m_20334_((this.f_19796_.m_188500_() * 0.2 - 0.1) * 2.0, this.f_19796_.m_188500_() * 0.2 * 2.0, (this.f_19796_.m_188500_() * 0.2 - 0.1) * 2.0);
        this.value = value;
    }

    public int m_20801_() { return this.value; }

    public int m_20802_() {
        // Maps value to a step from 0 to 10. For example, 100 is at least 73 but below 149, giving
        // 5. Values below 3 give 0.
        if (this.value >= 2477) return 10;
        else if (this.value >= 1237) return 9;
        else if (this.value >= 617) return 8;
        else if (this.value >= 307) return 7;
        else if (this.value >= 149) return 6;
        else if (this.value >= 73) return 5;
        else if (this.value >= 37) return 4;
        else if (this.value >= 17) return 3;
        else if (this.value >= 7) return 2;
        else return this.value >= 3 ? 1 : 0;
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128405_("BloodValue", this.value);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.value = pCompound.m_128451_("BloodValue");
    }

    public void m_6123_(Player pPlayer) {
        // Runs only on the server side, and only when pPlayer.f_36101_ is 0.
        if (!this.m_9236_().f_46443_) {
            if (pPlayer.f_36101_ == 0) {
                pPlayer.m_7938_(this, 1);
                float f = (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.35F + 0.9F;
                this.m_9236_().m_6263_((Player)null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), SoundEvents.f_11871_, pPlayer.m_5720_(), 0.1F, f);
                pPlayer.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent((PlayerStats stats) -> {
                    stats.addBloodPoints(this.value);
                    if (pPlayer instanceof ServerPlayer serverPlayer) {
                        // Refreshes the client copy right after adding. The seventh argument is
                        // always sent as 0 here.
                        ModMessages.sendToPlayer(new SyncStatsS2CPacket(stats.getVitality(), stats.getStrength(), stats.getDexterity(), stats.getBloodPoints(), stats.getLifesaverCooldown(), stats.isSpeedActive(), 0, stats.getEndurance()), serverPlayer);
                    }

                });
                // The orb is removed whether or not the player has the stats capability, so each
                // orb counts at most once.
                this.m_146870_();
            }
        }
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        // Spawning goes through NetworkHooks so the client receives this entity's custom type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
