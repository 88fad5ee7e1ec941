package com.yolanda.nohttp;

/**
 * Stand-in for NoHttp's HTTP methods.
 */
public enum RequestMethod {
    GET, POST
}
