/*
 * Carries a snapshot of eight player stat values from server to client and copies them into the
 * client player's PlayerStats capability. The sender builds it with the value constructor, as
 * UpgradeStatC2SPacket does after a purchase. toBytes then writes it, the buffer constructor reads
 * it back on the client, and handle applies it through queued work.
 */
package org.bralenor.mod.network.packets;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.bralenor.mod.capability.PlayerStats;
import org.bralenor.mod.capability.PlayerStatsProvider;

public class SyncStatsS2CPacket {
    private final int vitality;
    private final int strength;
    private final int dexterity;
    private final int bloodPoints;
    private final int lifesaverCooldown;
    private final boolean isSpeedActive;
    private final int dashCooldown;
    private final int endurance;
    public SyncStatsS2CPacket(int vitality, int strength, int dexterity, int bloodPoints, int lifesaverCooldown, boolean isSpeedActive, int dashCooldown, int endurance) {
        this.vitality = vitality;
        this.strength = strength;
        this.dexterity = dexterity;
        this.bloodPoints = bloodPoints;
        this.lifesaverCooldown = lifesaverCooldown;
        this.isSpeedActive = isSpeedActive;
        this.dashCooldown = dashCooldown;
        this.endurance = endurance;
    }
    /**
     * Reads fields in exactly the order toBytes writes them: seven 4-byte ints with the boolean
     * sixth, 29 bytes in all. Reordering one method without the other shifts every later value.
     */
    public SyncStatsS2CPacket(FriendlyByteBuf buf) {
        this.vitality = buf.readInt();
        this.strength = buf.readInt();
        this.dexterity = buf.readInt();
        this.bloodPoints = buf.readInt();
        this.lifesaverCooldown = buf.readInt();
        this.isSpeedActive = buf.readBoolean();
        this.dashCooldown = buf.readInt();
        this.endurance = buf.readInt();
    }
    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(vitality);
        buf.writeInt(strength);
        buf.writeInt(dexterity);
        buf.writeInt(bloodPoints);
        buf.writeInt(lifesaverCooldown);
        buf.writeBoolean(isSpeedActive);
        buf.writeInt(dashCooldown);
        buf.writeInt(endurance);

    }
    /**
     * The capability update is queued with enqueueWork so it runs on the client main thread, not
     * the network thread. If no LocalPlayer is present yet, or it lacks the capability, the
     * snapshot is dropped without error.
     */
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent((PlayerStats stats) -> {
                    stats.setVitality(this.vitality);
                    stats.setStrength(this.strength);
                    stats.setDexterity(this.dexterity);
                    stats.setBloodPoints(this.bloodPoints);
                    stats.setLifesaverCooldown(this.lifesaverCooldown);
                    stats.setSpeedActive(this.isSpeedActive);
                    stats.setDashCooldown(this.dashCooldown);
                    stats.setEndurance(this.endurance);

                });
            }
        });
        // Marked handled and returns true even when the queued update later does nothing.
        context.setPacketHandled(true);
        return true;
    }
}
