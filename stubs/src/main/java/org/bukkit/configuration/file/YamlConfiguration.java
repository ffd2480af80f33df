package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YamlConfiguration, read and written with SnakeYAML. As in Bukkit, a
 * ConfigurationSerializable such as a Location is written as its map with its class name under "==",
 * and read back through its static deserialize.
 */
public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() {
        return options;
    }

    @Override
    public String saveToString() {
        Map<String, Object> data = new LinkedHashMap<>(root);
        if (options.copyDefaults) {
            merge(defaults, data);
        }
        StringBuilder text = new StringBuilder();
        if (options.header != null) {
            for (String line : options.header.split("\n")) {
                text.append("# ").append(line).append('\n');
            }
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return text.append(new Yaml(dumper).dump(toPlain(data))).toString();
    }

    /** Reads a YAML stream into this config, turning "==" maps back into their objects. */
    private void load(Reader reader) {
        Object data = new Yaml().load(reader);
        if (data instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) fromPlain(data);
            root.putAll(map);
        }
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (InputStream in = Files.newInputStream(file.toPath())) {
                config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException ex) {
                Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, ex);
            }
        }
        return config;
    }

    /**
     * Lists are returned as they are, so a ConfigurationSerializable inside a list is not turned
     * into a "==" map, unlike Bukkit, whose representer handles one at any depth; fromPlain
     * likewise leaves lists alone.
     */
    private static Object toPlain(Object value) {
        if (value instanceof ConfigurationSerializable) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("==", value.getClass().getName());
            map.putAll(((ConfigurationSerializable) value).serialize());
            return map;
        }
        if (value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(entry.getKey(), toPlain(entry.getValue()));
            }
            return map;
        }
        return value;
    }

    private static Object fromPlain(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put(String.valueOf(entry.getKey()), fromPlain(entry.getValue()));
        }
        Object type = map.remove("==");
        if (type == null) {
            return map;
        }
        try {
            // Only a full class name and a static deserialize(Map) are tried; Bukkit also takes
            // registered aliases and falls back to valueOf or a Map constructor.
            Method deserialize = Class.forName((String) type).getMethod("deserialize", Map.class);
            return deserialize.invoke(null, map);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Cannot deserialize " + type, ex);
        }
    }
}
