// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.renderer.texture;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.Identifier;

/** Looks textures up on the classpath; the game's own (minecraft) textures are not here and are taken as present. */
public class TextureManager {
    private static final Set<Identifier> REPORTED = new HashSet<>();

    public static boolean exists(Identifier texture) {
        if (texture.getNamespace().equals("minecraft")) return true;
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        boolean found = TextureManager.class.getClassLoader().getResource(path) != null;
        if (!found && REPORTED.add(texture)) System.out.println("MISSING texture " + texture);
        return found;
    }
}
