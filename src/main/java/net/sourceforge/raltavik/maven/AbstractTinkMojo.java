/*
 * Shared base for the tink Maven goals that turns an array parameter into one comma-joined pattern
 * string.
 */
package net.sourceforge.raltavik.maven;

import org.apache.maven.plugin.AbstractMojo;

/**
 * Base of the tink goals.
 */
public abstract class AbstractTinkMojo
extends AbstractMojo {

    /**
     * Joins the values with commas, the pattern list form Ant's FileSet reads; null stays null.
     */
    protected String join(final String[] values) {
        return values == null ? null : String.join(",", values);
    }
}
