/*
 * Stand-in for the YD ad SDK's constants: the preference key of its ready status.
 */
package com.uniadsdk.utils;

public class Consts {
    public static final String KEY_IS_OK = "key_is_ok";
}
