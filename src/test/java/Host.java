import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;

/**
 * Runs AcesFaces in MicroEmulator, headless and in-process, and drives it as the host does: list
 * choices through commandAction, keys through keyPressed with the default device's codes.
 */
class Host {
    static final int FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    static final int SPADES = 0, CLUBS = 13, DIAMONDS = 26, HEARTS = 39;
    static final int ACE = 1, JACK = 11, QUEEN = 12, KING = 13;

    /** Starts the MIDlet (once per JVM) and waits until the splash gives way to the main menu. */
    static AcesFaces start() throws Exception {
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "AcesFaces"});
        AcesFaces midlet = (AcesFaces) MIDletBridge.getCurrentMIDlet();
        await(() -> midlet.splashCanvas != null && midlet.display.getCurrent() == midlet.mainList);
        return midlet;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void choose(AcesFaces midlet, String entry) {
        for (int i = 0; i < midlet.mainList.size(); i++) {
            if (midlet.mainList.getString(i).equals(entry)) {
                midlet.mainList.setSelectedIndex(i, true);
            }
        }
        midlet.commandAction(List.SELECT_COMMAND, midlet.mainList);
    }

    /** The balance in record 1 of the record store, one base-100 digit a byte. */
    static int savedBalance() throws Exception {
        RecordStore rs = RecordStore.openRecordStore("AcesFaces", false);
        byte[] b = rs.getRecord(1);
        rs.closeRecordStore();
        return b[0] * 10000 + b[1] * 100 + b[2];
    }

    static Object field(AcesFacesCanvas canvas, String name) throws Exception {
        Field f = AcesFacesCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(canvas);
    }

    /** Replaces the canvas's random with one that deals the given cards (1..52) in turn. */
    static void deck(AcesFacesCanvas canvas, final int... cards) throws Exception {
        Field f = AcesFacesCanvas.class.getDeclaredField("random");
        f.setAccessible(true);
        f.set(canvas, new Random() {
            int next;

            public int nextInt() {
                // takecard turns a value v into card v % 52 + 1
                return cards[next++] - 1;
            }
        });
    }
}
