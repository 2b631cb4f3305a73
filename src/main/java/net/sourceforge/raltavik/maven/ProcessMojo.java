package net.sourceforge.raltavik.maven;

import java.io.File;

import net.sourceforge.raltavik.model.Output;
import net.sourceforge.raltavik.model.TinkException;
import net.sourceforge.raltavik.model.helpers.ProcessorBuilder;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.tools.ant.types.FileSet;

/**
 * Maven goal that runs a tink processor. The Mojo is its own ProcessorBuilder config, so the
 * builder reads these getters during execute().
 *
 * @goal process
 */
public class ProcessMojo
extends AbstractTinkMojo
implements ProcessorBuilder.Config {

	/**
     * @parameter expression="${data}"
	 */
	private File data;

	/**
     * @parameter expression="${destdir}"
	 */
	private File destdir;

	/**
     * @parameter
	 */
	private String[] excludes;

	/**
     * @parameter expression="${excludesfile}"
	 */
	private File excludesfile;

	/**
     * @parameter
	 */
	private String[] includes;

	/**
     * @parameter expression="${includesfile}"
	 */
	private File includesfile;

	/**
	 * Output adapter over the Mojo log, created in execute().
	 */
	private Output output;

	/**
     * @parameter expression="${srcdir}"
	 */
	private File srcdir;

	/**
     * @parameter expression="${template}"
	 */
	private File template;

	@Override
	public File getData() {
        return data;
    }

    @Override
	public File getDestdir() {
        return destdir;
    }

    /**
     * The plugin configures excludes as an array, but Config wants one string, so join() builds
     * that form. The same applies to includes.
     */
    @Override
	public String getExcludes() {
        return join(excludes);
    }

    public void setExcludes(final String[] value) {
        excludes = value;
    }

    @Override
	public File getExcludesfile() {
        return excludesfile;
    }

    @Override
	public String getIncludes() {
        return join(includes);
    }

    public void setIncludes(final String[] value) {
        includes = value;
    }

    @Override
	public File getIncludesfile() {
        return includesfile;
    }

    @Override
	public Output getOutput() {
        return output;
    }

    @Override
	public FileSet getSrc() {
        // Always null. This goal selects sources only through srcdir and the include/exclude
        // settings.
        return null;
    }

    @Override
	public File getSrcdir() {
        return srcdir;
    }

    @Override
	public File getTemplate() {
        return template;
    }

    @Override
	public void execute()
    throws MojoExecutionException {

        // This must run before the builder is created. Until then getOutput() returns null.
        output = new MojoOutput(getLog());

        try {
            new ProcessorBuilder(this).buildProcessor().execute();
        }
        catch(final TinkException e) {
            // Keeps the message and cause so Maven fails the build with the tink error.
            throw new MojoExecutionException(e.getMessage(), e);
        }
    }
}
