// Stand-in for the Facebook SDK: its exception type (the login stand-in never fails, so none is made).
package com.facebook;

public class FacebookException extends RuntimeException {
}
