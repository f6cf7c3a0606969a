/*
 * Streams a content Uri into an OkHttp request body without loading the whole file into memory.
 */
package com.telratro.venuepro.utils;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/** A multipart file part read from a picked document's Uri while the request is sent. */
public class InputStreamRequestBody extends RequestBody {

    private final MediaType mContentType;
    private final ContentResolver mContentResolver;
    private final Uri mUri;

    public InputStreamRequestBody(MediaType contentType, ContentResolver contentResolver, Uri uri) {
        mContentType = contentType;
        mContentResolver = contentResolver;
        mUri = uri;
    }

    @Override
    public MediaType contentType() {
        return mContentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new stream is opened on every write, so a retried request sends the file from the
        // start.
        InputStream input = mContentResolver.openInputStream(mUri);
        if (input == null) {
            throw new IOException("Cannot read " + mUri);
        }
        // try-with-resources closes the source and its stream even when the copy fails;
        // contentLength is not overridden, so the length stays unknown.
        try (Source source = Okio.source(input)) {
            sink.writeAll(source);
        }
    }
}
