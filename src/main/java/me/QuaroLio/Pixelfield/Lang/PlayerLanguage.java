package me.QuaroLio.Pixelfield.Lang;

import org.bukkit.entity.Player;

/**
 * The client's language, such as de_DE. The API of this server version has no getter for it, so it
 * is read from the server's own player object (getHandle()) and its locale field.
 */
public class PlayerLanguage {

	public static String getLanguage(Player p) {
		try {
			Object handle = p.getClass().getMethod("getHandle").invoke(p);
			return (String) handle.getClass().getField("locale").get(handle);
		} catch (Exception e) {
			return "en_US";
		}
	}
}
