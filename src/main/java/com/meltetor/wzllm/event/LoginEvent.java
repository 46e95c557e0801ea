package com.meltetor.wzllm.event;

/**
 * Posted after a login (true) or a logout (false).
 */
public class LoginEvent {
    private boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
