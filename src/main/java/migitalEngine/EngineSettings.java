package migitalEngine;

public final class EngineSettings {
    /** 1 makes switchScreen show the main menu; nothing sets it. */
    public static int screenMode = 0;
}
