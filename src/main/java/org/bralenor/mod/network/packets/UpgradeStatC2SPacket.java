/*
 * Handles a client request to buy one level of a named stat, paid in blood points on the server.
 * handle reads the stat's current level and base cost and prices the next level. If the player has
 * enough points, it raises the stat, grants level advancements through checkAdvancements, sends
 * the full snapshot back as SyncStatsS2CPacket and plays sound and particles. Otherwise it only
 * plays a sound. All of this runs inside work queued on the server main thread.
 */
package org.bralenor.mod.network.packets;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.advancements.Advancement;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.network.NetworkEvent;

import org.bralenor.mod.Config;
import org.bralenor.mod.capability.PlayerStatsProvider;
import org.bralenor.mod.network.ModMessages;
import org.bralenor.mod.particle.ModParticles;

public class UpgradeStatC2SPacket {

    private final String statName;
    private static final UUID STRENGTH_UUID = UUID.fromString("41b8a594-817d-4c3e-953e-0c0b3f5c5b4e");
    private static final UUID DEXTERITY_UUID = UUID.fromString("6a0280eb-3f8d-4e9b-b9f1-db671a5f4c58");


    public UpgradeStatC2SPacket(String statName) {
        this.statName = statName;
    }

    public UpgradeStatC2SPacket(FriendlyByteBuf buf) {
        this.statName = buf.m_130277_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(this.statName);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {

                    int currentLevel = 0;
                    int baseCost = 0;

                    // Names are matched exactly; the base cost per level is 60 for strength, 75
                    // for vitality, 25 for dexterity and 95 for endurance.
                    switch (statName) {
                        case "strength": currentLevel = stats.getStrength(); baseCost = 60; break;
                        case "vitality": currentLevel = stats.getVitality(); baseCost = 75; break;
                        case "dexterity": currentLevel = stats.getDexterity(); baseCost = 25; break;
                        case "endurance": currentLevel = stats.getEndurance(); baseCost = 95; break;
                    }

                    // A stat already at or above Config.maxStatLevel is neither charged nor
                    // changed, and nothing is sent back.
                    if (currentLevel >= Config.maxStatLevel) return;

                    int nextLevelToBuy = currentLevel + 1;
                    long cost;
                    // Levels 1 to 10 cost baseCost times the level; from 11 on the multiplier
                    // doubles, so strength level 10 costs 600 but level 11 costs 60 * 22 = 1320.
                    // The product is computed as a long.
                    if (nextLevelToBuy <= 10) {
                        cost = (long) baseCost * nextLevelToBuy;
                    } else {
                        cost = (long) baseCost * (nextLevelToBuy * 2L);
                    }

                    if (stats.getBloodPoints() >= cost) {
                        // Points are taken before the stat rises, with the cost narrowed to int
                        // for consumeBloodPoints.
                        stats.consumeBloodPoints((int) cost);
                        int newLevel = 0;

                        switch (statName) {
                            case "strength":
                                stats.incrementStrength();
                                newLevel = stats.getStrength();
                                checkAdvancements(player, newLevel);
                                break;

                            case "vitality":
                                stats.incrementVitality();
                                newLevel = stats.getVitality();
                                checkAdvancements(player, newLevel);
                                break;

                            case "dexterity":
                                stats.setDexterity(stats.getDexterity() + 1);
                                newLevel = stats.getDexterity();
                                checkAdvancements(player, newLevel);

                                AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
                                if (speedAttr != null) {
                                    // The DEXTERITY_UUID modifier is rebuilt from newLevel on each
                                    // purchase, worth newLevel * 0.025 under MULTIPLY_BASE: level
                                    // 4 gives 0.1 times the base value.
                                    speedAttr.m_22120_(DEXTERITY_UUID);
                                    speedAttr.m_22125_(new AttributeModifier(DEXTERITY_UUID, "Dexterity Boost", newLevel * 0.025, AttributeModifier.Operation.MULTIPLY_BASE));
                                }
                                break;

                            case "endurance":
                                stats.incrementEndurance();
                                newLevel = stats.getEndurance();
                                checkAdvancements(player, newLevel);
                                break;
                        }

                        // The whole snapshot is sent, not just the changed stat, so every client
                        // field matches the server, including the reduced blood points.
                        SyncStatsS2CPacket syncPacket = new SyncStatsS2CPacket(
                                stats.getVitality(), stats.getStrength(), stats.getDexterity(),
                                stats.getBloodPoints(), stats.getLifesaverCooldown(),
                                stats.isSpeedActive(), stats.getDashCooldown(), stats.getEndurance()
                        );
                        ModMessages.sendToPlayer(syncPacket, player);

                        // The last sound argument grows by 0.05 per level and the particle count
                        // by 5 per level, so reaching level 10 gives 1.5 and 50.
                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F + (newLevel * 0.05F));
                            int amountOfParticles = newLevel * 5;
                            serverLevel.m_8767_(
                                    ModParticles.UPGRADE_PARTICLE.get(),
                                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                                    amountOfParticles, 0.5, 0.5, 0.5, 0.15
                            );
                        }
                    } else {
                        // With too few points only this sound call runs; stats, points and the
                        // client copy stay as they were.
                        player.m_6330_(SoundEvents.f_12507_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                });
            }
        });
        context.setPacketHandled(true);
        return true;
    }
    /**
     * Thresholds are checked cumulatively against the upgraded stat's new level, so a stat
     * reaching 20 meets all three of 5, 15 and 20. Each "got_it" call repeats on every later
     * upgrade at or above its threshold. An advancement missing from the "stats_surge" namespace
     * comes back null and is skipped.
     */
    private static void checkAdvancements(ServerPlayer player, int newLevel) {
        ServerAdvancementManager advManager = player.f_8924_.m_129889_();

        if (newLevel >= 5) {
            Advancement adv = advManager.m_136041_(new ResourceLocation("stats_surge", "stat_level_5"));
            if (adv != null) player.m_8960_().m_135988_(adv, "got_it");
        }
        if (newLevel >= 15) {
            Advancement adv = advManager.m_136041_(new ResourceLocation("stats_surge", "stat_level_15"));
            if (adv != null) player.m_8960_().m_135988_(adv, "got_it");
        }
        if (newLevel >= 20) {
            Advancement adv = advManager.m_136041_(new ResourceLocation("stats_surge", "stat_level_20"));
            if (adv != null) player.m_8960_().m_135988_(adv, "got_it");
        }
    }
}
