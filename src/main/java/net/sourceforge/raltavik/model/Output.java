/*
 * Declares the sink for tink's messages. Each of the five levels has an enabled check and two
 * message methods, one of which also takes a Throwable. The built Processor logs through info and
 * verbose, and the built Publisher through info.
 */
package net.sourceforge.raltavik.model;

/**
 * Where tink writes its messages, at five levels. Messages are String.format patterns.
 */
public interface Output {

	boolean isDebugEnabled();

	boolean isErrorEnabled();

	boolean isInfoEnabled();

	boolean isVerboseEnabled();

	boolean isWarningEnabled();

	void debug(String message, Object... params);

	/**
	 * The cause variant attaches a Throwable to the message, and params fill the pattern's format
	 * specifiers.
	 */
	void debug(Throwable cause, String message, Object... params);

	void error(String message, Object... params);

	void error(Throwable cause, String message, Object... params);

	void info(String message, Object... params);

	void info(Throwable cause, String message, Object... params);

	void verbose(String message, Object... params);

	void verbose(Throwable cause, String message, Object... params);

	void warning(String message, Object... params);

	void warning(Throwable cause, String message, Object... params);
}
