/*
 * Lock settings stored as Gson JSON by PrefUtils.saveAppLock. Gson writes every field, so question
 * is stored even though it has no getter. The login screen compares only password.
 */
package com.telteza.simplepasswordmanager.Object;

public class AppLockObject {

    private String password;
    private String question;
    private int questionPosition;
    private String answer;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getQuestionPosition() {
        return questionPosition;
    }

    public void setQuestionPosition(int questionPosition) {
        this.questionPosition = questionPosition;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

}
