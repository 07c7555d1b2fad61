package com.lorrator.clean.entity;

/**
 * Declares no members, so only the implicit no-argument constructor exists.
 */
public class PlaceholderI {
	
}
