/*
 * Runnable unit built by ProcessorBuilder, which reports failures as TinkException.
 */
package net.sourceforge.raltavik.model;

/**
 * A built processor, ready to run.
 */
public interface Processor {

	void execute()
    throws TinkException;
}
