package com.yolanda.nohttp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for NoHttp's FileBinary: a file sent as a multipart part.
 */
public class FileBinary implements Binary {

    private final File file;

    public FileBinary(File file) {
        this.file = file;
    }

    @Override
    public String getFileName() {
        return file.getName();
    }

    @Override
    public byte[] getBytes() throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
