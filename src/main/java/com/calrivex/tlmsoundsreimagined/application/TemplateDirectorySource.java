/*
 * Supplies relative directory paths that the installer creates under its destination.
 */
package com.calrivex.tlmsoundsreimagined.application;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

@FunctionalInterface
public interface TemplateDirectorySource {
    List<Path> directories() throws IOException;
}
