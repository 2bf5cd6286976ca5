// Stand-in for FML, Forge's mod loader, written for this mod. Once per JVM it reads each modId from
// META-INF/mods.toml, constructs the @Mod class with that id, registers the mod's
// @Mod.EventBusSubscriber classes on their bus (Dist.CLIENT ones only on a client), posts
// RegisterEvent for each registry on the mod bus and reads the global loot modifiers. Its main
// starts the game as a single-player client and prints what it loaded.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class FMLLoader {
    public record LoadedMod(String modId, Object instance, IEventBus modEventBus) {
    }

    private static Dist dist;
    private static final List<LoadedMod> MODS = new ArrayList<>();

    private FMLLoader() {
    }

    public static void main(String[] args) {
        List<LoadedMod> mods = load(Dist.CLIENT);
        for (LoadedMod mod : mods) {
            System.out.println("Loaded mod " + mod.modId() + " (" + mod.instance().getClass().getName() + ") as " + dist);
        }
        System.out.println("Enchantments:");
        ForgeRegistries.ENCHANTMENTS.getEntries().forEach((id, enchantment) ->
                System.out.println("  " + id + " (max level " + enchantment.m_6586_() + ")"));
        System.out.println("Global loot modifiers:");
        LootModifierManager.getAllLootMods().forEach((id, modifier) ->
                System.out.println("  " + id + " -> " + modifier.getClass().getName()));
        System.out.println("Event handlers on the Forge bus:");
        MinecraftForge.EVENT_BUS.handledEvents().forEach(handler -> System.out.println("  " + handler));
    }

    /** Loads the mods once per JVM; later calls return the mods already loaded. */
    public static synchronized List<LoadedMod> load(Dist side) {
        if (dist != null) {
            return MODS;
        }
        dist = side;
        ClassLoader loader = FMLLoader.class.getClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        List<Class<?>> classes = scanClasses(modsToml, loader);
        for (String modId : readModIds(modsToml)) {
            MODS.add(construct(modId, classes));
        }
        for (LoadedMod mod : MODS) {
            for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
                mod.modEventBus().post(new RegisterEvent(registry));
            }
        }
        LootModifierManager.load(loader);
        return MODS;
    }

    private static LoadedMod construct(String modId, List<Class<?>> classes) {
        Class<?> modClass = classes.stream()
                .filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        Object instance;
        try {
            // Only a public constructor taking FMLJavaModLoadingContext is tried here, while FML
            // can also construct a mod class through a no-argument constructor.
            instance = modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Could not construct " + modClass.getName(), exception);
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(dist)) {
                continue;
            }
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS)
                    .register(type);
        }
        return new LoadedMod(modId, instance, context.getModEventBus());
    }

    /** The modId of each [[mods]] table. */
    private static List<String> readModIds(URL modsToml) {
        List<String> modIds = new ArrayList<>();
        try (InputStream stream = modsToml.openStream()) {
            String table = "";
            // Reads mods.toml line by line instead of parsing TOML, so only a double-quoted modId
            // that ends its own line inside a [[mods]] table counts; FML parses the file as real
            // TOML.
            for (String line : new String(stream.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                line = line.trim();
                if (line.startsWith("[")) {
                    table = line;
                } else if (table.equals("[[mods]]") && line.matches("modId\\s*=\\s*\".*\"")) {
                    modIds.add(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
                }
            }
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
        return modIds;
    }

    /** Every class beside mods.toml, unloaded until used. */
    private static List<Class<?>> scanClasses(URL modsToml, ClassLoader loader) {
        Path root;
        try {
            // Takes the folder two levels above mods.toml as the class root, so a mod inside a jar
            // throws here, while FML also loads mods from jars.
            root = Path.of(modsToml.toURI()).getParent().getParent();
        } catch (URISyntaxException | IllegalArgumentException exception) {
            throw new IllegalStateException("The mod must be loaded from a directory: " + modsToml, exception);
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        } catch (IOException | ClassNotFoundException exception) {
            throw new IllegalStateException(exception);
        }
        return classes;
    }
}
