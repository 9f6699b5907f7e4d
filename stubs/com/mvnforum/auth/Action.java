// Stand-in for the host forum's sign-in (not available): describes what an online user is doing.
package com.mvnforum.auth;

public interface Action {

    String getUrl();

    String getDesc();

    int getPageID();

    String getPageParam();
}
