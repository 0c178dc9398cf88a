package me.QuaroLio.Pixelfield.Lang;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Messages {
	
	/**
	 * Unknown language codes get English. A key missing or empty in the chosen language also falls
	 * back to English.
	 */
	public static String msg(Player p, String msg) {
		String message = null;
		
		
		
		
		String language = PlayerLanguage.getLanguage(p);
		
		message = English.get(msg);
		
		if(language.equals("en_US"))
			message = English.get(msg);
		
		if(language.equals("en_EN"))
			message = English.get(msg);
		
		if(language.equals("fr_FR"))
			message = French.get(msg);
		
		if(language.equals("de_DE"))
			message = German.get(msg);
		

		
		if(message == null || message.isEmpty())
			message = English.get(msg);
		
		message = ChatColor.translateAlternateColorCodes('&', message);
		
		return message;
		
		
	}

}
