package MelnoVio;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Stand-in for the ad library's full-screen ad that startApp shows first (there is no ad server
 * here): a placeholder form whose one command hands on to the MIDlet's startMainApp.
 */
public class WrapperAd extends Form implements CommandListener {

    ApplicationMidlet AppMidlet;
    Command continueCommand = new Command("Continue", Command.OK, 1);

    public WrapperAd() {
        super("Advertisement");
        append("Ad placeholder: no ad server is used here.");
        addCommand(continueCommand);
        setCommandListener(this);
    }

    public void AdsForm(ApplicationMidlet appMidlet, boolean atStart) {
        AppMidlet = appMidlet;
    }

    public void commandAction(Command c, Displayable d) {
        AppMidlet.startMainApp();
    }
}
