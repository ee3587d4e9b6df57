/*
 * Takes the user through a permission note before the engine starts: a note form with Next and
 * Skip, then a list of handset brands, then a text box with that brand's steps. commandAction is
 * the one listener for the forms and the list. It tells commands apart by identity with the
 * fields, which are replaced each time a screen is built. The static noteShown flag, shared with
 * HandsetInstructionBox, makes the first Skip show a see-again prompt. Later Skip, Yes or No
 * continue into EngineMidlet.continueLaunch and EngineStarter.start.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import migitalEngine.EngineMidlet;
import migitalEngine.EngineStarter;

public final class SettingsNoticeList extends List implements CommandListener {
    private String noteText = "In Order to optimize the Perfomance of the Application, you need to set the Authorization Rights of the Application in the Phone. \n\nPlease select your Handset Brand on the Next Screen to check the Settings Details..";
    private String retryPrompt = "Do you want to see\nThis Note again ?";
    /**
     * Indexed like handsetBrands; slot 0 is empty because the first brand opens AccessHelpList
     * instead.
     */
    private String[] handsetInstructions = new String[]{"",
            "Select Menu->File Manager->Applications -> Highlight over the 'Application Name'! \n 1.Select 'More' -> 'Permissions'-> 'Read user data'. Set the settings to 'Never Ask'!\n2. Select 'More' -> 'Permissions'. Select 'Write user Data'.  Set the settings to 'Never Ask'!\nSelect 'More' -> 'Internet Access'. Set the settings to 'Never Ask'! ",
            "Go to Menu -> Installed Applications -> Application Manager. Select the desired Application \n Select 'Options' ->  'Open/Suite Settings'!\n1.Select 'Read user data'. Set the settings to 'Always  allowed'! \n 2.Select 'Edit user data'. Set the settings to 'Always   allowed'! \n Select 'Network Access'. Set the settings to 'Always   allowed'! \n  \n ",
            "Go to Menu -> Multimedia -> Games & Apps. - > Games/Apps-> Select the desired Application \n Select 'Option' ->  'Settings'!\nSelect 'Network Access'. Set the settings to 'Allow'! \n  \n 2.Select 'Read user data'. Set the settings to 'Allow'! \n 3.Select 'Edit user data'. Set the settings to 'Allow'! \n "};
    private String[] handsetBrands = new String[]{"Nokia", "Sony Ericsson", "Samsung", "LG"};
    private Command selectCommand;
    private Command skipCommand;
    private Command nextCommand;
    private Command noCommand;
    /**
     * Static and public, so HandsetInstructionBox's Skip reads and sets the same flag.
     */
    public static boolean noteShown = false;
    private HandsetInstructionBox handsetInstructionBox;
    private EngineMidlet midlet;
    /**
     * Ensures the brand items and list commands are added only once.
     */
    private boolean brandListBuilt = false;
    private Form settingsForm;

    public SettingsNoticeList(EngineMidlet midlet) {
        // With an IMPLICIT list, choosing an item fires the select command.
        super("Please Note Application Settings For Your", List.IMPLICIT);
        this.midlet = midlet;
        // One instruction box is made up front and reused for every brand.
        this.handsetInstructionBox = new HandsetInstructionBox(this.midlet);
        this.showNote();
    }

    private void showNote() {
        // Each call builds a new form and new Next and Skip commands that replace the earlier
        // ones, so only the latest screen's commands match in commandAction.
        this.settingsForm = new Form("Application Settings");
        this.nextCommand = new Command("Next", Command.OK, 1);
        this.skipCommand = new Command("Skip", Command.BACK, 2);
        this.settingsForm.addCommand(this.nextCommand);
        this.settingsForm.addCommand(this.skipCommand);
        this.settingsForm.append(this.noteText);
        this.settingsForm.setCommandListener(this);
        this.midlet.showScreen(this.settingsForm);
    }

    public final void showRetryPrompt() {
        noteShown = true;
        this.settingsForm = new Form("");
        // Yes is stored in skipCommand, so it takes the skip branch; noteShown is already true
        // there, so it continues the launch.
        this.skipCommand = new Command("Yes", Command.OK, 5);
        this.noCommand = new Command("No", Command.BACK, 2);
        this.settingsForm.addCommand(this.noCommand);
        this.settingsForm.addCommand(this.skipCommand);
        this.settingsForm.append(this.retryPrompt);
        this.settingsForm.setCommandListener(this);
        this.midlet.showScreen(this.settingsForm);
    }

    /**
     * Puts an empty form on screen in place of the note screens before the launch steps run.
     */
    private void showBlankForm() {
        Form form = new Form("");
        this.midlet.showScreen(form);
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Checked first: commands not made yet are null too.
        if (command == null) {
            this.showNote();
        } else if (command == this.selectCommand) {
            int selectedIndex = this.getSelectedIndex();
            // Index 0 opens an AccessHelpList; indices 1 to 3 fill the shared box with that
            // brand's title and text.
            switch (selectedIndex) {
                case 0:
                    AccessHelpList accessHelp = new AccessHelpList(this.midlet, this, this.handsetInstructionBox);
                    this.midlet.showScreen(accessHelp);
                    return;
                case 1:
                case 2:
                case 3:
                    this.handsetInstructionBox.setTitle(this.handsetBrands[selectedIndex]);
                    // The box was built with a 20-character limit, and TextBox.setString throws
                    // when text is longer than the maximum, so the limit is raised first.
                    this.handsetInstructionBox.setMaxSize(this.handsetInstructions[selectedIndex].length());
                    this.handsetInstructionBox.setString(this.handsetInstructions[selectedIndex]);
                    this.midlet.showScreen(this.handsetInstructionBox);
                    break;
                default:
                    break;
            }
        } else if (command == this.skipCommand) {
            // On the first Skip, the user is asked whether to see the note again instead of the
            // launch going ahead.
            if (!noteShown) {
                this.showRetryPrompt();
                noteShown = true;
                return;
            }

            this.showBlankForm();
            EngineMidlet.instance.continueLaunch();
            EngineStarter.start();
        } else if (command == this.nextCommand) {
            // Once noteShown is set, Next does nothing.
            if (!noteShown) {
                System.out.println("HandsetList statrt $%$$$$$$$$$$$$$$$$$$$$$$");
                if (!this.brandListBuilt) {
                    for (byte index = 0; index < this.handsetBrands.length; ++index) {
                        this.append(this.handsetBrands[index], null);
                    }

                    this.selectCommand = new Command("Select", Command.OK, 5);
                    this.skipCommand = new Command("Skip", Command.BACK, 2);
                    this.removeCommand(this.selectCommand);
                    this.removeCommand(this.skipCommand);
                    // Replaces the list's default select command, so that choosing an item arrives
                    // as selectCommand and matches the identity check above.
                    this.setSelectCommand(this.selectCommand);
                    this.addCommand(this.skipCommand);
                    this.setCommandListener(this);
                    this.brandListBuilt = true;
                    this.midlet.showScreen(this);
                    return;
                }

                this.midlet.showScreen(this);
            }
        } else if (command == this.noCommand) {
            // No records the choice through the midlet and then continues the same launch path as
            // Skip.
            EngineMidlet.instance.rememberNoteChoice();
            this.showBlankForm();
            EngineMidlet.instance.continueLaunch();
            EngineStarter.start();
        }

    }
}
