// Stand-in loader: reads the mod's fabric.mod.json from the class path, as Fabric Loader reads it from the jar.
package standin.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

record ModJson(JsonObject json) {
    static ModJson read() {
        try (InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
            return new ModJson(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String id() {
        return json.get("id").getAsString();
    }

    String name() {
        return json.has("name") ? json.get("name").getAsString() : id();
    }

    String version() {
        return json.get("version").getAsString();
    }

    List<String> entrypoints(String kind) {
        List<String> names = new ArrayList<>();
        JsonObject entrypoints = json.getAsJsonObject("entrypoints");
        if (entrypoints != null && entrypoints.has(kind)) {
            for (JsonElement e : entrypoints.getAsJsonArray(kind)) {
                names.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
            }
        }
        return names;
    }

    List<String> mixinConfigs() {
        List<String> names = new ArrayList<>();
        if (json.has("mixins")) {
            for (JsonElement e : json.getAsJsonArray("mixins")) {
                // An object entry's environment is ignored, so its config is listed for either
                // side, where Fabric applies it only on the matching side.
                names.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
            }
        }
        return names;
    }
}
