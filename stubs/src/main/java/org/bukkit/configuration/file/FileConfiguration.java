// Stands in for Bukkit's FileConfiguration: config.yml, the jar's as defaults.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    final Path file;
    final Map<String, Object> values;

    public FileConfiguration(String folder) throws IOException {
        file = Path.of(folder, "config.yml");
        values = Files.exists(file) ? new Yaml().load(Files.readString(file)) : new LinkedHashMap<>();
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copy) {
        if (copy) {
            merge(values, new Yaml().load(getClass().getResourceAsStream("/config.yml")));
        }
    }

    static void merge(Map into, Map from) {
        from.forEach((key, value) -> {
            if (value instanceof Map && into.get(key) instanceof Map) {
                merge((Map) into.get(key), (Map) value);
            } else {
                into.putIfAbsent(key, value);
            }
        });
    }

    public String getString(String path) {
        Object node = values;
        for (String key : path.split("\\.")) {
            // A missing parent key throws NullPointerException here, and a non-string value
            // ClassCastException; Bukkit's getString returns null or the value's string form.
            node = ((Map) node).get(key);
        }
        return (String) node;
    }

    public void save() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, new Yaml().dumpAsMap(values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
