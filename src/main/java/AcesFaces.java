/*
 * Runs a video poker MIDlet, from startup to saving the player's balance. The first call to
 * startApp starts a thread that shows a loading form with a gauge and reads the balance from the
 * record store. The thread then builds the main menu, the game canvas and the help and about
 * forms, and finally shows a splash canvas that gives way to the menu after four seconds or on any
 * key or pointer press. commandAction routes menu choices. Exit copies the canvas's balance into
 * the static sum and writes it back as record 1 of the "AcesFaces" store, using a three-byte
 * base-100 encoding.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class AcesFaces extends MIDlet implements CommandListener {

    static final boolean REAL_DEVICE = false;
    static final boolean DEBUG = true;

    Display display;
    /**
     * The screen restored by startApp on resume; pauseApp and the splash dismissal keep it up to
     * date.
     */
    Displayable currentDisplayable;
    /**
     * Where Help's Back command returns; only the Help menu branch sets it.
     */
    Displayable previousDisplayable;
    // Player balance, persisted in the record store
    public static int sum;

    // Various application Forms
    Form loadingForm, helpForm, aboutForm, resultForm;
    SplashCanvas splashCanvas;
    AcesFacesCanvas acesFacesCanvas;

    private Thread thread;
    Gauge gauge;
    boolean firstTime;
    Command exitCommand;
    Command backCommand;
    List mainList, levelList;
    /**
     * commandAction relabels index 3 between "Sound on" and "Sound off", so the sound entry must
     * stay at that position.
     */
    String mainStr[] = {"Continue", "New game", "Help", "Sound on", "About"};

    private byte level = 1;

    final String APP_VERSION = "version " + getAppProperty("MIDlet-Version");
    final String APP_NAME = "Aces & Faces";
    final String APP_SPLASH = "/AcesFacesSplash.png";
    final String MAIN_STR = getAppProperty("MIDlet-Description");

    final String ABOUT_STR =
            "Aces & Faces, version 1.0.0" + "\n" +
            "Copyright 2003 Example Soft. All rights reserved. Developed by Sample Studio www.studio.example" + "\n" +
            "Software is provided \"AS IS\" without warranty of any kind. In no event," + 
            " shall we be liable for any claim, damages or other liability.";

    final String HELP_STR =
            "Aces&Faces Poker is played with 52 cards. The jokers and the wild cards don't participate. " +
            "Press '1', '2', '3', '4' or '5' to bet on $1, $2, $3, $4 or $5. " +
            "Press the Fire key to deal. " +
            "Use the Navigation keys to hold/change your cards. " +
            "The pay out table includes the following possibilities: pair-of-Jacks-or-better (1:1), 2-pairs (1:2), " +
            "3-of-a-kind (1:3), straight (1:4), flush (1:5), full house (1:8), 4-of-a-kind (1:25), " +

            "4 jacks/queens/kings (1:40), straight flush (1:50) and four aces (1:80). " +
            "For a detailed tutorial please visit at http://www.studio.example/tutorials/acesfaces.html. " +
            "For further assistance, please send us an email at AcesFaces@studio.example.";

    public AcesFaces() {
    }

    public void commandAction(Command c, Displayable d) {

        if (c == exitCommand) {
                // saveBalance writes the static sum, so the canvas's current balance has to be
                // copied here before saving.
                sum = acesFacesCanvas.sum;
                saveBalance();
                exit();
            }

        // Items are matched by their label text, so the sound item is handled by whichever of its
        // two labels is currently shown.
        if (d == mainList) {

            // call the appropriated display...
            if (mainList.getString(mainList.getSelectedIndex()).equals("New game")) {
                // A new game resets the canvas balance to 1000, whereas Continue resumes the
                // canvas as it stands.
                acesFacesCanvas.init(1000);
                currentDisplayable = acesFacesCanvas;
                display.setCurrent(currentDisplayable);
            } else if (mainList.getString(mainList.getSelectedIndex()).equals("Continue")) {
                currentDisplayable = acesFacesCanvas;
                display.setCurrent(currentDisplayable);
            } else if (mainList.getString(mainList.getSelectedIndex()).equals("Help")) {
                previousDisplayable = mainList;
                currentDisplayable = helpForm;
                display.setCurrent(currentDisplayable);
            } else if (mainList.getString(mainList.getSelectedIndex()).equals("About")) {
                currentDisplayable = aboutForm;
                display.setCurrent(currentDisplayable);
            } else if (mainList.getString(mainList.getSelectedIndex()).equals("Sound on")) {
                // The label names the current state: choosing "Sound on" turns sound off and shows
                // "Sound off", and the next branch reverses this.
                acesFacesCanvas.sound = false;
                mainList.set(3, "Sound off", null);
            } else if (mainList.getString(mainList.getSelectedIndex()).equals("Sound off")) {
                acesFacesCanvas.sound = true;
                mainList.set(3, "Sound on", null);
            }
        } else if (d == helpForm) {
            if (c == backCommand) {
                currentDisplayable = previousDisplayable;
                display.setCurrent(currentDisplayable);
            }
        } else if (d == aboutForm) {
            if (c == backCommand) {
                currentDisplayable = mainList;
                display.setCurrent(currentDisplayable);
            }
        }
    }

    /**
     * Called when the MIDlet is started or resumed.
     */
    public void startApp() {
	
        // display is null on the first start and after destroyApp has cleared it; any other call
        // is a resume.
        if (display == null) {
			// Building the screens on a separate thread lets startApp return while the loading
			// form shows progress.
			thread = new Thread() {
				public void run() {
					try {
						display = Display.getDisplay(AcesFaces.this);

						loadingForm = new Form("Loading...");
						currentDisplayable = loadingForm;
						
						// The gauge runs from 0 to 27. It is set to 1 and 2 early on, then jumps
						// to 25 once the canvas, which receives the gauge, has been built.
						final int maxValue = 27;
						gauge = new Gauge("Please wait:", false, maxValue, 0);
						loadingForm.append(gauge);
						gauge.setValue(0);
						display.setCurrent(loadingForm);

						// load the saved balance from RMS
						loadBalance();

						exitCommand = new Command("Exit", Command.EXIT, 2);

						backCommand = new Command("Back", Command.BACK, 2);

						firstTime = true;

						gauge.setValue(1);
						mainList = new List(APP_NAME, List.IMPLICIT, mainStr, null);
						mainList.addCommand(exitCommand);
						mainList.setCommandListener(AcesFaces.this);

						gauge.setValue(2);
						acesFacesCanvas = new AcesFacesCanvas(AcesFaces.this, gauge);
						// The canvas starts with the balance that loadBalance has just read, so
						// loading must come before this line.
						acesFacesCanvas.init(sum);

						gauge.setValue(maxValue - 2);
						aboutForm = new Form("About");
						aboutForm.append(ABOUT_STR);
						aboutForm.addCommand(backCommand);
						aboutForm.setCommandListener(AcesFaces.this);

						gauge.setValue(maxValue - 1);
						helpForm = new Form("Help");
						helpForm.append(HELP_STR);
						helpForm.addCommand(backCommand);
						helpForm.setCommandListener(AcesFaces.this);

						gauge.setValue(maxValue);

                        // Setting the menu as the current screen before the splash appears means
                        // that a pause during the splash leaves currentDisplayable at the menu, so
                        // a resume shows the menu.
                        currentDisplayable = mainList;
						// The SplashCanvas constructor makes itself the current screen, so
						// creating it is what shows the splash.
						splashCanvas = new SplashCanvas(AcesFaces.this);
						
					} catch (Exception ex) {
						// Any failure here is only printed, and the loading form stays on screen.
						ex.printStackTrace();
					}
                }
            };
            thread.start();
        } else {
            display.setCurrent(currentDisplayable);
        }
    }

    /**
     * Called when the MIDlet is paused.
     */
    public void pauseApp() {
        // Records the screen the user was on, unless the menu was already current, so startApp can
        // restore it.
        if (currentDisplayable != mainList) {
            currentDisplayable = display.getCurrent();
        }
    }

    /**
     * Ends the application.
     */
    public void exit() {

        destroyApp(true);
        notifyDestroyed();
    }


    /**
     * Called when the MIDlet must stop.
     */
    public void destroyApp(boolean unconditional) {
        
        display = null;
        currentDisplayable = null;
        helpForm = null;
        aboutForm = null;
        mainList = null;
        loadingForm = null;
        gauge = null;
        exitCommand = null;
        backCommand = null;
        acesFacesCanvas = null;
        splashCanvas = null;
        thread = null;
    }
    
    /**
     * Encodes the balance as three base-100 digits. For example, 12345 gives 12345/10000 = 1,
     * (12345%10000)/100 = 23 and 12345%100 = 45, that is {1, 23, 45}.
     */
    static byte[] calcScore(int score) {
        byte[] scoreBytes = new byte[3];
        scoreBytes[0] = (byte)(score / 10000);
        scoreBytes[1] = (byte)((score % 10000) / 100);
        scoreBytes[2] = (byte)(score % 100);
        return scoreBytes;
    }

    final void loadBalance() {
		System.out.println("LoadBalance");
        RecordStore rs = null;
        try {
            // Opening with create set to true means a first run yields an empty store, and
            // getRecord(1) then throws, which sends control into the recovery path.
            rs = RecordStore.openRecordStore("AcesFaces", true);
            byte[] b = rs.getRecord(1);
			// Reverses calcScore: {1, 23, 45} gives 1*10000 + 23*100 + 45 = 12345.
			sum = b[0]*10000 + b[1]*100 + b[2];
        } catch (RecordStoreException re) 	{
	    // delete database if corrupted, once the handle opened above is closed
	    try {
	        if (rs != null) rs.closeRecordStore();
	    } catch (RecordStoreException ex) {
	    }
	    deleteScoresDatabase();
            // A missing or unreadable store resets the balance to 100.
            sum = 100;
            try {
                rs = RecordStore.openRecordStore("AcesFaces", true);
                // In a newly created store the first added record gets ID 1, which is the ID that
                // getRecord and setRecord use.
                rs.addRecord(calcScore(100), 0, 3);
            } catch (RecordStoreFullException ex) {
                ex.printStackTrace();
            } catch (RecordStoreNotFoundException ex) {
                ex.printStackTrace();
            } catch (RecordStoreNotOpenException ex) {
                ex.printStackTrace();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
            // The original exception is printed only after the store has been rebuilt.
            re.printStackTrace();
        } finally {
            try {
                // Closes whichever handle is open at this point, which is the reopened one if the
                // recovery path ran.
                if (rs != null) rs.closeRecordStore();
            } catch (RecordStoreException ex) {
            }
        }
    }

    /**
     * Failures are printed and not rethrown, so loadBalance goes on to recreate the store either
     * way.
     */
    private void deleteScoresDatabase() {
	try {
	    RecordStore.deleteRecordStore("AcesFaces");
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }
    
	protected void saveBalance() {
		
		RecordStore rs = null;

		try {
	        // Opens without creating and overwrites record 1, so this relies on loadBalance
	        // having already created the store and its first record.
	        rs = RecordStore.openRecordStore("AcesFaces", false);
	        // Writes three bytes in calcScore's format, so the next loadBalance reads back the
	        // same value.
	        rs.setRecord(1, calcScore(sum), 0, 3);
			System.out.println("data was writen to RMS");
	    } catch (RecordStoreException e) {
	        e.printStackTrace();
	    } finally {
	        try {
	            if (rs != null) rs.closeRecordStore();
	        } catch (RecordStoreException ex1) {
	        }
	    }
	    rs = null;
	}

    /**
     * Full-screen canvas that shows the splash image until its countdown ends or the user presses
     * a key or touches the screen, then switches to the main menu.
     */
    static class SplashCanvas extends FullCanvas {

        private Timer timer;
        private TimerTask countDown;
        private Image splashImg;
        private final AcesFaces midlet;

        SplashCanvas(AcesFaces midlet) {
            this.midlet = midlet;
            timer = new Timer();
            try {
                splashImg = Image.createImage(midlet.APP_SPLASH);
	         } catch (IOException ex) {
                ex.printStackTrace();
            }
            midlet.display.setCurrent(this);
        }

        protected void showNotify() {
            // Each time the canvas is shown, a fresh CountDown is scheduled for 4000 ms and kept
            // so that hideNotify can cancel it.
            timer.schedule(countDown = new CountDown(this), 4 * 1000);
        }

        protected void hideNotify() {
            // Once the splash is off the screen, e.g. after a pause, its countdown must not switch
            // away from the screen the user has gone on to.
            countDown.cancel();
        }

        protected void keyPressed(int keyCode) {
            dismiss();
        }

        protected void pointerPressed(int x, int y) {
            dismiss();
        }

        protected void paint(Graphics g) {
            g.drawImage(splashImg, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        private void dismiss() {
            // Cancelling the timer also drops any task still pending, so the countdown cannot fire
            // after a key or pointer press has already dismissed the splash.
            timer.cancel();
            // Sets currentDisplayable to the menu so that a later resume returns there and not to
            // the splash.
            midlet.currentDisplayable = midlet.mainList;
            midlet.display.setCurrent(midlet.currentDisplayable);
        }

        /**
         * Runs on the timer's thread and dismisses the splash through the canvas it was created
         * with.
         */
        private static class CountDown extends TimerTask {

            private final SplashCanvas canvas;

            private CountDown(SplashCanvas canvas) {
                this.canvas = canvas;
            }

            public void run() {
                canvas.dismiss();
            }
        }
    }
}
