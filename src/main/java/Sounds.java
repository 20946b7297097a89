/**
 * The game's two tones: a win, and the click of a card.
 */
public class Sounds {
	private com.nokia.mid.sound.Sound winSound = new com.nokia.mid.sound.Sound(4186, 300);
	private com.nokia.mid.sound.Sound cardSound = new com.nokia.mid.sound.Sound(2093, 50);

	public Sounds() {
	}

	public void playWinSound() {
		winSound.play(1);
	}

	public void playCardSound() {
		cardSound.play(1);
	}
}
