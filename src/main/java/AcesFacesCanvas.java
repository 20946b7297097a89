/*
 * Runs a five-card draw poker game on a full-screen canvas: the constructor loads images and fills
 * the rank and suit tables, init sets the balance, and keyPressed drives each round. A press of
 * key -5 first calls firstMove to take the bet and deal five cards; the next press calls
 * secondMove to replace every card not held, then check to score the hand, pay out and mark the
 * paytable row. The static points, suit and usedCards tables are shared by all the methods and
 * indexed by card number 1..52. An ace's rank is switched between 14 and 1 during a round and set
 * back to 14 at each deal and draw. Dealing sleeps and repaints on the calling thread so cards
 * appear one by one, while bKeyBoardOff makes keyPressed ignore the play keys.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AcesFacesCanvas extends FullCanvas {
	private int screenWidth,screenHeight;
	private int cardWidth,cardHeight;
	/**
	 * selected is the cursor over the five cards (0..4), betSum the stake of 1..5 chosen with keys
	 * 1 to 5, betWin the last payout, and selectedLine the paytable row to highlight: 0 for none,
	 * 1 (Four Aces) to 10 (Jacks or Better).
	 */
	private int selected,betSum,betWin,selectedLine;
	/**
	 * bKeyBoardOff makes keyPressed drop every key but -6 and -7 while cards are dealt or scored;
	 * secondMove is true between the deal and the draw, when holds can be toggled and the bet
	 * can't change.
	 */
	private boolean bKeyBoardOff,bCleanBoard,secondMove;


	private static final int MAXBET = 5;
	/**
	 * Milliseconds slept before and after each dealt or replaced card, so the player sees them
	 * arrive one at a time.
	 */
	private static final int CARDSDELAY = 500;
	
	private com.nokia.mid.sound.Sound beep3 = new com.nokia.mid.sound.Sound(2093, 50);
	private com.nokia.mid.sound.Sound beep4 = new com.nokia.mid.sound.Sound(4186, 50);
	private Sounds sounds=new Sounds();
	/**
	 * Card numbers of the hand on screen: 1..52 is a face-up card, while 0 (no hand yet) and -1 (a
	 * card being replaced) both show the back image.
	 */
	private int[] pcards = { 0, 0, 0, 0, 0 };
	private int[] sel = { 7, 17, 27, 36, 46, 56, 66, 75, 85 };	
	/**
	 * Held flags for the five positions; secondMove replaces each card whose flag is false, and
	 * check clears them all.
	 */
	private boolean[] buttons = { false, false, false, false, false };
	/**
	 * Top-left of the card row; cards sit 32 pixels apart and their hold buttons are drawn 53
	 * pixels lower, centred 15 pixels in.
	 */
	private static int PX = 9;
	private static int PY = 108;
	
	/**
	 * Player balance: set by init, lowered by the stake in firstMove, raised by wins in check and
	 * copied back to the midlet when leaving.
	 */
	int sum;
	private String message = "";
	private AcesFaces midlet;
	private Random random = new Random();
	boolean sound;
	private final long MIN_MEMORY = 70000;
	private Font font;

	/**
	 * Rank of each card number: 2..13 for two to king and 14 for an ace (1 while an ace plays
	 * low); index 0 is unused.
	 */
	private  static int[] points = new int[53];
	private  static int[] suit = new int[53];
	/**
	 * Cards dealt this round, kept as a list from index 1 up to the first zero; it is cleared only
	 * in firstMove, so replacements never repeat any of the first five cards, held or discarded.
	 */
	private static int[] usedCards=new int[53];
	private static Image background, selectedBackground, back, redButton, selectedGreenButton, selectedRedButton,
			spades, clubs, diamonds, hearts;

	AcesFacesCanvas(AcesFaces midlet, javax.microedition.lcdui.Gauge gauge) {
		super();
		font = Font.getFont(Font.FACE_SYSTEM,
				Font.STYLE_PLAIN, Font.SIZE_SMALL);
		
		// Advances the loading gauge; when every image loads it steps twelve times in all.
		gauge.setValue(gauge.getValue() + 1);
		
		                

		try {

			selectedRedButton = Image.createImage("/selectedRedButton.png");  
			gauge.setValue(gauge.getValue() + 1);
			selectedGreenButton = Image.createImage("/selectedGreenButton.png");
			gauge.setValue(gauge.getValue() + 1);
			background = Image.createImage("/background.png");
			gauge.setValue(gauge.getValue() + 1);
			selectedBackground = Image.createImage("/selectedBackground.png");
			gauge.setValue(gauge.getValue() + 1);
			spades = Image.createImage("/1.png");
			gauge.setValue(gauge.getValue() + 1);
			clubs = Image.createImage("/2.png");
			gauge.setValue(gauge.getValue() + 1);
			diamonds = Image.createImage("/3.png");
			gauge.setValue(gauge.getValue() + 1);
			hearts = Image.createImage("/4.png");
			gauge.setValue(gauge.getValue() + 1);
			back = Image.createImage("/back.png");
			gauge.setValue(gauge.getValue() + 1);
			redButton = Image.createImage("/redButton.png");
			
			gauge.setValue(gauge.getValue() + 1);
				
				// cards 1..13 spades, 14..26 clubs, 27..39 diamonds, 40..52 hearts; aces count 14
				points[0]=0;
				points[1]=14;
				suit[1]=1;	
				points[14]=14;
				suit[14]=2;
				points[27]=14;
				suit[27]=3;
				points[40]=14;
				suit[40]=4;
				// Fills ranks 2..13 for all four suits at offsets 0, 13, 26 and 39; for example i
				// = 12 makes cards 12, 25, 38 and 51 the queens of spades, clubs, diamonds and
				// hearts.
				for (int i = 2; i < 14; i++) {
					points[i]=i;
					suit[i]=1;
					points[i + 13]=i;
					suit[i + 13]=2;
					points[i + 26]=i;
					suit[i + 26]=3;
					points[i + 39]=i;
					suit[i + 39]=4;
				}
				gauge.setValue(gauge.getValue() + 1);

		} catch (NullPointerException exc) {
		} catch (java.io.IOException exc) {
		}


		sound=true;

		this.midlet = midlet;
		screenWidth = getWidth();
		screenHeight = getHeight();
		cardWidth = back.getWidth();
		cardHeight = back.getHeight();

		betSum=1;

						
		selected = 0;
		
	}
	/**
	 * Starts a session with the given balance and clears the cursor, highlight, payout and cards;
	 * secondMove and the held flags are left as they are.
	 */
	public void init(int sum) {
		System.out.println("inside init()");
		this.sum=sum;
		selected = 0;
		selectedLine=0;
		betWin=0;
		
		pcards[4] = pcards[3] = pcards[2] = pcards[1] = pcards[0] = 0;

	}

	public void paint(Graphics g) {

		g.setFont(font);

		g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		// Cards numbered above zero are drawn face up; 0 and -1 both draw the back.
		for (int i = 0; i < 5; i++)
			if (pcards[i] > 0)
				drawCard(pcards[i], PX + 32 * i, PY, g);
			else
				g.drawImage(back, PX + 32 * i, PY, Graphics.TOP | Graphics.LEFT);
		g.setColor(0, 0, 0);
		// A held card gets a red button, the selected variant at the cursor; an unheld card shows
		// only the green cursor button, and nothing when the cursor is elsewhere.
		for (int i = 0; i <5; i++)
			if (buttons[i])   {
				if (selected ==i) g.drawImage(selectedRedButton, PX+15+32*i, PY+53, Graphics.TOP |Graphics.HCENTER);
				else g.drawImage(redButton, PX+15+32*i, PY+53, Graphics.TOP |Graphics.HCENTER);
				
			}	else
			if (selected ==i) g.drawImage(selectedGreenButton, PX+15+32*i, PY+53, Graphics.TOP |Graphics.HCENTER);
	
		
		if (selectedLine>0) {
			// Clips to one 9-pixel strip so only that paytable row of selectedBackground shows;
			// for selectedLine 10 the strip starts at y = 7 + 9*9 = 88. The full clip is restored
			// afterwards.
			g.setClip(5 , 7 + (selectedLine-1)*9 , 166,9);
			g.drawImage(selectedBackground, 0 , 0 ,Graphics.TOP |Graphics.LEFT );
			g.setClip(0,0,screenWidth,screenHeight);
		}
			   
		g.setFont(font);
		g.setColor(0, 0, 0);
		// Each label is drawn first in black one pixel right and down, then in light yellow on
		// top, which gives it a shadow.
		g.drawString("PAID:"+betWin,screenWidth-7 , screenHeight-5, Graphics.BOTTOM|Graphics.RIGHT );
		g.drawString("$"+sum,10 , screenHeight-5, Graphics.BOTTOM|Graphics.LEFT);
		g.drawString("BET:"+betSum,screenWidth/2-font.stringWidth("BET:"+betSum)/2+1 ,  screenHeight-5, Graphics.BOTTOM|Graphics.LEFT );

		g.setColor(255,255, 204);
		g.drawString("PAID:"+betWin,screenWidth-8 , screenHeight-6, Graphics.BOTTOM|Graphics.RIGHT );
		g.drawString("$"+sum,9 , screenHeight-6, Graphics.BOTTOM|Graphics.LEFT);
		g.drawString("BET:"+betSum,screenWidth/2-font.stringWidth("BET:"+betSum)/2 ,  screenHeight-6, Graphics.BOTTOM|Graphics.LEFT );


	}

	/**
	 * The range of the card number picks the suit image (below 14 spades, 14..26 clubs, 27..39
	 * diamonds, else hearts) and a black or red colour, then the rank from points is written in
	 * the top-left and bottom-right corners.
	 */
	private void drawCard(int card, int x, int y, Graphics g) {

		//card 1 .. 52
		if (card<14) {
			g.drawImage(spades, x+cardWidth/2,y+cardHeight/2,Graphics.HCENTER|Graphics.VCENTER);
			g.setColor(0, 0, 0);
		}
		else if (card<27) {
			g.drawImage(clubs, x+cardWidth/2,y+cardHeight/2,Graphics.HCENTER|Graphics.VCENTER);
			g.setColor(0, 0, 0);
		}
		else if (card<40) {
			g.drawImage(diamonds, x+cardWidth/2,y+cardHeight/2,Graphics.HCENTER|Graphics.VCENTER);
			g.setColor(255, 0, 0);
		}
		else {
			g.drawImage(hearts, x+cardWidth/2,y+cardHeight/2,Graphics.HCENTER|Graphics.VCENTER);
			g.setColor(255, 0, 0);
		}

		g.setFont(font);
		
		
			// Case 1 covers an ace lowered to 1 for an ace-low straight, so it still reads A.
			switch(points[card]) {
			case 1:
			case 14:
				g.drawString("A",x+2,y+2,Graphics.TOP|Graphics.LEFT );
				g.drawString("A",x+cardWidth-1,y+cardHeight,Graphics.BOTTOM|Graphics.RIGHT );
				break;
			case 2:case 3:case 4:case 5:case 6:case 7:case 8:case 9:
				g.drawString(""+points[card],x+2,y+2,Graphics.TOP|Graphics.LEFT );
				g.drawString(""+points[card],x+cardWidth-1,y+cardHeight,Graphics.BOTTOM|Graphics.RIGHT );
				break;
			case 10:
				g.drawString("10",x+1,y+2,Graphics.TOP|Graphics.LEFT );
				g.drawString("10",x+cardWidth-1,y+cardHeight,Graphics.BOTTOM|Graphics.RIGHT );
				break;
			case 11:
				g.drawString("J",x+2,y+2,Graphics.TOP|Graphics.LEFT );
				g.drawString("J",x+cardWidth-1,y+cardHeight,Graphics.BOTTOM|Graphics.RIGHT );
				break;
			case 12:
				g.drawString("Q",x+2,y+2,Graphics.TOP|Graphics.LEFT );
				g.drawString("Q",x+cardWidth-1,y+cardHeight,Graphics.BOTTOM|Graphics.RIGHT );
				break;
			case 13:
				g.drawString("K",x+2,y+2,Graphics.TOP|Graphics.LEFT );
				g.drawString("K",x+cardWidth-1,y+cardHeight,Graphics.BOTTOM|Graphics.RIGHT );
				break;
			default:
				break;
			}
	}

	protected void keyPressed(int keyCode) {
		// Key codes -6 and -7 hand the balance to the midlet and show its main list; they are
		// checked before bKeyBoardOff, so they work even while cards are dealt.
		if (keyCode == -6 || keyCode == -7) {
			// save balance and return to the main menu
			midlet.sum=sum;
			midlet.saveBalance();
			midlet.currentDisplayable=midlet.mainList;
			midlet.display.setCurrent(midlet.currentDisplayable);
		}

		if(bKeyBoardOff) return;

		
		// Key -5 alternates the two phases: draw the replacements and score them, or start a new
		// hand.
		if (keyCode == -5) {
			if (secondMove) {
				secondMove();
				check(pcards);
			}
			else {
				firstMove();
			}
		}


		// Keys 1 to 5 set the stake only between hands, and they clear the table so the last hand
		// isn't shown beside the new bet.
		if (!secondMove && keyCode == Canvas.KEY_NUM1) {
			pcards[4] = pcards[3] = pcards[2] = pcards[1] = pcards[0] = 0;
			betSum=1;
			repaint();
			serviceRepaints();
		}
		if (!secondMove && keyCode == Canvas.KEY_NUM2) {
			pcards[4] = pcards[3] = pcards[2] = pcards[1] = pcards[0] = 0;
			betSum=2;
			repaint();
			serviceRepaints();
		}
		if (!secondMove && keyCode == Canvas.KEY_NUM3) {
			pcards[4] = pcards[3] = pcards[2] = pcards[1] = pcards[0] = 0;
			betSum=3;
			repaint();
			serviceRepaints();
		}
		if (!secondMove && keyCode == Canvas.KEY_NUM4) {
			pcards[4] = pcards[3] = pcards[2] = pcards[1] = pcards[0] = 0;
			betSum=4;
			repaint();
			serviceRepaints();
		}
		if (!secondMove && keyCode == Canvas.KEY_NUM5) {
			pcards[4] = pcards[3] = pcards[2] = pcards[1] = pcards[0] = 0;
			betSum=5;
			repaint();
			serviceRepaints();
		}

		// Past this point keys act only in the draw phase, on the hold buttons.
		if (!secondMove) return;
			
		// Up or down toggles the hold on the card under the cursor; left and right move the
		// cursor, stopping at positions 0 and 4.
		if (getGameAction(keyCode) == Canvas.UP || getGameAction(keyCode)==Canvas.DOWN) {
			buttons[selected]=!buttons[selected];
			repaint();
			serviceRepaints();
		} else
			if (getGameAction(keyCode) == Canvas.RIGHT) {
				if (selected <4) selected++;
				repaint();
				serviceRepaints();				
			} else
				if (getGameAction(keyCode) == Canvas.LEFT) {
					if (selected >0) selected--;
					repaint();
					serviceRepaints();
				}

	}


	/**
	 * Charges the stake, resets the round's tables, deals five cards with pauses, sorts them
	 * highest first and handles the ace-low straight; secondMove is set first, so the next -5
	 * press draws.
	 */
	private void firstMove() {
		sum-=betSum;
		// An ace lowered to 1 in the previous round gets its rank 14 back before dealing.
		points[40]=points[27]=points[14]=points[1]=14;
		bKeyBoardOff=true;
		secondMove=true;
		betWin=0;
		selectedLine=0;
		int i;

		for (i=0; i<53; i++)
			usedCards[i]=0;
		System.out.println("Move");
		
		pcards[4] = pcards[3] = pcards[2] = pcards[1] = pcards[0] = 0;
		repaint();
		serviceRepaints();
		try {
			 Thread.sleep(CARDSDELAY);
		} catch (InterruptedException ie) { }
		

		for (i=0; i<5;i++) {
			pcards[i]=takecard();
			
			try {
				 Thread.sleep(CARDSDELAY);
			} catch (InterruptedException ie) { }
			
			repaint();
			serviceRepaints();
			
		}
		
		        // check needs the hand in descending rank order.
		        sortCards();
				
				
				//ACE Low
				if (points[pcards[0]]==14 && points[pcards[1]]==5 && points[pcards[2]]==4 && points[pcards[3]]==3 && points[pcards[4]]==2) {
					// Sorted A,5,4,3,2 can only be the ace-low straight, so the ace drops to 1 and
					// resorting gives 5,4,3,2,A, which check then sees as consecutive ranks.
					points[pcards[0]]=1;
					sortCards();
					}
		
		try {
			 Thread.sleep(CARDSDELAY);
		} catch (InterruptedException ie) { }
		
		repaint();
		serviceRepaints();
		
		
		bKeyBoardOff=false;
	}
	/**
	 * Orders pcards by rank, highest first, by swapping position k with any later card that
	 * outranks it; after each pass it plays a card sound, pauses 50 ms and repaints, so the sort
	 * is animated.
	 */
	private void sortCards() {
			    int n,k, temp;
			 for(k=0;k<5;k++) {
				  for(n=k+1;n<5;n++) {
				    if (points[pcards[k]]<points[pcards[n]]) {
				      temp=pcards[k];
				      pcards[k]=pcards[n];
				      pcards[n]=temp;
				    }
				  }
				 	if(sound) sounds.playCardSound();		 
			try {
				 Thread.sleep(50);
		   } catch (InterruptedException ie) { }
					repaint();
				 serviceRepaints();
				
				 }
	}
	/**
	 * Each unheld card first shows its back, then is replaced by takecard, and each step is
	 * followed by a pause and a repaint; the hand is then sorted and checked for an ace-low
	 * straight as in the deal.
	 */
	private void secondMove() {
		bKeyBoardOff=true;
		secondMove=false;
		int i;
		System.out.println("ChangeCard");
		
		for (i=0; i<5;i++) {
			if (!buttons[i]) {
				
					pcards[i]=-1; // back
				    
					
					try {
						 Thread.sleep(CARDSDELAY);
					} catch (InterruptedException ie) { }

					repaint();
					serviceRepaints();
					
					
					pcards[i]=takecard();	// 1-52
					
					try {
						 Thread.sleep(CARDSDELAY);
					} catch (InterruptedException ie) { }
					repaint();
					serviceRepaints();
			}
				
		}
		
		
		// Aces count high again, so a low ace that was held pairs with the aces drawn to it.
		points[40]=points[27]=points[14]=points[1]=14;
		sortCards();
		
		//ACE Low
		if (points[pcards[0]]==14 && points[pcards[1]]==5 && points[pcards[2]]==4 && points[pcards[3]]==3 && points[pcards[4]]==2) {
			points[pcards[0]]=1;
			sortCards();
			}
		
		try {
			 Thread.sleep(CARDSDELAY);
		} catch (InterruptedException ie) { }

		

		repaint();
		serviceRepaints();
		
		bKeyBoardOff=false;
	}

	/**
	 * Tests the sorted hand from the best pattern down, so the first match wins: hand 11 is Four
	 * Aces down to 2 for Jacks or Better, and 0 is nothing. Sorting puts equal ranks side by side,
	 * so four of a kind is the middle three plus either end, and a full house is a pair at each
	 * end with the middle card joining one of them.
	 */
	private void check(int[] cards){
		int hand = 0;
		bKeyBoardOff=true;

		// Aces rank highest, so four aces always fill the first four slots.
		if (points[cards[0]] == 14 &&  points[cards[1]] == 14&& 
				 points[cards[2]] == 14&&	points[cards[3]] == 14) {
			// Four Aces
			hand = 11;
			System.out.println("Four Aces");
		} else
			// STRAIGHT FLUSH
			if ((suit[cards[0]] == suit[cards[1]] && suit[cards[1]] == suit[cards[2]] &&
					suit[cards[2]] == suit[cards[3]] && suit[cards[3]] == suit[cards[4]] ) 
					&& (
					points[cards[0]] == points[cards[1]]+1 &&
					points[cards[1]] == points[cards[2]]+1 &&
					points[cards[2]] == points[cards[3]]+1 &&
					points[cards[3]] == points[cards[4]]+1
					)) {
			
				//Straight Flush: Five cards of the same suit in sequence
				hand = 10;
				// Needs one suit and each rank one above the next; an ace-low straight, with its
				// ace at 1, passes too.
				System.out.println("Straight Flush: Five cards of the same suit in sequence");
		} else
			if ((points[cards[1]] == points[cards[2]] && points[cards[2]] == points[cards[3]])  
					&&
			      (points[cards[0]] == points[cards[1]]
					|| points[cards[3]] == points[cards[4]])) {
			//4 of a Kind
			if (points[cards[2]]>10) {
				// 4 FACES
				hand = 9;
				// Ranks above 10 here can only be jack, queen or king, since four aces were caught
				// above.
				System.out.println("4 FACES");
			}
			else {
				hand =8;
				System.out.println("4 of a Kind");
			}
		} else if ((points[cards[0]] == points[cards[1]] && points[cards[3]] == points[cards[4]])
				&&
				(points[cards[1]] == points[cards[2]]
				 || points[cards[2]] == points[cards[3]])) {
			// Full House: 3 of a Kind and a Pair
						hand = 7;
						System.out.println("Full House: 3 of a Kind and a Pair");
		} else if ((suit[cards[0]] == suit[cards[1]] && suit[cards[1]] == suit[cards[2]]
				&&  suit[cards[2]] == suit[cards[3]] && suit[cards[3]] == suit[cards[4]])) {
			// Flush: Five cards of the same suit
						hand = 6;
						System.out.println("Flush: Five cards of the same suit ");
		} else if (points[cards[0]] == points[cards[1]]+1  &&
				points[cards[1]] == points[cards[2]]+1  && 
				points[cards[2]] == points[cards[3]]+1  &&
				points[cards[3]] == points[cards[4]]+1) {
			// Straight: Five cards in sequence
						hand = 5;
						System.out.println("Straight: Five cards in sequence");
		} else if (points[cards[0]] == points[cards[1]]
				&&  points[cards[1]] == points[cards[2]]
				|| points[cards[1]] == points[cards[2]]
				&& points[cards[2]] == points[cards[3]]
				|| points[cards[2]] == points[cards[3]]
				&& points[cards[3]] == points[cards[4]]) {
			// 3 of a Kind: Three cards of the same rank
						hand = 4;
						// Three equal adjacent ranks in any of the three places they can sit.
						System.out.println("3 of a Kind: Three cards of the same rank");
		} else if ((points[cards[0]] == points[cards[1]] &&
				points[cards[2]] == points[cards[3]]) || 
				(points[cards[0]] == points[cards[1]] &&
						points[cards[3]] == points[cards[4]]) ||
						(points[cards[1]] == points[cards[2]] &&
								points[cards[3]] == points[cards[4]])) {
			// 2 Pair: Two cards of one rank, plus two of another
							hand = 3;
							System.out.println("2 Pair: Two cards of one rank, plus two of another");
		}
		else
			if ((points[cards[0]] == points[cards[1]] && points[cards[0]] >10) 
					|| (points[cards[1]] == points[cards[2]] && points[cards[1]] >10)
					|| (points[cards[2]] == points[cards[3]] && points[cards[2]] >10)
					|| (points[cards[3]] == points[cards[4]] && points[cards[3]] >10)) {
			// 1 Pair: Jacks or Better
								hand = 2;
								// A pair counts only when its rank is above 10, that is jack,
								// queen, king or ace.
								System.out.println("1 Pair: Jacks or Better");
		}
		// hand is never 1, so the win sound plays for every paying hand.
		if(sound&&hand>1) sounds.playWinSound();
		try {
			 Thread.sleep(50);
		} catch (InterruptedException ie) { }

		// Pays betSum times the row's multiplier; the stake was already taken in firstMove, so
		// Jacks or Better only returns it. For example, a full house on a bet of 3 pays 24 and
		// highlights row 5.
		switch(hand) { 
		case 2: //1 Pair: Jacks or Better
			betWin=betSum;
			sum+=betWin;	           
			selectedLine=10;
		break;
		case 3: //2 Pair: Two cards of one rank, plus two of another.
			betWin=betSum*2;
			sum+=betWin;			  
			selectedLine=9;
			break;
		case 4: //3 of a Kind: Three cards of the same rank.
			betWin=betSum*3; 
			sum+=betWin;			  
			selectedLine=8;
			break;
		case 5: // Straight: Five cards in sequence.
			betWin=betSum*4; 
			sum+=betWin;			  
			selectedLine=7;
			break;
		case 6: //Flush: Five cards of the same suit.
			betWin=betSum*5;
			sum+=betWin;			  
			selectedLine=6;
			break;
		case 7: // Full House: 3 of a Kind and a Pair
			betWin = betSum*8;
			sum+=betWin;			  
			selectedLine=5;
			break;
		case 8: // 4-of-a-kind :)
			betWin = betSum*25;
			sum+=betWin;			  
			selectedLine=4;
			break;
		case 9: //Four Faces!
			betWin = betSum*40;
			
			sum+=betWin;			  
			selectedLine=3;
			break;
		case 10: //Straight Flush
			betWin = betSum*50; 
			sum+=betWin;			  
			selectedLine=2;
			break;
		case 11: //Four Aces
			betWin = betSum*80; 
			sum+=betWin;			  
			selectedLine=1;
			break;
		default:
			betWin=0;
			selectedLine=0;
		break;
		}
		System.out.println(""+selectedLine);
		// The cursor and holds are reset, so the next deal starts with nothing held.
		selected=0;
		buttons[4] = buttons[3] = buttons[2] = buttons[1] = buttons[0] = false;
		repaint();
		serviceRepaints();
		bKeyBoardOff=false;
	}

	/**
	 * Deals one card not yet in usedCards and appends it to that list.
	 */
	private int takecard() {			
		int i,k;

		i=1;
		k=Math.abs(random.nextInt())%52+1; 
		// restart the scan with a new card whenever it was already dealt
		while (usedCards[i]!=0) {
			// A repeat picks a new k and restarts the scan at slot 1 (i becomes 0, then 1 after
			// i++); with 17 and 3 already dealt, drawing 3 again rescans from the start.
			if (usedCards[i]==k) {
				i=0;
				k=Math.abs(random.nextInt())%52+1;
			}
			i++;
		}
				
		// i is now the first empty slot, so k becomes the new last entry of the list.
		usedCards[i]=k;
		System.out.println("k="+k);
		if(sound) sounds.playCardSound();		 
try {
			 Thread.sleep(50);
		} catch (InterruptedException ie) { }
		
		
		return k;
	}

	/**
	 * Redraws the whole table each time the canvas becomes visible again.
	 */
	protected void showNotify() {
		repaint();
		serviceRepaints();
	}



}
