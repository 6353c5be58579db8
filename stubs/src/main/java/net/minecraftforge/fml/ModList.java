// Stand-in for Forge's ModList: dragonminez and dmzangel always, dmzsuper and noeabosses when the host says so.
package net.minecraftforge.fml;

import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.forgespi.language.IModFileInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> mods = new LinkedHashSet<>(Set.of("dmzangel", "dragonminez"));

    public static ModList get() { return INSTANCE; }

    public Set<String> getMods() { return mods; }

    public void setLoaded(String modId, boolean loaded) {
        if (loaded) mods.add(modId); else mods.remove(modId);
    }

    public boolean isLoaded(String modId) { return mods.contains(modId); }

    /** dragonminez's mod file is the folder that holds its data/dragonminez resources. */
    public IModFileInfo getModFileById(String modId) {
        // Null for every mod but dragonminez; Forge returns any loaded mod's file.
        if (!modId.equals("dragonminez")) return null;
        try {
            Path root = Path.of(ClassLoader.getSystemResource("data/dragonminez").toURI()).getParent().getParent();
            return () -> path -> root.resolve(String.join("/", path));
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
