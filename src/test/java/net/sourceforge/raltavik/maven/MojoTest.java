/*
 * Exercises ProcessMojo and PublishMojo end to end inside a JUnit temporary folder. Private
 * parameters are injected by reflection, and setters are used where the goals expose them. Helpers
 * resolve every path against the temporary root and read and write UTF-8 text.
 */
package net.sourceforge.raltavik.maven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.maven.plugin.MojoExecutionException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs both goals as Maven does, with their parameters set on the fields.
 */
public class MojoTest {

	/**
	 * Each test gets a fresh folder that is deleted afterwards, so file paths never clash between
	 * tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void processTransformsSelectedSourcesWithData()
    throws Exception {
        // skip.xml sits at the top of src so the skip* pattern excludes it, while sub/b.xml checks
        // that nested paths are kept in the output.
        write("src/a.xml", "<page>A</page>");
        write("src/sub/b.xml", "<page>B</page>");
        write("src/skip.xml", "<page>C</page>");
        write("site.xml", "<site>Tink</site>");
        // The stylesheet prints the site text, a colon, then the page text, so page A with site
        // Tink becomes Tink:A.
        write("page.xsl", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
            + "<xsl:param name='data'/><xsl:output method='text'/>"
            + "<xsl:template match='/'><xsl:value-of select='document($data)/site'/>:<xsl:value-of select='page'/></xsl:template>"
            + "</xsl:stylesheet>");
        final ProcessMojo mojo = process();
        set(mojo, "template", file("page.xsl"));
        set(mojo, "data", file("site.xml"));
        mojo.setExcludes(new String[] {"skip*"});
        mojo.execute();
        assertEquals("Tink:A", read("out/a.xml"));
        assertEquals("Tink:B", read("out/sub/b.xml"));
        assertFalse(file("out/skip.xml").exists());
    }

	/**
	 * No template is set, so the destdir and template check in buildProcessor fails, and the goal
	 * must report that as MojoExecutionException.
	 */
	@Test(expected = MojoExecutionException.class)
	public void processWithoutTemplateFails()
    throws Exception {
        write("src/a.xml", "<page>A</page>");
        process().execute();
    }

	@Test
	public void publishCopiesTreeToRemote()
    throws Exception {
        write("site/index.html", "index");
        write("site/sub/page.html", "page");
        final PublishMojo mojo = new PublishMojo();
        set(mojo, "local", file("site"));
        // A file: URI makes VFS copy onto local disk, so the publish test needs no server.
        mojo.setRemote(file("www").toURI().toString());
        mojo.execute();
        assertEquals("index", read("www/index.html"));
        assertEquals("page", read("www/sub/page.html"));
        // Maven sets only declared parameters from a pom or -D
        final String descriptor = read(new File("target/classes/META-INF/maven/plugin.xml"));
        assertTrue(descriptor.contains("<name>password</name>") && descriptor.contains("<name>remote</name>"));
    }

    private ProcessMojo process()
    throws Exception {
        final ProcessMojo mojo = new ProcessMojo();
        set(mojo, "srcdir", file("src"));
        set(mojo, "destdir", file("out"));
        return mojo;
    }

    /**
     * getDeclaredField looks only at the runtime class, so the field must be declared there and
     * not inherited from a superclass.
     */
    private static void set(final Object mojo, final String name, final Object value)
    throws Exception {
        final java.lang.reflect.Field field = mojo.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(mojo, value);
    }

    /**
     * Every path is resolved under the temporary root and never against the working directory.
     */
    private File file(final String path) {
        return new File(tmp.getRoot(), path);
    }

    /**
     * Parent folders are created first so that nested paths such as src/sub/b.xml can be written.
     */
    private void write(final String path, final String text)
    throws Exception {
        file(path).getParentFile().mkdirs();
        Files.write(file(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String read(final String path)
    throws Exception {
        return read(file(path));
    }

    private static String read(final File file)
    throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
