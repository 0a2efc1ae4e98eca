// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Position, motion, tags and attached data; no collision beyond a flat ground at y = 64. */
public abstract class Entity {
    public static final double GROUND = 64;
    private static final AtomicInteger COUNTER = new AtomicInteger();
    /**
     * One shared instance serves every entity here; in the game damageSources() returns the one
     * held by the entity's level.
     */
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private int id;
    private UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final Level level;
    private double x, y = GROUND, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    protected final Random random = new Random();
    public int tickCount;
    public double fallDistance;
    private boolean onGround = true;
    private boolean removed;
    private final Set<String> tags = new LinkedHashSet<>();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Client twins take the id of their server entity.
        this.id = level.isClientSide() ? 0 : COUNTER.incrementAndGet();
    }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public UUID getUUID() { return uuid; }

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }

    public void setDeltaMovement(double dx, double dy, double dz) { setDeltaMovement(new Vec3(dx, dy, dz)); }

    public void setYRot(float yRot) { this.yRot = yRot; }

    /** Horizontal look vector from the yaw. */
    public Vec3 getLookAngle() {
        // Pitch is ignored here; the game's look vector also tilts with the entity's x rotation.
        double rad = Math.toRadians(yRot);
        return new Vec3(-Math.sin(rad), 0, Math.cos(rad));
    }

    public float getBbWidth() { return type.width(); }

    public float getBbHeight() { return type.height(); }

    public AABB getBoundingBox() {
        double w = getBbWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }

    public float distanceTo(Entity other) { return (float) position().subtract(other.position()).length(); }

    public boolean onGround() { return onGround; }

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    /**
     * These three are fixed at false here; the game works them out from the blocks around the
     * entity and, for crouching, from its pose.
     */
    public boolean onClimbable() { return false; }

    public boolean isInWater() { return false; }

    public boolean isCrouching() { return false; }

    public void resetFallDistance() { fallDistance = 0; }

    public Set<String> getTags() { return tags; }

    public boolean addTag(String tag) { return tags.add(tag); }

    public Random getRandom() { return random; }

    public DamageSources damageSources() { return DAMAGE_SOURCES; }

    public boolean isAlive() { return !removed; }

    public boolean isRemoved() { return removed; }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    public void playerTouch(Player player) {
    }

    public void sendSystemMessage(Component message) {
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.create()); }

    public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }

    public Map<AttachmentType<?>, Object> attachments() { return attachments; }

    /** Moves by the motion, falls back to the ground and slows down. */
    public void tick() {
        tickCount++;
        if (deltaMovement.length() > 1.0E-3) {
            setPos(x + deltaMovement.x, y + deltaMovement.y, z + deltaMovement.z);
            if (y <= GROUND) {
                y = GROUND;
                onGround = true;
            }
            deltaMovement = new Vec3(deltaMovement.x * 0.6, y > GROUND ? deltaMovement.y - 0.08 : 0, deltaMovement.z * 0.6);
        }
    }

    public void saveWithoutId(ValueOutput out) {
        // The type goes under "id" here, though the game's saveWithoutId leaves the type id out
        // and stores position as a "Pos" list.
        out.putString("id", type.id().toString());
        out.putString("UUID", uuid.toString());
        out.putDouble("x", x);
        out.putDouble("y", y);
        out.putDouble("z", z);
        out.putString("Tags", String.join(",", tags));
        ValueOutput data = out.child("neoforge:attachments");
        attachments.forEach((type, value) -> {
            if (type.isSerializable()) {
                ((net.neoforged.neoforge.common.util.ValueIOSerializable) value).serialize(
                        data.child(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString()));
            }
        });
        addAdditionalSaveData(out);
    }

    public void load(ValueInput in) {
        uuid = UUID.fromString(in.getStringOr("UUID", uuid.toString()));
        setPos(in.getDoubleOr("x", 0), in.getDoubleOr("y", GROUND), in.getDoubleOr("z", 0));
        for (String tag : in.getStringOr("Tags", "").split(",")) {
            if (!tag.isEmpty()) tags.add(tag);
        }
        in.child("neoforge:attachments").ifPresent(data -> NeoForgeRegistries.ATTACHMENT_TYPES.entries().forEach((id, type) ->
                data.child(id.toString()).ifPresent(child ->
                        ((net.neoforged.neoforge.common.util.ValueIOSerializable) getData(type)).deserialize(child))));
        readAdditionalSaveData(in);
    }

    protected abstract void addAdditionalSaveData(ValueOutput output);

    protected abstract void readAdditionalSaveData(ValueInput input);

    @Override
    public String toString() { return type.id().getPath() + "#" + id; }
}
