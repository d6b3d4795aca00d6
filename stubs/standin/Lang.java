// Stand-in host helper (no game counterpart by this name; plays the game's Language): the en_us
// translations of every namespace found on the classpath (assets/<namespace>/lang/en_us.json), over a few vanilla ones.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class Lang {

    private static final String VANILLA = "standin/vanilla_en_us.json";

    private static Map<String, String> translations;

    private Lang() {}

    public static String get(String key) {
        return table().getOrDefault(key, key);
    }

    public static boolean has(String key) {
        return table().containsKey(key);
    }

    private static synchronized Map<String, String> table() {
        if (translations == null) {
            Map<String, String> map = new HashMap<>();
            List<String> files = new ArrayList<>();
            files.add(VANILLA);
            // Only en_us is read. A key defined by several namespaces keeps the value from the
            // namespace last in alphabetical order, whereas the game reads the chosen language in
            // resource-pack order.
            for (String namespace : namespaces()) files.add("assets/" + namespace + "/lang/en_us.json");
            for (String file : files) {
                try (InputStream in = Lang.class.getClassLoader().getResourceAsStream(file)) {
                    if (in == null) continue;
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // Values are kept as written, while the game's Language turns %d and %f style
                    // specifiers into %s while loading.
                    json.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                } catch (IOException e) {
                    throw new UncheckedIOException(file, e);
                }
            }
            translations = map;
        }
        return translations;
    }

    static TreeSet<String> namespaces() {
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = Lang.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    try (Stream<Path> dirs = Files.list(Path.of(url.toURI()))) {
                        dirs.filter(Files::isDirectory).forEach(p -> names.add(p.getFileName().toString()));
                    }
                } else if (url.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        jar.stream().map(e -> e.getName())
                                .filter(n -> n.startsWith("assets/") && n.indexOf('/', 7) > 7)
                                .forEach(n -> names.add(n.substring(7, n.indexOf('/', 7))));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot list assets/ on the classpath", e);
        }
        return names;
    }
}
