/*
 * Blood-carrying variant of the experience orb. It spawns with a random heading and a small random
 * velocity and keeps an integer amount that is saved under its own key. When a player whose
 * takeXpDelay is 0 touches it on the server, the amount is added to that player's PlayerStats
 * attachment. The full stats are then sent back to that player, and the orb removes itself.
 * getIcon sorts the amount into eleven size steps.
 */
package org.bralenor.mod.entity.custom;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.network.PacketDistributor;

import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;
import org.bralenor.mod.entity.ModEntity;
import org.bralenor.mod.network.payloads.SyncStatsPayload;

public class BloodOrbEntity extends ExperienceOrb {
    /**
     * Only the positional constructor and loading set this, so an orb built from type and level
     * alone carries 0.
     */
    private int value;

    public BloodOrbEntity(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public BloodOrbEntity(Level level, double x, double y, double z, int value) {
        this(ModEntity.BLOOD_ORB.get(), level);
        this.setPos(x, y, z);
        this.setYRot((float)(this.random.nextDouble() * 360.0));
        // Each horizontal component falls in [-0.2, 0.2) and the vertical component in [0, 0.4),
        // so the orb always starts level or moving upward.
        this.setDeltaMovement((this.random.nextDouble() * 0.2 - 0.1) * 2.0, this.random.nextDouble() * 0.2 * 2.0, (this.random.nextDouble() * 0.2 - 0.1) * 2.0);
        this.value = value;
    }

    public int getValue() { return this.value; }

    /**
     * The thresholds are checked from largest to smallest, and the first match wins. For example,
     * 50 is at least 37 but below 73, so it returns 4. Anything below 3, including negatives,
     * returns 0.
     */
    public int getIcon() {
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
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("BloodValue", this.value);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // An orb saved without the key loads with a value of 0.
        this.value = input.getIntOr("BloodValue", 0);
    }

    public void playerTouch(Player pPlayer) {
        // Runs only on the server side, and only when pPlayer.takeXpDelay is 0.
        if (!this.level().isClientSide()) {
            if (pPlayer.takeXpDelay == 0) {
                pPlayer.take(this, 1);
                // The difference of two floats in [0, 1) lies in (-1, 1), so the pitch stays
                // within (0.55, 1.25).
                float pitch = (this.random.nextFloat() - this.random.nextFloat()) * 0.35F + 0.9F;
                this.level().playSound(null, pPlayer.getX(), pPlayer.getY(), pPlayer.getZ(), SoundEvents.EXPERIENCE_ORB_PICKUP, pPlayer.getSoundSource(), 0.1F, pitch);
                PlayerStats stats = pPlayer.getData(ModAttachment.PLAYER_STATS);
                stats.addBloodPoints(this.value);
                if (pPlayer instanceof ServerPlayer serverPlayer) {
                    // The payload reads the stats after the addition, so the client receives the
                    // new blood total. Its seventh argument is always the literal 0.
                    PacketDistributor.sendToPlayer(serverPlayer, new SyncStatsPayload(stats.getVitality(), stats.getStrength(), stats.getAgility(), stats.getBloodPoints(), stats.getLifesaverCooldown(), stats.isSpeedActive(), 0, stats.getEndurance(), stats.getPenetration()));
                }
                // The orb is removed right after its blood is added, so each orb counts at most
                // once.
                this.discard();
            }
        }
    }
}
