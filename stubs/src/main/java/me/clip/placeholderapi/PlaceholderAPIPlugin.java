package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the PlaceholderAPI plugin: the stand-in server loads it, under that name, only when asked to. */
public class PlaceholderAPIPlugin extends JavaPlugin {
}
