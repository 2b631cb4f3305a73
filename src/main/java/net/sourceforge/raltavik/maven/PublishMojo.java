package net.sourceforge.raltavik.maven;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import net.sourceforge.raltavik.model.Output;
import net.sourceforge.raltavik.model.TinkException;
import net.sourceforge.raltavik.model.helpers.PublisherBuilder;

import org.apache.maven.plugin.MojoExecutionException;

/**
 * Maven goal that runs a tink publisher. The Mojo is its own PublisherBuilder config.
 *
 * @goal publish
 */
public class PublishMojo
extends AbstractTinkMojo
implements PublisherBuilder.Config {

	/**
     * @parameter expression="${local}"
	 */
	private File local;

	/**
	 * Output adapter over the Mojo log, created in execute().
	 */
	private Output output;

	/**
     * @parameter expression="${password}"
	 */
	private String password;

	/**
     * @parameter expression="${remote}"
	 */
	private URI remote;

	/**
     * @parameter expression="${user}"
	 */
	private String user;

	@Override
	public File getLocal() {
        return local;
    }

    @Override
	public Output getOutput() {
        return output;
    }

    @Override
	public String getPassword() {
        return password;
    }

    @Override
	public URI getRemote() {
        return remote;
    }

    /**
     * A malformed value throws URISyntaxException and leaves remote unchanged.
     */
    public void setRemote(final String value)
    throws URISyntaxException {
        remote = new URI(value);
    }

    @Override
	public String getUser() {
        return user;
    }

    @Override
	public void execute()
    throws MojoExecutionException {

        // This must run before the builder reads getOutput(), which is null until then.
        output = new MojoOutput(getLog());

        try {
            new PublisherBuilder(this).buildPublisher().execute();
        }
        catch(final TinkException e) {
            throw new MojoExecutionException(e.getMessage(), e);
        }
    }
}
