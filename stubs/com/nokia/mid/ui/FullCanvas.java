/*
 * Stand-in for the phone's Nokia UI API, which no registry serves: a Canvas that fills the whole
 * screen with no command bar, so the soft keys reach keyPressed.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
