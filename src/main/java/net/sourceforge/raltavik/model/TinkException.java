/*
 * Checked exception thrown by the builders and by what they build; the two-argument form keeps the
 * underlying cause attached.
 */
package net.sourceforge.raltavik.model;

/**
 * A failure of a tink processor or publisher.
 */
public class TinkException
extends Exception {

	public TinkException(final String message) {
        super(message);
	}

	public TinkException(final String message, final Throwable cause) {
        super(message, cause);
	}
}
