package com.telteza.simplepasswordmanager.Utils;

public interface KEYS {

    /**
     * Index 0 stands for no question; the screens ask for an answer only above it.
     */
    String[] SECURITY_QUESTIONS = {
            "No security question",
            "What is the name of your first pet?",
            "What is your mother's maiden name?",
            "What was the name of your first school?",
            "In which city were you born?"
    };
}
