/*
 * Turns a Config into a Processor that applies one compiled XSLT stylesheet to every selected
 * file. buildProcessor does all setup eagerly. It resolves the file selection, using either the
 * given FileSet or one assembled from srcdir and the include and exclude settings, then checks
 * destdir and template and compiles the stylesheet. Any problem therefore surfaces as
 * TinkException before anything runs. The returned lambda captures the scanner, the compiled
 * Templates, destdir, Output and the data URI, and writes each input to the same relative path
 * under destdir.
 */
package net.sourceforge.raltavik.model.helpers;

import java.io.File;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import net.sourceforge.raltavik.model.Output;
import net.sourceforge.raltavik.model.Processor;
import net.sourceforge.raltavik.model.TinkException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.FileSet;

/**
 * Builds a Processor that transforms each source file with an XSLT template into destdir.
 */
public class ProcessorBuilder {

	/**
	 * The settings a ProcessorBuilder reads.
	 */
	public interface Config {

		File getData();

		File getDestdir();

		String getExcludes();

		File getExcludesfile();

		String getIncludes();

		File getIncludesfile();

		Output getOutput();

		FileSet getSrc();

		File getSrcdir();

		File getTemplate();
	}

	private final Config config;

	public ProcessorBuilder(final Config config) {
        this.config = config;
	}

	public Processor buildProcessor()
    throws TinkException {

        final File destdir = config.getDestdir();
        final Output output = config.getOutput();
        // The data file is handed to the stylesheet as a file URI string, so the stylesheet can
        // load it with document($data); null means no parameter is set.
        final String data = config.getData() == null ? null : config.getData().toURI().toString();
        final DirectoryScanner scanner;
        try {
            FileSet src = config.getSrc();
            // An explicit FileSet wins, and srcdir, includes, excludes and the pattern files are
            // read only when none is given.
            if(src == null) {
                src = new FileSet();
                // getDirectoryScanner below works through the set's project, so a bare Project is
                // attached.
                src.setProject(new Project());
                src.setDir(config.getSrcdir());
                src.setIncludes(config.getIncludes());
                src.setExcludes(config.getExcludes());
                if(config.getIncludesfile() != null) {
                    src.setIncludesfile(config.getIncludesfile());
                }
                if(config.getExcludesfile() != null) {
                    src.setExcludesfile(config.getExcludesfile());
                }
            }
            // The scan runs here, once, so a BuildException from a bad directory or pattern file
            // becomes a TinkException now; each run of the processor reuses this scanner's
            // results.
            scanner = src.getDirectoryScanner();
        }
        catch(final BuildException e) {
            throw new TinkException(e.getMessage(), e);
        }
        // This check comes after the scan, so a selection error is reported before a missing
        // destdir or template.
        if(destdir == null || config.getTemplate() == null) {
            throw new TinkException("destdir and template must be set");
        }
        final Templates templates;
        try {
            // The stylesheet is compiled once into Templates, which can hand out a fresh
            // Transformer for each file cheaply.
            templates = TransformerFactory.newInstance().newTemplates(new StreamSource(config.getTemplate()));
        }
        catch(final TransformerException e) {
            throw new TinkException("Cannot read template " + config.getTemplate() + ": " + e.getMessage(), e);
        }
        // Execution is lazy: nothing is written until execute is called, and every call processes
        // the same scanned file list again.
        return () -> {
            final String[] files = scanner.getIncludedFiles();
            output.info("Processing %d files into %s", files.length, destdir);
            for(final String file : files) {
                output.verbose("Processing %s", file);
                // The relative path keeps the source tree shape, e.g. sub/b.xml under srcdir
                // becomes destdir/sub/b.xml.
                final File target = new File(destdir, file);
                // Parent folders are made for each file because nested relative paths can point
                // into folders not yet present in destdir.
                target.getParentFile().mkdirs();
                try {
                    // A new Transformer for each file, so no parameter or transform state carries
                    // over from the previous file.
                    final Transformer transformer = templates.newTransformer();
                    if(data != null) {
                        // The name must match an xsl:param called data in the stylesheet.
                        transformer.setParameter("data", data);
                    }
                    transformer.transform(new StreamSource(new File(scanner.getBasedir(), file)), new StreamResult(target));
                }
                catch(final TransformerException e) {
                    // The first failing file stops the run, and files already written stay in
                    // destdir.
                    throw new TinkException("Cannot process " + file + ": " + e.getMessage(), e);
                }
            }
        };
	}
}
