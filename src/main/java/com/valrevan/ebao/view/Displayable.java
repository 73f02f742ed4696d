/*
 * Declares the show and hide pair that views such as SecondRelateView implement.
 */
package com.valrevan.ebao.view;

public interface Displayable {
	public void show();

	public void hide();
}
