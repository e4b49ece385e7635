/*
 * Without shuffle(), the kinds stay in call order. For example, lowercase(2).digits(2) gives two
 * letters followed by two digits, such as "qk47". Each add call appends to the same list, and
 * build() does not clear it.
 */
package com.telteza.simplepasswordmanager.Utils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects random characters of each asked kind; build() joins them in the order they are held.
 */
public class PasswordBuilder {

    private static final String LOWERCASE = "abcdefghijklmnopqrstuvwxyz";
    private static final String UPPERCASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String SPECIALS = "!@#$%^&*()-_=+[]{};:,.?/";
    private static final String DIGITS = "0123456789";

    /**
     * Used both to pick characters and to shuffle.
     */
    private final SecureRandom random = new SecureRandom();
    private final List<Character> chars = new ArrayList<>();

    public PasswordBuilder lowercase(int count) {
        return add(LOWERCASE, count);
    }

    public PasswordBuilder uppercase(int count) {
        return add(UPPERCASE, count);
    }

    public PasswordBuilder specials(int count) {
        return add(SPECIALS, count);
    }

    public PasswordBuilder digits(int count) {
        return add(DIGITS, count);
    }

    public PasswordBuilder shuffle() {
        // Reorders only what has been added so far; characters added later go after the shuffled
        // ones.
        Collections.shuffle(chars, random);
        return this;
    }

    public String build() {
        StringBuilder builder = new StringBuilder();
        for (char c : chars) {
            builder.append(c);
        }
        return builder.toString();
    }

    private PasswordBuilder add(String source, int count) {
        // A count of 0 or below adds nothing. nextInt(length) picks an index from 0 to length - 1.
        for (int i = 0; i < count; i++) {
            chars.add(source.charAt(random.nextInt(source.length())));
        }
        return this;
    }
}
