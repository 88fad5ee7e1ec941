package com.yolanda.nohttp;

/**
 * Stand-in for NoHttp's file part of a multipart request.
 */
public interface Binary {

    String getFileName();

    byte[] getBytes() throws java.io.IOException;
}
