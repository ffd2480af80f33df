package me.LanteLin.SimpleLogin.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Colour codes and the menu items of the check GUI.
 */
public class Utils {

	/**
	 * Turns '&' colour codes, such as "&a", into Minecraft's own.
	 */
	public static String chat(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}

	public static ItemStack createItem(Inventory inv, int materialId, int amount, int invSlot, String displayName,
			String... loreString) {
		return createItemByte(inv, materialId, 0, amount, invSlot, displayName, loreString);
	}

	public static ItemStack createItemString(Inventory inv, int materialId, int amount, int invSlot,
			String displayName, List<String> loreString) {
		return createItemByte(inv, materialId, 0, amount, invSlot, displayName, loreString.toArray(new String[0]));
	}

	/**
	 * Puts the item with that legacy id and data value into the slot, with its name and lore coloured.
	 */
	@SuppressWarnings("deprecation")
	public static ItemStack createItemByte(Inventory inv, int materialId, int byteId, int amount, int invSlot,
			String displayName, String... loreString) {
		ItemStack item = new ItemStack(Material.getMaterial(materialId), amount, (short) byteId);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(chat(displayName));
		List<String> lore = new ArrayList<String>();
		for (String s : loreString) {
			lore.add(chat(s));
		}
		meta.setLore(lore);
		item.setItemMeta(meta);
		inv.setItem(invSlot, item);
		return item;
	}
}
