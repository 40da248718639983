package com.zaltetor.topmaster.share.login;

/**
 * The profile a third-party sign-in hands to OnLoginListener.onRegister.
 */
public class UserInfo {
}
