// Host-only: tag contents, read as a data pack gives them, from data/<ns>/tags/<blocks|items|fluids|...>/<path>.json
// on the classpath. Values are ids, or "#ns:path" for another tag of the same registry, or {"id":..,"required":..}.
// A tag without any file is empty. Files of the same tag are merged unless one says "replace": true.
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_2960;
import net.minecraft.class_6862;

public final class Tags {
    private Tags() {}

    /**
     * Results stay cached for the life of the JVM, while the game rebuilds tags on each data
     * reload.
     */
    private static final Map<class_6862<?>, Set<class_2960>> CACHE = new ConcurrentHashMap<>();

    public static Set<class_2960> ids(class_6862<?> tag) {
        Set<class_2960> cached = CACHE.get(tag);
        if (cached == null) {
            cached = Collections.unmodifiableSet(resolve(tag, new HashSet<>()));
            CACHE.put(tag, cached);
        }
        return cached;
    }

    static String directory(class_6862<?> tag) {
        String registry = tag.comp_326().method_29177().method_12832();
        return switch (registry) {
            case "block", "item", "fluid", "entity_type", "game_event" -> registry + "s";
            default -> registry;
        };
    }

    private static Set<class_2960> resolve(class_6862<?> tag, Set<class_6862<?>> visiting) {
        if (!visiting.add(tag)) throw new IllegalStateException("Tag cycle through " + tag);
        Set<class_2960> ids = new LinkedHashSet<>();
        String file = "data/" + tag.comp_327().method_12836() + "/tags/" + directory(tag) + "/" + tag.comp_327().method_12832() + ".json";
        try {
            Enumeration<URL> urls = Tags.class.getClassLoader().getResources(file);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                JsonObject json;
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    json = JsonParser.parseReader(reader).getAsJsonObject();
                }
                if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
                for (JsonElement value : json.getAsJsonArray("values")) {
                    // The required flag of an object entry is ignored and no id is checked against
                    // a registry, whereas the game drops a missing optional entry and fails the
                    // tag on a missing required one.
                    String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                    if (entry.startsWith("#")) {
                        ids.addAll(resolve(class_6862.method_40092(tag.comp_326(), new class_2960(entry.substring(1))), visiting));
                    } else {
                        ids.add(new class_2960(entry));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Reading " + file, e);
        }
        visiting.remove(tag);
        return ids;
    }
}
