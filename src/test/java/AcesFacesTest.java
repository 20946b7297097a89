/*
 * Plays one session of the MIDlet, from start to exit, in a single emulator run. Each step checks
 * a menu entry or canvas key against the screen, balance and record store it should leave. The
 * tests share the static midlet and canvas and run in name order, so each step begins where the
 * last one stopped: the hand dealt in step 04 is drawn in step 06, and the balance saved at exit
 * in step 13 is the one step 14 loads.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * One test a job of shared/JOBS.md, in the order a player meets them on one run of the MIDlet:
 * each step starts where the one before left off, and Exit comes last but one.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AcesFacesTest extends Host {
    /**
     * Static because JUnit makes a new instance for each test, while one started MIDlet must carry
     * over from step to step.
     */
    static AcesFaces midlet;
    static AcesFacesCanvas canvas;

    @BeforeClass
    public static void startMIDlet() throws Exception {
        midlet = start();
        canvas = midlet.acesFacesCanvas;
    }

    @Test
    public void step01StartLoadsFirstBalanceAndShowsMainMenu() throws Exception {
        assertEquals(27, midlet.gauge.getValue());
        // The record store lives in memory, so a run starts with no saved balance; the MIDlet both
        // sets and stores 100.
        assertEquals(100, AcesFaces.sum);
        assertEquals(100, savedBalance());
        assertSame(midlet.mainList, midlet.currentDisplayable);
        String[] entries = new String[midlet.mainList.size()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = midlet.mainList.getString(i);
        }
        assertArrayEquals(new String[] {"Continue", "New game", "Help", "Sound on", "About"}, entries);
    }

    @Test
    public void step02ContinueShowsTableWithLoadedBalance() {
        choose(midlet, "Continue");
        assertSame(canvas, midlet.currentDisplayable);
        assertEquals(100, canvas.sum);
    }

    @Test
    public void step03NewGameStartsWithThousand() {
        choose(midlet, "New game");
        assertSame(canvas, midlet.currentDisplayable);
        assertEquals(1000, canvas.sum);
    }

    @Test
    public void step04DealTakesBetAndDealsSortedCards() throws Exception {
        // Only the first five values are dealt, and the last three wait for the draw in step 06.
        // FIRE deals at the default bet of 1, taking 1 from 1000, and the hand comes back ordered
        // by rank from high to low.
        deck(canvas, SPADES + 2, HEARTS + JACK, DIAMONDS + 9, SPADES + JACK, CLUBS + 5, CLUBS + KING, DIAMONDS + 7, HEARTS + 4);
        canvas.keyPressed(FIRE);
        assertEquals(999, canvas.sum);
        assertArrayEquals(new int[] {HEARTS + JACK, SPADES + JACK, DIAMONDS + 9, CLUBS + 5, SPADES + 2},
                (int[]) field(canvas, "pcards"));
    }

    @Test
    public void step05CursorMovesAndUpDownHold() throws Exception {
        // UP and DOWN each toggle the hold of the card under the cursor: card 1 is held, released,
        // then held again, and LEFT moves back to hold card 0.
        canvas.keyPressed(RIGHT);
        canvas.keyPressed(UP);
        canvas.keyPressed(DOWN);
        assertFalse(((boolean[]) field(canvas, "buttons"))[1]);
        canvas.keyPressed(DOWN);
        canvas.keyPressed(LEFT);
        canvas.keyPressed(UP);
        assertEquals(0, field(canvas, "selected"));
        assertArrayEquals(new boolean[] {true, true, false, false, false}, (boolean[]) field(canvas, "buttons"));
    }

    @Test
    public void step06DrawReplacesUnheldCardsAndPays() throws Exception {
        // Cards 2 to 4 are not held, so they take the three remaining deck values. The kept pair
        // of jacks pays 1 on row 10, bringing the balance back to 1000, and every hold is cleared.
        canvas.keyPressed(FIRE);
        assertArrayEquals(new int[] {CLUBS + KING, SPADES + JACK, HEARTS + JACK, DIAMONDS + 7, HEARTS + 4},
                (int[]) field(canvas, "pcards"));
        assertEquals(1, field(canvas, "betWin"));
        assertEquals(10, field(canvas, "selectedLine"));
        assertEquals(1000, canvas.sum);
        assertArrayEquals(new boolean[5], (boolean[]) field(canvas, "buttons"));
    }

    @Test
    public void step07BetKeySetsBetAndShowsBacks() throws Exception {
        // A digit between hands sets the bet and turns the cards face down, shown as zeros.
        canvas.keyPressed('3');
        assertEquals(3, field(canvas, "betSum"));
        assertArrayEquals(new int[5], (int[]) field(canvas, "pcards"));
    }

    @Test
    public void step08SoftKeySavesBalanceAndShowsMenu() throws Exception {
        // The left soft key leaves the table and writes the balance, 1000, to record 1.
        canvas.keyPressed(LEFT_SOFT);
        assertSame(midlet.mainList, midlet.currentDisplayable);
        assertEquals(1000, savedBalance());
    }

    private static void showAndGoBack(String entry, Displayable form) {
        choose(midlet, entry);
        assertSame(form, midlet.currentDisplayable);
        midlet.commandAction(midlet.backCommand, form);
        assertSame(midlet.mainList, midlet.currentDisplayable);
    }

    @Test
    public void step09HelpAndBack() {
        showAndGoBack("Help", midlet.helpForm);
    }

    @Test
    public void step10AboutAndBack() {
        showAndGoBack("About", midlet.aboutForm);
    }

    @Test
    public void step11SoundEntryTurnsSoundOffAndOn() {
        // The entry names the current state, so choosing it flips the canvas flag and relabels
        // entry 3; choosing it again restores both.
        choose(midlet, "Sound on");
        assertFalse(canvas.sound);
        assertEquals("Sound off", midlet.mainList.getString(3));
        choose(midlet, "Sound off");
        assertTrue(canvas.sound);
        assertEquals("Sound on", midlet.mainList.getString(3));
    }

    @Test
    public void step12PauseAndResumeShowTheTableAgain() throws Exception {
        // Resuming must put the canvas back on screen even though another form was shown while
        // paused.
        choose(midlet, "Continue");
        await(() -> midlet.display.getCurrent() == canvas);
        MIDletAccess host = MIDletBridge.getMIDletAccess(midlet);
        host.pauseApp();
        midlet.display.setCurrent(new Form("Call")); // the phone takes the screen meanwhile
        await(() -> midlet.display.getCurrent() != canvas);
        host.startApp();
        assertSame(canvas, midlet.currentDisplayable);
        await(() -> midlet.display.getCurrent() == canvas);
    }

    @Test
    public void step13ExitSavesBalanceAndEnds() throws Exception {
        canvas.keyPressed(RIGHT_SOFT);
        // Set after the soft key, so the record saved at exit must come from this value and not
        // from the 1000 stored in step 08.
        canvas.sum = 1234; // as a hand played since would leave it
        midlet.commandAction(midlet.exitCommand, midlet.mainList);
        assertEquals(1234, savedBalance());
        assertNull(midlet.display);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void step14NextStartLoadsSavedBalance() {
        // Clearing the static balance first shows that 1234 comes back from the record store.
        AcesFaces.sum = 0;
        midlet.loadBalance();
        assertEquals(1234, AcesFaces.sum);
    }
}
