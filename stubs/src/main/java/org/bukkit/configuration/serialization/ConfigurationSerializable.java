package org.bukkit.configuration.serialization;

import java.util.Map;

/** Stand-in for Bukkit's ConfigurationSerializable: written to YAML as its map, with its class under "==". */
public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
