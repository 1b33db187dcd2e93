/*
 * Reads a UTF-8 index bundled on the classpath and turns each non-blank line into a Path, giving
 * the list of template directories. The index is reopened through the held class loader on every
 * directories() call. If it is absent, the call throws IOException rather than returning an empty
 * list.
 */
package com.calrivex.tlmsoundsreimagined.infrastructure;

import com.calrivex.tlmsoundsreimagined.application.TemplateDirectorySource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

public final class ClasspathTemplateDirectorySource implements TemplateDirectorySource {
	private static final String INDEX = "assets/tlm_sounds_reimagined/template/template-directories.txt";

	private final ClassLoader classLoader;

	public ClasspathTemplateDirectorySource() {
		this(ClasspathTemplateDirectorySource.class.getClassLoader());
	}

	/**
	 * This package-private constructor lets code in this package supply the loader, and a null
	 * loader fails here rather than at the first read.
	 */
	ClasspathTemplateDirectorySource(ClassLoader classLoader) {
		this.classLoader = Objects.requireNonNull(classLoader, "classLoader");
	}

	@Override
	public List<Path> directories() throws IOException {
		try (var index = requiredResource()) {
			return new String(index.readAllBytes(), StandardCharsets.UTF_8)
				.lines()
				.filter(line -> !line.isBlank())
				.map(Path::of)
				.toList();
		}
	}

	private InputStream requiredResource() throws IOException {
		var resource = this.classLoader.getResourceAsStream(INDEX);
		if (resource == null) {
			throw new IOException("Missing packaged template directory list: " + INDEX);
		}
		return resource;
	}
}
