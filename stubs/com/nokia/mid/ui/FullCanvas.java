/*
 * Stand-in for the Nokia UI API's FullCanvas, which no served package holds: a Canvas that puts
 * itself in full-screen mode, with nothing else of that API.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas
{
  protected FullCanvas()
  {
    setFullScreenMode(true);
  }
}
