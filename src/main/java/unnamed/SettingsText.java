package unnamed;

/**
 * Row 0 is sound and row 1 vibration.
 */
public final class SettingsText {
	public static String[] onLabels = {"Sound On", "Vibration On"};
	public static String[] offLabels = {"Sound Off", "Vibration Off"};
}
