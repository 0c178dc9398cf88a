/*
 * Supplies the French chat texts that Messages.msg selects for players whose language is fr_FR,
 * looked up by the same keys as the English texts. Messages replaces a null or empty result with
 * English and then converts the '&' colour codes, so a blank entry here shows the English text
 * rather than an empty chat line.
 */
package me.QuaroLio.Pixelfield.Lang;

/**
 * French texts under the same keys as English. A key missing here resolves to null, and Messages
 * then shows the English text instead, as it does for an empty text.
 */
public class French {

	private static String nocommand = "Pas de commande /pf";
	/**
	 * Left empty, so a fr_FR player asking for "perm" gets the English "No permissions" after the
	 * fallback in Messages.
	 */
	private static String perm = "";
	/**
	 * Uses %dead% and %killer% like the English text but drops the leading player word; get passes
	 * both markers through untouched.
	 */
	private static String kill = "&4%dead% &7est mort a cause de &a&l%killer%";
	private static String chooseweapon = "vous choisissez &a%weapon%&7.";
	private static String newversion = "Nouvelle version disponible (&a%version%&7)";
	private static String typeupdate = "Type &c/update&7 de Pixelfield";
	/**
	 * Same text as the English entry, so French and English players see identical output for this
	 * key.
	 */
	private static String updated = "Successfully updated";
	private static String pf = "Regarde dans l'aide";
	private static String update = "Mise a jour du plugin";
	private static String setstart = "Sauvegarde du point de depart";
	private static String build = "Devenir constructeur";
	private static String startset = "Position de depart sauvegarder";
	private static String buildon = "Tu est en mode construction";
	private static String buildoff = "Tu n'est pas en mode construction";
	private static String gold = "Or";
	private static String typeworld = "Sélectionner le monde";
	private static String worldset = "Tu a sauvegarder le monde utilise &c/setstart pour definir le point de depart";
	private static String worlderror = "Se monde n'existe pas re essaye. &cexit &7pour quitter la creation";
	private static String leave = "Quitte";
	private static String sure = "Tu est sur ?";
	private static String protect = "Proteger : clique gauche -> Position 1 | Clique droit Position 2";
	private static String help_protect = "Selection 2 points pour proteger l'arene";
	private static String compass = "GPS";
	private static String thankyou = "Merci joué avec Pixelfield";

	
	
	
	/**
	 * Walks the keys in a fixed order with case-sensitive equals and returns the first match. Each
	 * key appears once, so the order does not change the result. An unknown key yields null, and a
	 * null msg throws NullPointerException at the first comparison.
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
