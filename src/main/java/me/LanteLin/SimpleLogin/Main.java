/*
 * Starts and stops the plugin. onEnable writes the default config if none exists, reports to
 * bStats, prints a console banner, and then builds each command and listener class with this
 * plugin instance. onDisable only prints a banner. The shown constructors register themselves with
 * the server as they are built, so building them is all the wiring there is, and nothing here
 * keeps a reference to them. The shown listeners read the config each time an event fires, so
 * edited values apply after a reload without rebuilding anything.
 */
package me.LanteLin.SimpleLogin;

import me.LanteLin.SimpleLogin.commands.Reload;
import me.LanteLin.SimpleLogin.commands.SetSpawn;
import me.LanteLin.SimpleLogin.commands.SimpleLogin;
import me.LanteLin.SimpleLogin.commands.Spawn;
import me.LanteLin.SimpleLogin.eventsCancel.Crafting;
import me.LanteLin.SimpleLogin.eventsCancel.Hunger;
import me.LanteLin.SimpleLogin.eventsCancel.ItemDrop;
import me.LanteLin.SimpleLogin.eventsCancel.ItemPickup;
import me.LanteLin.SimpleLogin.joinEvents.FireworkEvent;
import me.LanteLin.SimpleLogin.joinEvents.InventoryClearEvent;
import me.LanteLin.SimpleLogin.joinEvents.JoinCommandEvent;
import me.LanteLin.SimpleLogin.joinEvents.JoinMessage;
import me.LanteLin.SimpleLogin.joinEvents.JoinMessageCancel;
import me.LanteLin.SimpleLogin.joinEvents.MOTDEvent;
import me.LanteLin.SimpleLogin.joinEvents.PotionClearEvent;
import me.LanteLin.SimpleLogin.joinEvents.SoundEvent;
import me.LanteLin.SimpleLogin.joinEvents.StatEvent;
import me.LanteLin.SimpleLogin.joinEvents.TitleEvent;
import me.LanteLin.SimpleLogin.menus.CheckUI;
import me.LanteLin.SimpleLogin.menus.ClickEvents;
import me.LanteLin.SimpleLogin.quit.QuitListener;
import me.LanteLin.SimpleLogin.quitEvents.QuitCommandEvent;
import me.LanteLin.SimpleLogin.quitEvents.QuitMessage;
import me.LanteLin.SimpleLogin.quitEvents.QuitMessageCancel;
import me.LanteLin.SimpleLogin.quitEvents.QuitSounds;

import org.bstats.bukkit.Metrics;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {

	 // Runs before any listener is built, so the config they read on their first event already
	 // holds the bundled defaults; an existing config.yml is left as it is.
	 saveDefaultConfig();
	 
     // Identifier passed to the bStats Metrics constructor, which is called only for its side
     // effect; the Metrics object is not kept.
     int pluginId = 7696;
     new Metrics(this, pluginId);

	getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "-----------------------------------");
	getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "SimleLogin: Enabled");
	// Author and version come from plugin.yml through getDescription, so this banner follows that
	// file.
	getServer().getConsoleSender().sendMessage(ChatColor.GREEN + " - Author: " + getDescription().getAuthors());
	getServer().getConsoleSender().sendMessage(ChatColor.GREEN + " - Version: " + getDescription().getVersion());
	getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "-----------------------------------");

    	// Built only for their side effects: each shown constructor stores the plugin and
    	// registers itself as a command executor or event listener.
    	new SimpleLogin(this);
    	new Reload(this);
    	new SetSpawn(this);
    	new Spawn(this);
    	new FireworkEvent(this);
		new MOTDEvent(this);
		new SoundEvent(this);
		new TitleEvent(this);
		new JoinMessage(this);
		new QuitMessage(this);
    		new QuitMessageCancel(this);
    		new QuitListener(this);
    		new JoinMessageCancel(this);
    		new InventoryClearEvent(this);
    		new StatEvent(this);
    		new JoinCommandEvent(this);
    		new QuitCommandEvent(this);
    		new Crafting(this);
    		new Hunger(this);
    		new ItemDrop(this);
    		new ItemPickup(this);
    		new PotionClearEvent(this);
    		new QuitSounds(this);
    		new ClickEvents(this);
    		CheckUI.initialize();
    }

	@Override
	public void onDisable() {


	getServer().getConsoleSender().sendMessage(ChatColor.RED + "-----------------------------------");
	getServer().getConsoleSender().sendMessage(ChatColor.RED + "SimleLogin: Disabled");
	// Unlike onEnable, the author and version here are literal text, so they do not follow
	// plugin.yml.
	getServer().getConsoleSender().sendMessage(ChatColor.RED + " - Author: PluginDev");
	getServer().getConsoleSender().sendMessage(ChatColor.RED + " - Version: v2.0.4");
	getServer().getConsoleSender().sendMessage(ChatColor.RED + "-----------------------------------");

	}
}
