// Stand-in for DragonMineZ's race selection: human and the races found under config/dragonminez/races.
package com.dragonminez.client.gui.character;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.loading.FMLPaths;

public class RaceSelectionScreen extends Screen {
    private String selectedRace = "human";

    public RaceSelectionScreen() {
        super(Component.m_237113_("Select your race"));
    }

    public String getSelectedRace() { return selectedRace; }

    public List<String> getAvailableRaces() {
        List<String> races = new ArrayList<>(List.of("human"));
        Path dir = FMLPaths.CONFIGDIR.get().resolve("dragonminez").resolve("races");
        if (!Files.isDirectory(dir)) return races;
        try (Stream<Path> found = Files.list(dir)) {
            found.filter(Files::isDirectory).map(p -> p.getFileName().toString()).sorted()
                    .filter(r -> !races.contains(r)).forEach(races::add);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return races;
    }

    private void applyRaceDefaults(String race) {
        selectedRace = race;
    }
}
