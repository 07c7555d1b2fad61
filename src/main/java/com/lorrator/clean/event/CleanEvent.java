package com.lorrator.clean.event;

/**
 * Declares no members, so only the implicit no-argument constructor exists.
 */
public class CleanEvent {
	
}
