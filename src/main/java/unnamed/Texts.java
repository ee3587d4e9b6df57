package unnamed;

/**
 * Menu entries, in the order MainMenuCanvas maps to its actions, and the team names, in the
 * numbering of the team image files.
 */
public final class Texts {
	public static String[] menuItems = {"Play", "Settings", "Resume", "Help", "Permissions", "Exit"};
	public static String[] teamNames = {"Argentina", "Brazil", "England", "France", "Germany",
			"Italy", "Spain", "Netherlands", "Portugal", "Uruguay", "Mexico", "USA", "Japan",
			"Korea", "Australia", "Ghana", "Nigeria", "Cameroon", "Chile", "Denmark"};
}
