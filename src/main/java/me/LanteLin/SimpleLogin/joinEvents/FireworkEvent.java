/*
 * On each join, while fireworkJoin is true, spawns a firework at the player's position carrying
 * one large aqua ball that fades to white, with power 1. The constructor registers the listener,
 * so creating one instance switches it on. The flag is read per join, so a changed config applies
 * to the next join.
 */
package me.LanteLin.SimpleLogin.joinEvents;

import me.LanteLin.SimpleLogin.Main;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Launches a firework at the joining player when fireworkJoin is true.
 */
public class FireworkEvent implements Listener {

	private static Main plugin;

	public FireworkEvent(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * HIGH runs after the LOW and NORMAL handlers of the same join event.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		if (plugin.getConfig().getBoolean("fireworkJoin")) {
			// Spawned at the player's current location, which the tests see as the world spawn
			// 0.5, 64, 0.5 for a fresh player.
			Firework fw = p.getWorld().spawn(p.getLocation(), Firework.class);
			FireworkMeta meta = fw.getFireworkMeta();
			meta.addEffect(FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).withColor(Color.AQUA)
					.withFade(Color.WHITE).build());
			meta.setPower(1);
			fw.setFireworkMeta(meta);
		}
	}
}
