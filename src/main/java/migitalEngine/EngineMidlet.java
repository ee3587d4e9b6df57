package migitalEngine;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.AppController;
import unnamed.SettingsNoticeList;

/**
 * The app's start: shows the permission note, or goes straight to the splash once the user
 * answered "No" to seeing the note again.
 */
public class EngineMidlet extends MIDlet {
    public static EngineMidlet instance;
    public Display display;
    public SettingsNoticeList settingsNotice;
    static AppController controller;
    /** Holds one record once the user chose not to see the note again. */
    private static final String noteStoreName = "noteChoice";

    protected void startApp() {
        // A resume after pause finds the display set and changes nothing.
        if (this.display != null) {
            return;
        }
        instance = this;
        this.display = Display.getDisplay(this);
        if (noteRecords() > 0) {
            this.continueLaunch();
            EngineStarter.start();
        } else {
            this.settingsNotice = new SettingsNoticeList(this);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void showScreen(Displayable d) {
        this.display.setCurrent(d);
    }

    public static void setScreen(Displayable d) {
        instance.showScreen(d);
    }

    /**
     * The first call builds the controller, which shows the splash; later calls go back to the
     * screen the note was opened from.
     */
    public void continueLaunch() {
        if (controller == null) {
            controller = new AppController(this);
        } else {
            controller.switchScreen();
        }
    }

    public void rememberNoteChoice() {
        try {
            RecordStore store = RecordStore.openRecordStore(noteStoreName, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(new byte[] {1}, 0, 1);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("" + e);
        }
    }

    private static int noteRecords() {
        try {
            RecordStore store = RecordStore.openRecordStore(noteStoreName, true);
            int records = store.getNumRecords();
            store.closeRecordStore();
            return records;
        } catch (Exception e) {
            System.out.println("" + e);
            return 0;
        }
    }

    /**
     * Opens the permission note again; its end comes back to the given canvas.
     */
    public static void launchFromCanvas(Canvas canvas) {
        BaseController.currentScreen = canvas;
        if (instance.settingsNotice == null) {
            instance.settingsNotice = new SettingsNoticeList(instance);
        }
        instance.settingsNotice.commandAction(null, canvas);
    }
}
