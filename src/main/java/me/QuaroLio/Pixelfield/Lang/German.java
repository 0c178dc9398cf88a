/*
 * Provides the German chat texts that Messages.msg picks when a player's language is de_DE, keyed
 * exactly like the English and French classes. get returns the raw string with its '&' colour
 * codes. Messages replaces a null or empty result with the English text and converts the codes
 * afterwards.
 */
package me.QuaroLio.Pixelfield.Lang;

public class German {

	private static String nocommand = "Keine Kommandos /pf";
	private static String perm = "Keine Rechte";
	/**
	 * Ends with &r&7 after the killer name: &r clears the bold green set by &a&l, and &7 restores
	 * grey for the trailing verb. The English text does not need this because the name comes last.
	 */
	private static String kill = "Spieler &4%dead% &7wurde von &a&l%killer% &r&7umgebracht";
	private static String chooseweapon = "Du hast jetzt &a%weapon%&7.";
	private static String newversion = "Es gibt eine neue Version (&a%version%&7)";
	private static String typeupdate = "Schreibe &c/update&7 um Pixelfield zu aktualisieren";
	private static String updated = "Erfolgreich aktualisiert";
	private static String pf = "Schaue dir die Hilfe an";
	private static String update = "Aktualisiere das Plugin";
	private static String setstart = "Setze den Start-Punkt";
	private static String build = "Gehe in den Bau-Modus";
	private static String startset = "Du hast den Startpunkt gesetzt";
	private static String buildon = "Du bist im Bau-Modus";
	private static String buildoff = "Du bist nicht mehr im Bau-Modus";
	private static String gold = "Gold";
	private static String typeworld = "Setze die Welt";
	/**
	 * Adds &7 after the command, so the rest of the sentence returns to grey instead of staying
	 * red as in the English text.
	 */
	private static String worldset = "Du hast die Welt gesetzt. Du kannst jetzt den Startpunkt mit &c/setstart &7setzen";
	private static String worlderror = "Diese Welt gibt es nicht, bitte versuche es erneut. Schreibe &cexit &7um das Aufsetzen des Plugins zu unterbrechen";
	private static String leave = "Verlassen";
	private static String sure = "Sicher?";
	private static String protect = "Schuetzen. Linksklick -> Pos1 | Rechtsklick Pos2";
	private static String help_protect = "Waehle 2 Punkte aus um einen Bereich zu sichern";
	private static String compass = "Radar";
	private static String thankyou = "Danke, dass du mit Pixelfield spielst.";

	
	
	
	/**
	 * Checks msg against every key in a fixed order using case-sensitive equals; unknown keys
	 * return null, and a null msg throws NullPointerException at the first comparison.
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
