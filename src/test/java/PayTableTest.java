/*
 * Checks the pay table, ace handling, dealing without repeats and which keys count between hands,
 * all on one shared table. Start-up turns sound off, starts a new game at 1000 and sets the bet to
 * 2. Each hand is dealt from a scripted deck and is usually held whole, so the draw changes
 * nothing and the dealt hand is what gets paid.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the deal and the draw rest on. Each test plays its hands to the end, so the next
 * starts between hands; the bet is 2 throughout.
 */
public class PayTableTest extends Host {
    static final int BET = 2;
    static AcesFacesCanvas canvas;

    @BeforeClass
    public static void startMIDlet() throws Exception {
        AcesFaces midlet = start();
        canvas = midlet.acesFacesCanvas;
        choose(midlet, "Sound on"); // turns the clicks off: this host has no audio line to play them
        choose(midlet, "New game");
        // The key character '2' sets the bet to BET while no hand is in play.
        canvas.keyPressed('0' + BET);
    }

    /** Deals the cards, holds all five and draws, so that the dealt hand is scored. */
    private static void playHeld(int... cards) throws Exception {
        deck(canvas, cards);
        canvas.keyPressed(FIRE);
        holdAllAndDraw();
    }

    /**
     * Starting from card 0, each UP holds the card under the cursor and RIGHT moves on; the last
     * RIGHT stops at card 4. With every card held, the draw takes nothing from the scripted deck,
     * which holds only the five dealt values.
     */
    private static void holdAllAndDraw() {
        for (int i = 0; i < 5; i++) {
            canvas.keyPressed(UP);
            canvas.keyPressed(RIGHT);
        }
        canvas.keyPressed(FIRE);
    }

    private static void assertPaid(int multiple, int row, int balanceBefore) throws Exception {
        assertEquals(multiple * BET, field(canvas, "betWin"));
        assertEquals(row, field(canvas, "selectedLine"));
        // The bet is taken on the deal and the win is added on the draw: four aces at bet 2 pay
        // 160, so the balance ends 158 above where it started.
        assertEquals(balanceBefore - BET + multiple * BET, canvas.sum);
    }

    @Test
    public void eachHandPaysItsMultipleAndHighlightsItsRow() throws Exception {
        int[][] table = {
            // row, multiple, the five cards
            {1, 80, SPADES + ACE, CLUBS + ACE, DIAMONDS + ACE, HEARTS + ACE, SPADES + 2},
            {2, 50, SPADES + 9, SPADES + 10, SPADES + JACK, SPADES + QUEEN, SPADES + KING},
            {3, 40, SPADES + JACK, CLUBS + JACK, DIAMONDS + JACK, HEARTS + JACK, SPADES + 2},
            {4, 25, SPADES + 10, CLUBS + 10, DIAMONDS + 10, HEARTS + 10, SPADES + 2},
            {5, 8, SPADES + 3, CLUBS + 3, DIAMONDS + 3, SPADES + 2, CLUBS + 2},
            {6, 5, HEARTS + 2, HEARTS + 5, HEARTS + 7, HEARTS + 9, HEARTS + JACK},
            {7, 4, SPADES + 6, CLUBS + 7, DIAMONDS + 8, HEARTS + 9, SPADES + 10},
            {8, 3, SPADES + 4, CLUBS + 4, DIAMONDS + 4, SPADES + 9, CLUBS + KING},
            {9, 2, SPADES + 5, CLUBS + 5, SPADES + 8, CLUBS + 8, DIAMONDS + KING},
            {10, 1, SPADES + JACK, CLUBS + JACK, DIAMONDS + 2, HEARTS + 5, SPADES + 9},
            {0, 0, SPADES + 10, CLUBS + 10, DIAMONDS + 2, HEARTS + 5, SPADES + KING},
        };
        // Rows run from 1 for four aces down to 10 for a pair of jacks. The pair of tens in the
        // last hand pays nothing and leaves the row at 0.
        for (int[] hand : table) {
            int before = canvas.sum;
            playHeld(hand[2], hand[3], hand[4], hand[5], hand[6]);
            assertPaid(hand[1], hand[0], before);
        }
    }

    @Test
    public void aceLowStraightThenAcesCountHighAgain() throws Exception {
        int before = canvas.sum;
        playHeld(SPADES + ACE, CLUBS + 5, DIAMONDS + 4, HEARTS + 3, SPADES + 2);
        assertPaid(4, 7, before);
        // In the ace-low straight, the ace is sorted last, below the 2.
        assertEquals(SPADES + ACE, ((int[]) field(canvas, "pcards"))[4]);

        before = canvas.sum;
        // The next hand's pair of aces still pays as a high pair, so the low ace does not carry
        // over.
        playHeld(SPADES + ACE, CLUBS + ACE, DIAMONDS + 2, HEARTS + 5, SPADES + 9);
        assertPaid(1, 10, before);
    }

    @Test
    public void noCardIsDealtTwiceInAHand() throws Exception {
        // the repeated ace is drawn again on the deal; on the draw, the discarded ace and the held
        // king are drawn again
        deck(canvas, SPADES + ACE, SPADES + ACE, CLUBS + KING, DIAMONDS + 9, HEARTS + 7, SPADES + 3,
                SPADES + ACE, CLUBS + KING, CLUBS + 2);
        canvas.keyPressed(FIRE);
        assertArrayEquals(new int[] {SPADES + ACE, CLUBS + KING, DIAMONDS + 9, HEARTS + 7, SPADES + 3},
                (int[]) field(canvas, "pcards"));
        // The cursor starts on card 0, so RIGHT comes before UP and the ace is the one card left
        // unheld.
        for (int i = 1; i < 5; i++) {
            canvas.keyPressed(RIGHT);
            canvas.keyPressed(UP);
        }
        canvas.keyPressed(FIRE);
        assertArrayEquals(new int[] {CLUBS + KING, DIAMONDS + 9, HEARTS + 7, SPADES + 3, CLUBS + 2},
                (int[]) field(canvas, "pcards"));
    }

    @Test
    public void keysOutOfTurnAreIgnoredAndTheCursorStopsAtTheEnds() throws Exception {
        canvas.keyPressed(RIGHT);
        canvas.keyPressed(UP);
        assertEquals(0, field(canvas, "selected"));
        assertFalse(((boolean[]) field(canvas, "buttons"))[0]);

        deck(canvas, SPADES + KING, CLUBS + 9, DIAMONDS + 7, HEARTS + 5, SPADES + 3);
        canvas.keyPressed(FIRE);
        // During a hand, a digit neither changes the bet nor turns the cards face down.
        canvas.keyPressed('5');
        assertEquals(BET, field(canvas, "betSum"));
        assertArrayEquals(new int[] {SPADES + KING, CLUBS + 9, DIAMONDS + 7, HEARTS + 5, SPADES + 3},
                (int[]) field(canvas, "pcards"));
        canvas.keyPressed(LEFT);
        assertEquals(0, field(canvas, "selected"));
        for (int i = 0; i < 5; i++) {
            canvas.keyPressed(RIGHT);
        }
        assertEquals(4, field(canvas, "selected"));
        // Moving back to card 0 lets holdAllAndDraw hold all five and end the hand, so the next
        // test starts between hands.
        for (int i = 0; i < 4; i++) {
            canvas.keyPressed(LEFT);
        }
        holdAllAndDraw();
    }
}
