// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Loads the one mod on the classpath the way the loader does, on the client side. */
public class ModLoader {
    public static final Path CONFIG_DIR = Path.of("config");
    private static ModContainer loaded;

    public static ModContainer load() {
        Config modsToml = parse(resource("META-INF/neoforge.mods.toml"));
        List<Config> mods = modsToml.get("mods");
        // Only the first mods entry of the file is loaded, unlike the real loader, which loads
        // every mod the file lists.
        String modId = mods.get(0).get("modId");
        System.out.println("[loader] loading mod " + modId + " " + mods.get(0).get("version"));
        Language.getInstance().load(modId);

        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modId, modBus);
        // The classes are found by walking the folder that holds META-INF and loading each .class
        // file there without initialising it, unlike the real loader, which works from its
        // annotation scan data.
        List<Class<?>> classes = scan(resource("META-INF/neoforge.mods.toml"));
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) construct(c, container);
        }
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub != null && sub.modid().equals(modId) && Arrays.asList(sub.value()).contains(Dist.CLIENT)) subscribe(c, modBus);
        }

        for (Registry<?> registry : BuiltInRegistries.all()) modBus.post(new RegisterEvent(registry));
        loaded = container;
        loadConfigs(false);
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        Minecraft mc = Minecraft.getInstance();
        modBus.post(new RegisterKeyMappingsEvent(mc.keyMappings));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(mc.rendererProviders));
        mc.createRenderers();
        modBus.post(new EntityRenderersEvent.AddLayers(mc.renderers, mc.skins));
        mc.renderers.forEach((type, r) -> printLayers(type.toString(), r));
        mc.skins.forEach((skin, r) -> printLayers("player skin " + skin, r));
        modBus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
        modBus.post(new RegisterGuiLayersEvent(mc.guiLayers));
        return container;
    }

    /** Reads each config file again, as the loader does when one changes, and fires Reloading. */
    public static void loadConfigs(boolean reload) {
        for (ModConfig config : loaded.configs) {
            Path file = CONFIG_DIR.resolve(config.getFileName());
            // A missing file leaves every value at its default and nothing is written, unlike the
            // real loader, which creates the file with those defaults.
            config.spec().load(Files.exists(file) ? parse(file) : Config.inMemory());
            StringBuilder values = new StringBuilder();
            for (ModConfigSpec.ConfigValue<?> v : config.spec().getValues()) values.append(' ').append(v.name).append('=').append(v.get());
            System.out.println("[loader] config " + config.getFileName() + (Files.exists(file) ? " from " + file : " (defaults)") + ":" + values);
            loaded.getEventBus().post(reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
        }
    }

    private static void printLayers(String what, Object renderer) {
        if (renderer instanceof LivingEntityRenderer<?, ?, ?> living && !living.layers().isEmpty()) {
            System.out.println("[loader] " + what + " renderer " + renderer.getClass().getSimpleName() + " layers " + living.layers());
        }
    }

    private static void construct(Class<?> c, ModContainer container) {
        try {
            // Only a constructor taking exactly an IEventBus and a ModContainer is looked up,
            // unlike the real loader, which also accepts other argument lists such as none or one
            // with Dist.
            Constructor<?> ctor = c.getDeclaredConstructor(IEventBus.class, ModContainer.class);
            ctor.newInstance(container.getEventBus(), container);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Mod constructor failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each static @SubscribeEvent method goes to the mod bus when its event is a mod-bus event, else to the game bus. */
    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> c, IEventBus modBus) {
        for (Method m : c.getDeclaredMethods()) {
            SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
            if (ann == null) continue;
            if (!Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalStateException("Bad @SubscribeEvent method " + m);
            }
            Class<Event> type = (Class<Event>) m.getParameterTypes()[0];
            boolean modBusEvent = IModBusEvent.class.isAssignableFrom(type);
            m.setAccessible(true);
            (modBusEvent ? modBus : NeoForge.EVENT_BUS).addListener(ann.priority(), ann.receiveCanceled(), type, event -> {
                try {
                    m.invoke(null, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException r) throw r;
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
            System.out.println("[loader] " + c.getSimpleName() + "." + m.getName() + " listens to " + type.getName().replaceFirst(".*\\.", "")
                    + " on the " + (modBusEvent ? "mod" : "game") + " bus");
        }
    }

    private static List<Class<?>> scan(Path modsToml) {
        Path root = modsToml.getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(p -> p.toString().endsWith(".class")).sorted().<Class<?>>map(p -> {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                try {
                    return Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path resource(String name) {
        URL url = ModLoader.class.getClassLoader().getResource(name);
        if (url == null) throw new IllegalStateException("MISSING " + name);
        try {
            return Path.of(url.toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static CommentedConfig parse(Path file) {
        try {
            return new TomlParser().parse(Files.readString(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
