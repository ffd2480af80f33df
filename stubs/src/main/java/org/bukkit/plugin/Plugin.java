package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

/** Stand-in for Bukkit's org.bukkit.plugin.Plugin. */
public interface Plugin {
    String getName();

    File getDataFolder();

    PluginDescriptionFile getDescription();

    FileConfiguration getConfig();

    Logger getLogger();

    boolean isEnabled();

    void onEnable();

    void onDisable();
}
