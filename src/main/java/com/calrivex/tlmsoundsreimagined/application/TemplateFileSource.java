/*
 * Supplies template files, each with a relative path and bytes, for the installer to write.
 */
package com.calrivex.tlmsoundsreimagined.application;

import java.io.IOException;
import java.util.List;

@FunctionalInterface
public interface TemplateFileSource {
    List<TemplateFile> files() throws IOException;
}
