// Stand-in for Minecraft's MutableComponent: resolves translation keys through the loaded mods' en_us.json.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraftforge.fml.ModList;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;

    /** args is null for a literal text, else the arguments of the translation key in text. */
    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    @Override
    public String getString() {
        if (args == null) return text;
        String pattern = translate(text);
        StringBuilder out = new StringBuilder();
        int next = 0;
        int at = 0;
        // Only a plain %s is filled here, whereas Minecraft's translation also handles positional
        // %1$s and the %% escape.
        for (int i = pattern.indexOf("%s"); i >= 0; i = pattern.indexOf("%s", at)) {
            out.append(pattern, at, i);
            Object a = next < args.length ? args[next++] : "";
            out.append(a instanceof Component c ? c.getString() : String.valueOf(a));
            at = i + 2;
        }
        return out.append(pattern.substring(at)).toString();
    }

    private static String translate(String key) {
        for (String mod : ModList.get().getMods()) {
            try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + mod + "/lang/en_us.json")) {
                if (in == null) continue;
                JsonObject lang = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (lang.has(key)) return lang.get(key).getAsString();
            } catch (Exception e) {
                throw new IllegalStateException("unreadable lang file of " + mod, e);
            }
        }
        return key;
    }
}
