/*
 * Stand-in for the phone's Nokia UI API, which no registry serves: a tone of a given frequency
 * and duration, played through the host's MMAPI tone player.
 */
package com.nokia.mid.sound;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

public class Sound {

    private final int note;
    private final int duration;

    public Sound(int frequency, long duration) {
        // MIDI note number: A4 (440 Hz) is 69, and each semitone is a factor of 2^(1/12).
        note = (int) Math.round(69 + 12 * Math.log(frequency / 440.0) / Math.log(2));
        this.duration = (int) duration;
    }

    public void play(int loop) {
        for (int i = 0; i < loop; i++) {
            try {
                Manager.playTone(note, duration, 100);
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
    }
}
