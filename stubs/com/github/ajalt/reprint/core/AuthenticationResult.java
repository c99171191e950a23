// Stand-in for com.github.ajalt.reprint (Reprint fingerprint library, not served): the outcome of an
// authentication request.
package com.github.ajalt.reprint.core;

public class AuthenticationResult {
    public enum Status { SUCCESS, NONFATAL_FAILURE, FATAL_FAILURE }
}
