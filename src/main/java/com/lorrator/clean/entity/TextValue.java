/*
 * Exposes a package-private text field that stays null unless same-package code assigns it.
 */
package com.lorrator.clean.entity;

public class TextValue {
	String text;
	public String getText() {
		return text;
	}
}
