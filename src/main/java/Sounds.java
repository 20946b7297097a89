/**
 * The game's two tones: the first is the win sound, the second the click of a card.
 */
public class Sounds {
	private com.nokia.mid.sound.Sound firstSound = new com.nokia.mid.sound.Sound(4186, 300);
	private com.nokia.mid.sound.Sound secondSound = new com.nokia.mid.sound.Sound(2093, 50);

	public Sounds() {
	}

	public void playfirstSound() {
		firstSound.play(1);
	}

	public void playsecondSound() {
		secondSound.play(1);
	}
}
