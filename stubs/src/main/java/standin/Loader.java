// Stand-in for Forge's mod loader: finds the mods on the class path, constructs them and loads their configs.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public final class Loader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private static Bus modBus;

    /** Loads the mods, with those of the optional ones given, into a game in gameDir and starts its server. */
    public static MinecraftServer load(Path gameDir, String... optionalMods) throws Exception {
        for (String mod : List.of("dmzsuper", "noeabosses")) ModList.get().setLoaded(mod, List.of(optionalMods).contains(mod));
        FMLPaths.loadAbsolutePaths(gameDir);
        Config.setInsertionOrderPreserved(true);
        Bus.game = new Bus();
        modBus = new Bus();
        ModLoadingContext.get().configs().forEach(c -> c.getSpec().unload());
        ModLoadingContext.get().configs().clear();
        for (String armor : List.of("chestplate", "leggings", "boots")) {
            ForgeRegistries.ITEMS.register(new ResourceLocation("dragonminez", "whis_armor_" + armor), new Item());
        }
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            Config toml = TomlFormat.instance().createParser().parse(url);
            List<Config> mods = toml.get("mods");
            List<String> modClasses = new ArrayList<>();
            List<String> subscribers = new ArrayList<>();
            scan(root, modClasses, subscribers);
            // Every class found under this root is constructed with the first listed mod's id
            // active, unlike Forge, which takes each mod's id from its own @Mod value.
            ModLoadingContext.get().setActiveMod(mods.get(0).get("modId"));
            new FMLJavaModLoadingContext(modBus);
            for (String c : modClasses) Class.forName(c).getConstructor().newInstance();
            for (String c : subscribers) subscribe(Class.forName(c));
        }
        readConfigs(ModConfigEvent.Loading::new);
        modBus.post(new FMLCommonSetupEvent());
        return new MinecraftServer();
    }

    /** Reads the config files again, as Forge does when one changes. */
    public static void reloadConfigs() throws IOException {
        readConfigs(ModConfigEvent.Reloading::new);
    }

    /** Reads each registered config file and posts the event made for it on the mod bus. */
    private static void readConfigs(Function<ModConfig, ModConfigEvent> event) throws IOException {
        for (ModConfig config : ModLoadingContext.get().configs()) {
            readConfig(config);
            modBus.post(event.apply(config));
        }
    }

    private static void readConfig(ModConfig config) throws IOException {
        Path file = FMLPaths.CONFIGDIR.get().resolve(config.getFileName());
        boolean exists = Files.exists(file);
        CommentedConfig toml = TomlFormat.newConfig();
        if (exists) {
            try (Reader r = Files.newBufferedReader(file)) {
                toml = TomlFormat.instance().createParser().parse(r);
            }
        }
        if (config.getSpec().correct(toml) || !exists) {
            Files.createDirectories(file.getParent());
            TomlFormat.instance().createWriter().write(toml, file, WritingMode.REPLACE);
        }
    }

    /** Reads each class beside mods.toml without loading it, for @Mod and @Mod.EventBusSubscriber. */
    private static void scan(Path root, List<String> modClasses, List<String> subscribers) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                try (InputStream in = Files.newInputStream(p)) {
                    ClassReader reader = new ClassReader(in);
                    String name = reader.getClassName().replace('/', '.');
                    reader.accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                            if (desc.equals(MOD)) modClasses.add(name);
                            if (desc.equals(SUBSCRIBER)) subscribers.add(name);
                            return null;
                        }
                    }, ClassReader.SKIP_CODE);
                }
            }
        }
    }

    private static void subscribe(Class<?> type) {
        for (Method m : type.getDeclaredMethods()) {
            if (!Modifier.isStatic(m.getModifiers()) || !m.isAnnotationPresent(SubscribeEvent.class)) continue;
            // Each subscriber class goes on the game bus, whatever bus or side its annotation
            // names, unlike Forge, which honours the annotation's bus and dist values; the
            // listener's type is the method's first parameter type.
            Bus.game.subscribe(m.getParameterTypes()[0], event -> {
                try {
                    m.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    private Loader() {}
}
