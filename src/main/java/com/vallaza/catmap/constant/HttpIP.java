package com.vallaza.catmap.constant;

/**
 * The server's addresses. The root is the setting catmap.server (a system property), by default
 * the API stand-in server on this machine.
 */
public class HttpIP {

    /** The server root; image paths in replies are relative to it. */
    public static String IP_BASE = System.getProperty("catmap.server", "http://127.0.0.1:8080/");

    /** The base of the "name.rm" endpoints. */
    public static String IP = IP_BASE;
}
