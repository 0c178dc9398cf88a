/*
 * Holds the English chat texts and returns one by key through get. Messages.msg calls get first
 * for every player, again for en_US and en_EN, and once more whenever the chosen language yields
 * null or an empty text. That makes these texts the fallback for all other languages. Each text
 * keeps its '&' colour codes, which Messages turns into chat colours only after the lookup.
 */
package me.QuaroLio.Pixelfield.Lang;

public class English {

	private static String nocommand = "No commands /pf";
	private static String perm = "No permissions";
	/**
	 * The %dead% and %killer% markers stay literal here and get returns them unreplaced; &4, &7
	 * and &a&l become dark red, grey and bold green once Messages translates them.
	 */
	private static String kill = "Player &4%dead% &7was killed by &a&l%killer%";
	private static String chooseweapon = "You choose &a%weapon%&7.";
	private static String newversion = "A new version is aviable (&a%version%&7)";
	private static String typeupdate = "Type &c/update&7 to update Pixelfield";
	private static String updated = "Successfully updated";
	private static String pf = "See the help";
	private static String update = "Update the plugin";
	private static String setstart = "Set the start location";
	private static String build = "Go into build-mode";
	private static String startset = "You set the start location";
	private static String buildon = "You are now in build-mode";
	private static String buildoff = "You are no longer in build-mode";
	private static String gold = "Gold";
	private static String typeworld = "Select your world";
	private static String worldset = "You set the world. You can now set the startlocation using &c/setstart";
	private static String worlderror = "This world doesn't excist, please type again. Type &cexit &7to leave the setup";
	private static String leave = "Leave";
	private static String sure = "Sure?";
	private static String protect = "Protect. Leftclick -> Pos1 | Rightclick Pos2";
	private static String help_protect = "Select 2 points to save an area";
	private static String compass = "Radar";
	private static String thankyou = "Thank you for playing with Pixelfield";

	
	
	
	/**
	 * Compares msg against each key in turn with case-sensitive equals, so "Kill" does not match
	 * "kill"; a key not listed returns null, and a null msg throws NullPointerException at the
	 * first equals.
	 */
	public static String get(String msg) {
		if(msg.equals("nocommand"))
			return nocommand;
		if(msg.equals("perm"))
			return perm;
		if(msg.equals("kill"))
			return kill;
		if(msg.equals("chooseweapon"))
			return chooseweapon;
		if(msg.equals("newversion"))
			return newversion;
		if(msg.equals("typeupdate"))
			return typeupdate;
		if(msg.equals("updated"))
			return updated;
		if(msg.equals("pf"))
			return pf;
		if(msg.equals("update"))
			return update;
		if(msg.equals("setstart"))
			return setstart;
		if(msg.equals("build"))
			return build;
		if(msg.equals("startset"))
			return startset;
		if(msg.equals("buildon"))
			return buildon;
		if(msg.equals("buildoff"))
			return buildoff;
		if(msg.equals("gold"))
			return gold;
		if(msg.equals("typeworld"))
			return typeworld;
		if(msg.equals("worldset"))
			return worldset;
		if(msg.equals("worlderror"))
			return worlderror;
		if(msg.equals("leave"))
			return leave;
		if(msg.equals("sure"))
			return sure;
		if(msg.equals("protect"))
			return protect;
		if(msg.equals("help_protect"))
			return help_protect;
		if(msg.equals("compass"))
			return compass;
		if(msg.equals("thankyou"))
			return thankyou;
		return null;
	}

}
