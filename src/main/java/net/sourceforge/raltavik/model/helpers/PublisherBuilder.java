/*
 * Checks the publishing settings up front and returns a Publisher that, when run, copies
 * everything under the local folder into the remote location through Commons VFS, logging in with
 * the configured user and password. The scheme of the remote URI picks the VFS provider, so a
 * file: URI copies onto local disk, as the test does. Settings other than local and remote are
 * read from config only when the publisher runs.
 */
package net.sourceforge.raltavik.model.helpers;

import java.io.File;
import java.net.URI;

import net.sourceforge.raltavik.model.Output;
import net.sourceforge.raltavik.model.Publisher;
import net.sourceforge.raltavik.model.TinkException;

import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.Selectors;
import org.apache.commons.vfs2.VFS;
import org.apache.commons.vfs2.auth.StaticUserAuthenticator;
import org.apache.commons.vfs2.impl.DefaultFileSystemConfigBuilder;

/**
 * Builds a Publisher that copies the contents of a local folder to a remote folder with Commons VFS.
 */
public class PublisherBuilder {

	/**
	 * The settings a PublisherBuilder reads.
	 */
	public interface Config {

		File getLocal();

		Output getOutput();

		String getPassword();

		URI getRemote();

		String getUser();
	}

	private final Config config;

	public PublisherBuilder(final Config config) {
        this.config = config;
	}

	public Publisher buildPublisher()
    throws TinkException {

        final File local = config.getLocal();
        final URI remote = config.getRemote();
        // Validation happens at build time, so a bad config fails before any connection or copy is
        // attempted.
        if(remote == null || local == null || !local.isDirectory()) {
            throw new TinkException("remote must be set and local must be a folder: " + local);
        }
        return () -> {
            config.getOutput().info("Publishing %s to %s", local, remote);
            try {
                final FileSystemManager manager = VFS.getManager();
                final FileSystemOptions options = new FileSystemOptions();
                // The credentials go on options used only by this resolve, with no domain; user
                // and password are read fresh on every run.
                DefaultFileSystemConfigBuilder.getInstance().setUserAuthenticator(options,
                    new StaticUserAuthenticator(null, config.getUser(), config.getPassword()));
                // EXCLUDE_SELF copies the folder's descendants but not the folder itself, so
                // local/sub/page.html lands at remote/sub/page.html.
                manager.resolveFile(remote.toString(), options).copyFrom(manager.toFileObject(local), Selectors.EXCLUDE_SELF);
            }
            catch(final FileSystemException e) {
                // VFS errors, such as an unreachable host or rejected login, are rethrown with
                // their message and cause kept.
                throw new TinkException(e.getMessage(), e);
            }
        };
	}
}
