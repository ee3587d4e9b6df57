/*
 * Read-only text box that shows one handset's permission steps, which SettingsNoticeList fills in
 * before showing it. Its Skip command brings up the see-the-note-again prompt while the static
 * SettingsNoticeList.noteShown flag is false. Once the flag is set, Skip continues the engine
 * launch instead.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import migitalEngine.EngineMidlet;
import migitalEngine.EngineStarter;

public final class HandsetInstructionBox extends TextBox implements CommandListener {
    private Command skipCommand = new Command("Skip", Command.BACK, 1);

    public HandsetInstructionBox(EngineMidlet midlet) {
        // Starts with a 20-character limit; SettingsNoticeList raises it with setMaxSize before it
        // sets the longer instruction text.
        super("Text title", "text", 20, TextField.UNEDITABLE);
        this.addCommand(this.skipCommand);
        this.setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        System.out.println("In command action");
        if (command == this.skipCommand) {
            // noteShown is shared with SettingsNoticeList, so the prompt only appears while
            // neither screen has set the flag yet.
            if (!SettingsNoticeList.noteShown) {
                EngineMidlet.instance.settingsNotice.showRetryPrompt();
                SettingsNoticeList.noteShown = true;
            } else {
                EngineMidlet.instance.continueLaunch();
                EngineStarter.start();
            }
        }

    }
}
