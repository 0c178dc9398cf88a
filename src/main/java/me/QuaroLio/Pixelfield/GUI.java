/*
 * Builds three 9-slot chest menus, one per weapon category, and records which item a player clicks
 * in them. Each open method fills the first slots with items whose display name is the weapon
 * name, then opens the menu for the player. The listener recognises a menu only by its title,
 * underline plus First, Second or Third. It stores the clicked item's display name in the matching
 * Game map under the player's name, and Game.giveItems later passes that name to
 * CSUtility.giveWeapon, so the titles here and the checks in InvKlick must stay in step.
 */
package me.QuaroLio.Pixelfield;

import me.QuaroLio.Pixelfield.Lang.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Dye;

public class GUI implements Listener {
	
	/**
	 * Taken from the static Pixelfield.instance when the listener is constructed; it supplies the
	 * chat prefix in InvKlick.
	 */
	private Pixelfield plugin = Pixelfield.instance;
	
	public GUI(Pixelfield plugin) {
	}



	/**
	 * Fills slots 0 to 3 with four named items and leaves slots 4 to 8 empty; the title must match
	 * the string InvKlick compares against.
	 */
	public static void openFirst(Player p) {
		Inventory inv = Bukkit.createInventory(null, 9, ChatColor.UNDERLINE + "First");
		ItemStack hunting_rifle = new ItemStack(Material.IRON_BARDING);
		ItemStack type95 = new ItemStack(Material.IRON_BARDING);
		ItemStack ak47 = new ItemStack(Material.IRON_BARDING);
		ItemStack gauss = new ItemStack(Material.IRON_BARDING);
		
		// getItemMeta hands back a copy, so each name only takes effect once setItemMeta writes
		// the meta back onto its stack below.
		ItemMeta hunting_riflem = hunting_rifle.getItemMeta();
		ItemMeta type95m = type95.getItemMeta();
		ItemMeta ak47m = ak47.getItemMeta();
		ItemMeta gaussm = gauss.getItemMeta();
		
		hunting_riflem.setDisplayName("Hunting");
		type95m.setDisplayName("Type95");
		ak47m.setDisplayName("Ak-47");
		gaussm.setDisplayName("Gauss");
		
		hunting_rifle.setItemMeta(hunting_riflem);
		type95.setItemMeta(type95m);
		ak47.setItemMeta(ak47m);
		gauss.setItemMeta(gaussm);
		
		
		inv.setItem(0, hunting_rifle);
		inv.setItem(1, type95);
		inv.setItem(2, ak47);
		inv.setItem(3, gauss);
		
		
		p.openInventory(inv);
		
	}
	
	/**
	 * Same layout as openFirst, with five entries in slots 0 to 4. The guns share iron barding and
	 * the riot shield is an iron sword, so only the display name tells the choices apart when
	 * clicked.
	 */
	public static void openSecond(Player p) {
		Inventory inv = Bukkit.createInventory(null, 9, ChatColor.UNDERLINE + "Second");
		ItemStack olympia = new ItemStack(Material.IRON_BARDING);
		ItemStack deagle = new ItemStack(Material.IRON_BARDING);
		ItemStack python = new ItemStack(Material.IRON_BARDING);
		ItemStack carbine = new ItemStack(Material.IRON_BARDING);
		ItemStack riotshield = new ItemStack(Material.IRON_SWORD);
		
		ItemMeta olympiam = olympia.getItemMeta();
		ItemMeta deaglem = deagle.getItemMeta();
		ItemMeta pythonm = python.getItemMeta();
		ItemMeta carbinem = carbine.getItemMeta();
		ItemMeta riotshieldm = riotshield.getItemMeta();
		
		olympiam.setDisplayName("Olympia");
		deaglem.setDisplayName("Deagle");
		pythonm.setDisplayName("Python");
		carbinem.setDisplayName("Carbine");
		riotshieldm.setDisplayName("Riotshield");
		
		olympia.setItemMeta(olympiam);
		deagle.setItemMeta(deaglem);
		python.setItemMeta(pythonm);
		carbine.setItemMeta(carbinem);
		riotshield.setItemMeta(riotshieldm);

		inv.setItem(0, olympia);
		inv.setItem(1, deagle);
		inv.setItem(2, python);
		inv.setItem(3, carbine);
		inv.setItem(4, riotshield);

		
		p.openInventory(inv);

	}
	
