/*
 * Runnable unit built by PublisherBuilder, which reports failures as TinkException.
 */
package net.sourceforge.raltavik.model;

/**
 * A built publisher, ready to run.
 */
public interface Publisher {

	void execute()
    throws TinkException;
}
