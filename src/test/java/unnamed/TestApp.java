package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import migitalEngine.EngineMidlet;

/**
 * Starts the app the way the host does and drives it as a user would: keys to the current
 * canvas, commands to the current screen.
 */
final class TestApp {

	static void start() {
		org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "migitalEngine.EngineMidlet"});
		waitFor("the first screen", () -> EngineMidlet.instance != null && current() != null);
	}

	/** Starts the app, answers the note with Skip and Yes, and waits through the splash. */
	static MainMenuCanvas startToMenu() {
		start();
		command("Skip");
		command("Yes");
		return waitFor(MainMenuCanvas.class);
	}

	static Displayable current() {
		return EngineMidlet.instance.display.getCurrent();
	}

	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what + ", showing " + current(), System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static <T> T waitFor(Class<T> type) {
		waitFor(type.getSimpleName(), () -> type.isInstance(current()));
		return type.cast(current());
	}

	static void keys(int... codes) {
		Displayable screen = current();
		for (int code : codes) {
			call(screen, screen.getClass(), "keyPressed", code);
		}
	}

	/** Moves the main menu down to the entry. */
	static ScrollList moveTo(int index) {
		ScrollList list = (ScrollList) field(waitFor(MainMenuCanvas.class), "menu");
		for (int i = 0; i < 10 && list.selectedIndex != index; i++) {
			keys(-2);
		}
		return list;
	}

	static void openEntry(int index) {
		moveTo(index);
		keys(-5);
	}

	/** Waits for a screen with that command and fires it, as its soft key would. */
	static void command(String label) {
		Object[] found = new Object[2];
		waitFor("a screen with " + label, () -> (found[1] = find((Displayable) (found[0] = current()), label)) != null);
		Displayable screen = (Displayable) found[0];
		CommandListener listener = (CommandListener) call(screen, Displayable.class, "getCommandListener");
		listener.commandAction((Command) found[1], screen);
	}

	private static Command find(Displayable screen, String label) {
		Vector commands = new Vector((Vector) call(screen, Displayable.class, "getCommands"));
		if (screen instanceof List) {
			commands.addElement(field(screen, "selCommand"));
		}
		for (Object command : commands) {
			if (command != null && ((Command) command).getLabel().equals(label)) {
				return (Command) command;
			}
		}
		return null;
	}

	/** Selects a list entry the way the list's select key does. */
	static void choose(int index) {
		((List) current()).setSelectedIndex(index, true);
		command("Select");
	}

	static Object field(Object owner, String name) {
		for (Class type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	private static Object call(Object owner, Class type, String name, Object... args) {
		try {
			Method method = args.length == 0 ? type.getDeclaredMethod(name) : type.getMethod(name, int.class);
			method.setAccessible(true);
			return method.invoke(owner, args);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