	/**
	 * Slots 0 to 4 mix several item types; a click records the display name, not the material.
	 */
	public static void openThird(Player p) {
		Inventory inv = Bukkit.createInventory(null, 9, ChatColor.UNDERLINE + "Third");
		ItemStack putty = new ItemStack(Material.REDSTONE_COMPARATOR);
		ItemStack bazooka = new ItemStack(Material.IRON_BARDING);
		ItemStack flashbang = new ItemStack(Material.INK_SACK);
		ItemStack toaster = new ItemStack(Material.POWERED_MINECART);
		ItemStack cocopops = new ItemStack(Material.COCOA);
		
		ItemMeta puttym = putty.getItemMeta();
		ItemMeta bazookam = bazooka.getItemMeta();
		ItemMeta flashbangm = flashbang.getItemMeta();
		ItemMeta toasterm = toaster.getItemMeta();
		ItemMeta cocopopsm = cocopops.getItemMeta();

		// The gray Dye data makes the ink-sack item show as gray dye; it is set on the stack
		// before the meta is written back.
		Dye flashbangd = new Dye();
		flashbangd.setColor(DyeColor.GRAY);
		
		flashbang.setData(flashbangd);
		
		puttym.setDisplayName("Putty");
		bazookam.setDisplayName("Bazooka");
		flashbangm.setDisplayName("Flashbang");
		toasterm.setDisplayName("Toaster");
		cocopopsm.setDisplayName("Cocopops");

		
		putty.setItemMeta(puttym);
		bazooka.setItemMeta(bazookam);
		flashbang.setItemMeta(flashbangm);
		toaster.setItemMeta(toasterm);
		cocopops.setItemMeta(cocopopsm);

		inv.setItem(0, putty);
		inv.setItem(1, bazooka);
		inv.setItem(2, flashbang);
		inv.setItem(3, toaster);
		inv.setItem(4, cocopops);
		
		p.openInventory(inv);

	}
	

	
	/**
	 * Runs at HIGH priority for every inventory click on the server, so the title check comes
	 * first to ignore unrelated inventories. getName() returns the title including its color code,
	 * which is why each comparison prefixes ChatColor.UNDERLINE.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void InvKlick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		String inv = e.getInventory().getName();
		
		
		if (!inv.equals(ChatColor.UNDERLINE + "First") && !inv.equals(ChatColor.UNDERLINE + "Second") && !inv.equals(ChatColor.UNDERLINE + "Third")) {
			return;
		} else { 
		
		// empty slots, unnamed items and the own inventory's items carry no weapon name
		if (e.getRawSlot() >= e.getInventory().getSize() || e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
			return;
		}
		
		// Past the title check exactly one of these three branches matches, so one map gets the
		// name; put replaces any earlier choice for the same player name in that category.
		if (inv.equalsIgnoreCase(ChatColor.UNDERLINE + "First")) {
			String weapon = e.getCurrentItem().getItemMeta().getDisplayName();
			Game.first.put(p.getName(), weapon);
		}
		if (inv.equalsIgnoreCase(ChatColor.UNDERLINE + "Second")) {
			String weapon = e.getCurrentItem().getItemMeta().getDisplayName();
			Game.second.put(p.getName(), weapon);
		}
		if (inv.equalsIgnoreCase(ChatColor.UNDERLINE + "Third")) {
			String weapon = e.getCurrentItem().getItemMeta().getDisplayName();
			Game.third.put(p.getName(), weapon);
		}
			// The confirmation text comes from the player's language file. %weapon% becomes the
			// display name and &-codes become color codes before the prefix is added.
			String message = Messages.msg(p, "chooseweapon");
			message = message.replace("%weapon%", e.getCurrentItem().getItemMeta().getDisplayName());
			message = ChatColor.translateAlternateColorCodes('&', message);
			p.sendMessage(plugin.prefix + message);
			
			// Re-equips the player at once so the new choice takes effect: resetPlayer clears the
			// inventory and calls giveItems, which reads the updated map.
			Game.resetPlayer(p);
			
		
		// Cancelling the click stops the menu item from being taken into the player's inventory.
		p.closeInventory();
		e.setCancelled(true);
			
			
	}
	

	
	}
}
