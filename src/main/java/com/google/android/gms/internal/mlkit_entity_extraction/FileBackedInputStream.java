/*
 * StreamWrapper over a FileInputStream that also keeps the File it was opened from, so FileSource
 * callers can get that file back. The static open method is the only way to create one, because
 * the constructor is private.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class FileBackedInputStream extends StreamWrapper implements FileSource {
    private final FileInputStream stream;
    private final File file;

    public static FileBackedInputStream open(File file) {
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            return new FileBackedInputStream(fileInputStream, file);
        } catch (FileNotFoundException e) {
            // A missing file surfaces from open as an undeclared FileNotFoundException, so callers
            // need no throws clause; rethrow itself throws and never returns.
            throw rethrow(e);
        }
    }

    private FileBackedInputStream(FileInputStream fileInputStream, File file) {
        super(fileInputStream);
        this.stream = fileInputStream;
        this.file = file;
    }

    @Override
    public final File getFile() {
        return this.file;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
