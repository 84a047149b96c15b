/*
 * Reads and creates file-system symlinks for file Uris by turning them into absolute paths with
 * FileUris.toFile and calling android.system.Os. Each failure is reported as an IOException, with
 * the cause attached when there is one.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.content.Context;
import android.net.Uri;
import android.system.ErrnoException;
import android.system.Os;

import java.io.IOException;

public final class SymlinkUtils {
    public static Uri resolveSymlink(Context context, Uri uri) throws IOException {
        try {
            // A null link target also ends in IOException, and a target that can be read is turned
            // back into a Uri through the context's UriBuilder.
            String readlink = Os.readlink(FileUris.toFile(uri, context).getAbsolutePath());
            if (readlink != null) {
                UriBuilder uriBuilder = UriBuilders.forContext(context);
                uriBuilder.setPath(readlink, null);
                return uriBuilder.build();
            }
            throw new IOException("Unable to read symlink");
        } catch (SymlinkException | ErrnoException e) {
            throw new IOException("Unable to read symlink", e);
        }
    }

    public static void createSymlink(Context context, Uri uri, Uri uri2) throws IOException {
        try {
            String absolutePath = FileUris.toFile(uri2, context).getAbsolutePath();
            String absolutePath2 = FileUris.toFile(uri, context).getAbsolutePath();
            // Argument order matters: uri is the link that gets created and uri2 is the existing
            // target it points to.
            Os.symlink(absolutePath, absolutePath2);
        } catch (SymlinkException | ErrnoException e) {
            throw new IOException("Unable to create symlink", e);
        }
    }
}
