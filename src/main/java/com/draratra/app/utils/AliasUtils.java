/*
 * Turns a user id into a push alias made only of characters JPush accepts.
 */
package com.draratra.app.utils;

/**
 * Push aliases: JPush takes letters, digits and _ @ ! # $ & * + = . | only, at most 40 bytes.
 */
public class AliasUtils {

    private static final int MAX_LENGTH = 40;

    /**
     * The user's id as a push alias: every other character becomes '_' and the result is cut to
     * 40 characters.
     */
    public static String toAlias(String userId) {
        if (userId == null) {
            return "";
        }
        // E.g. " a b-c " becomes "a_b_c". Every kept character is ASCII, so cutting at 40
        // characters also keeps the alias within 40 bytes.
        String alias = userId.trim().replaceAll("[^A-Za-z0-9_@!#$&*+=.|]", "_");
        return alias.length() > MAX_LENGTH ? alias.substring(0, MAX_LENGTH) : alias;
    }
}
