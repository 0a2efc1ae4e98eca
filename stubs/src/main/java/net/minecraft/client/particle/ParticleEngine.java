// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.particle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.Identifier;

/** Providers by particle type, with sprite sets read from assets/<ns>/particles/<name>.json, and the live particles. */
public class ParticleEngine {
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    /**
     * Particles sit in one unbounded list in this stub; the game groups them by render type and
     * caps how many it keeps.
     */
    private final List<Particle> particles = new ArrayList<>();

    /**
     * Sprites are read once, from the classpath, as each provider is registered; the game loads
     * particle definitions on resource reload instead.
     */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        List<Identifier> sprites = loadSprites(type.id());
        providers.put(type, registration.create(random -> sprites.isEmpty() ? null : sprites.get(random.nextInt(sprites.size()))));
        System.out.println("[loader] particle provider for " + type.id() + " sprites " + sprites);
    }

    private static List<Identifier> loadSprites(Identifier type) {
        String path = "assets/" + type.getNamespace() + "/particles/" + type.getPath() + ".json";
        List<Identifier> sprites = new ArrayList<>();
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                System.out.println("MISSING particle definition " + path);
                return sprites;
            }
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
                Identifier sprite = Identifier.parse(e.getAsString());
                TextureManager.exists(Identifier.fromNamespaceAndPath(sprite.getNamespace(), "textures/particle/" + sprite.getPath() + ".png"));
                sprites.add(sprite);
            }
        } catch (java.io.IOException ex) {
            throw new java.io.UncheckedIOException(ex);
        }
        return sprites;
    }

    @SuppressWarnings("unchecked")
    public void createParticle(ParticleOptions options, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
        if (provider == null) return;
        Particle particle = provider.createParticle(options, level, x, y, z, dx, dy, dz);
        if (particle != null) particles.add(particle);
    }

    public void tick() {
        for (Particle p : List.copyOf(particles)) p.tick();
        particles.removeIf(p -> !p.isAlive());
    }

    public List<Particle> getParticles() { return particles; }

    public void clear() { particles.clear(); }
}
