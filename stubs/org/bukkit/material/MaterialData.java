package org.bukkit.material;

/** Stand-in for Bukkit's MaterialData: the extra data of an item, such as a dye's colour. */
public class MaterialData {
}
