/*
 * Wraps building a File from a path, existence checks and length reads in instance methods.
 */
package app.storage;

import java.io.File;

class FileOps {

    public boolean fileExists(File file) {
        return file.exists();
    }

    public File toFile(String dbPath) {
        return new File(dbPath);
    }

    public long fileLength(File db) {
        return db.length();
    }
}
