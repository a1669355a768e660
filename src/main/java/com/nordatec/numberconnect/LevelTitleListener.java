/*
 * Callback that receives a level title to display; GameActivity shows it in its title text view.
 */
package com.nordatec.numberconnect;

public interface LevelTitleListener
{
	public void setLevelTitle(String title);
}
