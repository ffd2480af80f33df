package me.LanteLin.Listeners;

import me.LanteLin.Listeners.Listeners.InventoryClickListener;
import me.LanteLin.Listeners.commands.SimpleLogin;
import me.LanteLin.Listeners.join.JoinListener;
import me.LanteLin.Listeners.quit.QuitListener;
import me.LanteLin.Listeners.ui.OptionsUI;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Bukkit calls this when the plugin is enabled, so every command, listener and UI is created
     * only from here.
     */
    @Override
    public void onEnable() {
        // Register the SimpleLogin command
        new SimpleLogin(this);

        // Register the event listener
        new InventoryClickListener(this);

        // Initialize the UIs
        OptionsUI.initialize();

        // Registering the Event Listeners
        new JoinListener(this);
        new QuitListener(this);
    }
}
