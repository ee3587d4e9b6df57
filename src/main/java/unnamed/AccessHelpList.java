/*
 * Shows a list of four handset platforms and, on Select, fills the shared instruction text box
 * with that platform's steps for granting network access, then displays it. optionNames and
 * helpTexts are parallel arrays, so a list row, its title and its help text share one index. Skip
 * follows the settings notice's two-step rule, kept in the static SettingsNoticeList.noteShown
 * flag.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import migitalEngine.EngineMidlet;
import migitalEngine.EngineStarter;

public final class AccessHelpList extends List implements CommandListener {

	private Command selectCommand;
	private Command skipCommand;
	private HandsetInstructionBox textBox;
	private EngineMidlet midlet;
	private String[] optionNames;
	private String[] helpTexts;
	/**
	 * These help strings are instance field initializers, so they are already set when the
	 * constructor body builds helpTexts from them.
	 */
	private String series40Help=
	"Go to Menu -> Apps/Applications -> Games/Collections -> Highlight over the 'Application Name'! \n OR" +
	" Go to Menu -> Gallery-> Highlight over the 'Application Name'! \n" +
	"Select 'Options' -> 'Application access'. Select 'Communication' -> Select 'Network Access'. \n Set the settings" +
	" to 'Always  allowed'! \n" +
	" \n ";

	private String s60ThirdEditionHelp=
	"*Go to Applications/Installed Applications -> Application Manager. Select the desired Application \n " +
	"Select 'Options' ->  'Open/Suite Settings'!\nSelect 'Network Access'. Set the settings to 'Always   allowed'! \n " +
	" \n ";

	private String s60FifthEditionHelp=
	"*Go to Settings -> Application Manager -> Installed Apps -> Select the desired Application \n Select 'Options' ->  " +
	"'Suite Settings/Open'!\nSelect 'Network Access'. Set the settings to 'Always   allowed'! \n " +
	" \n ";

	private String s60FirstEditionHelp=
	"*Go to Menu -> Tools -> Manager. Select the desired Application \n Select 'Options' ->  'Suite Settings'!" +
	"\nSelect 'Network Access'. Set the settings to 'Always   allowed'! \n " +
	" \n ";
	
	AccessHelpList(EngineMidlet midlet,SettingsNoticeList accessList,HandsetInstructionBox textBox)
	{  
	  super("Application Access For Nokia", List.IMPLICIT);
	  optionNames = new String [] {"Series 40", "S60 1st Edition", "S60 3rd Edition","S60 5th Edition"};
	  // The order must match optionNames, so index 1 holds the 1st Edition text even though the
	  // fields are declared in another order.
	  helpTexts = new String [] {series40Help, s60FirstEditionHelp, s60ThirdEditionHelp,s60FifthEditionHelp};
	  this.midlet=midlet;
	  this.textBox = textBox;
	  for (byte i = 0; i < optionNames.length; i++) {
		  this.append(optionNames[i], null);
	  }   
	  selectCommand= new Command("Select", Command.OK, 1);
	  skipCommand= new Command("Skip", Command.BACK, 2);
	  // setSelectCommand replaces the implicit list's default select command, so choosing a row
	  // reaches commandAction as selectCommand.
	  this.setSelectCommand(selectCommand);
	  this.addCommand(skipCommand);
	  this.setCommandListener(this);
	}

	
	public final void commandAction(Command c,Displayable d){
		if(c==selectCommand){
			int selid = this.getSelectedIndex();
			// Only indexes 0 to 3 act. Any other value, such as -1 when nothing is selected, falls
			// through the switch with no effect.
			switch (selid) {
			case 0:
			case 1:
			case 2:
			case 3:
				System.out.println(helpTexts[selid]);
				// The maximum size is set before the text because a TextBox rejects a string
				// longer than its current maximum. Sizing it to the exact length lets each help
				// text fit.
				textBox.setMaxSize(helpTexts[selid].length());
				textBox.setTitle(optionNames[selid]);
				textBox.setString(helpTexts[selid]);
				midlet.display.setCurrent(textBox);
			}
		}
		else if(c==skipCommand){
			if(c==skipCommand){
				
			 // The first Skip shows the retry prompt and marks the note shown. Later Skips
			 // continue launch, the same rule as the list's Skip.
			 if(SettingsNoticeList.noteShown){
				 EngineMidlet.instance.continueLaunch();
					EngineStarter.start();
			 }
			
			 else{
					EngineMidlet.instance.settingsNotice.showRetryPrompt();
					SettingsNoticeList.noteShown = true;
			 }

			}
		}
	}
}
