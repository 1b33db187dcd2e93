/*
 * Loads the packaged template files named in a classpath index, where each non-blank line is a
 * path relative to the template root, and reads each into a TemplateFile with its bytes. Entries
 * ending in "/.gitkeep" are never looked up and get empty content. A missing index throws
 * IOException from files(), while a listed file that is missing or unreadable surfaces as an
 * IllegalStateException during the stream mapping.
 */
package com.calrivex.tlmsoundsreimagined.infrastructure;

import com.calrivex.tlmsoundsreimagined.application.TemplateFile;
import com.calrivex.tlmsoundsreimagined.application.TemplateFileSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

public final class ClasspathTemplateFileSource implements TemplateFileSource {
	private static final String ROOT = "assets/tlm_sounds_reimagined/template/";
	private static final String INDEX = ROOT + "template-files.txt";

	private final ClassLoader classLoader;

	public ClasspathTemplateFileSource() {
		this(ClasspathTemplateFileSource.class.getClassLoader());
	}

	ClasspathTemplateFileSource(ClassLoader classLoader) {
		this.classLoader = Objects.requireNonNull(classLoader, "classLoader");
	}

	@Override
	public List<TemplateFile> files() throws IOException {
		try (var index = requiredResource(INDEX)) {
			return new String(index.readAllBytes(), StandardCharsets.UTF_8)
				.lines()
				.filter(line -> !line.isBlank())
				.map(this::readFile)
				.toList();
		}
	}

	private TemplateFile readFile(String relativeName) {
		// These entries become empty files without any classpath lookup, so no resource has to
		// exist under that name.
		if (relativeName.endsWith("/.gitkeep")) {
			return new TemplateFile(Path.of(relativeName), new byte[0]);
		}
		try (var file = requiredResource(ROOT + relativeName)) {
			return new TemplateFile(Path.of(relativeName), file.readAllBytes());
		} catch (IOException exception) {
			throw new IllegalStateException("Could not read packaged template file: " + relativeName, exception);
		}
	}

	private InputStream requiredResource(String name) throws IOException {
		var resource = this.classLoader.getResourceAsStream(name);
		if (resource == null) {
			throw new IOException("Missing packaged template resource: " + name);
		}
		return resource;
	}
}
