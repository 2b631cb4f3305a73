/*
 * Adapts a Maven plugin Log to the Output interface: each message method formats its text with
 * String.format and forwards it to the matching Maven level, and each check reports that level's
 * enablement. Output's verbose level has no Maven counterpart, so both its check and its messages
 * use debug.
 */
package net.sourceforge.raltavik.maven;

import net.sourceforge.raltavik.model.Output;

import org.apache.maven.plugin.logging.Log;

public class MojoOutput
implements Output {

	/**
	 * Receives every call and output check from this adapter.
	 */
	private final Log log;

	public MojoOutput(final Log log) {
        this.log = log;
	}

    @Override
	public boolean isDebugEnabled() {
        return log.isDebugEnabled();
    }

    @Override
	public boolean isErrorEnabled() {
        return log.isErrorEnabled();
    }

    @Override
	public boolean isInfoEnabled() {
        return log.isInfoEnabled();
    }

    @Override
	public boolean isVerboseEnabled() {
        // Reports debug enablement because verbose() writes at debug, so callers that guard on
        // this check stay consistent with where the text lands.
        return log.isDebugEnabled();
    }

    @Override
	public boolean isWarningEnabled() {
        return log.isWarnEnabled();
    }

    @Override
	public void debug(final String message, final Object... params) {
        // The message is a format string, so a literal percent sign must be written as %% or
        // String.format throws.
        log.debug(String.format(message, params));
    }

    @Override
	public void debug(final Throwable cause, final String message, final Object... params) {
        log.debug(String.format(message, params), cause);
    }

    @Override
	public void error(final String message, final Object... params) {
        log.error(String.format(message, params));
    }

    @Override
	public void error(final Throwable cause, final String message, final Object... params) {
        log.error(String.format(message, params), cause);
    }

    @Override
	public void info(final String message, final Object... params) {
        log.info(String.format(message, params));
    }

    @Override
	public void info(final Throwable cause, final String message, final Object... params) {
        log.info(String.format(message, params), cause);
    }

    @Override
	public void verbose(final String message, final Object... params) {
        // Verbose text is sent to debug, so it appears only when Maven runs with debug output.
        log.debug(String.format(message, params));
    }

    @Override
	public void verbose(final Throwable cause, final String message, final Object... params) {
        log.debug(String.format(message, params), cause);
    }

    @Override
	public void warning(final String message, final Object... params) {
        log.warn(String.format(message, params));
    }

    @Override
	public void warning(final Throwable cause, final String message, final Object... params) {
        log.warn(String.format(message, params), cause);
    }
}
