// Stand-in for the host forum's sign-in (not available): base class holding an Action's fields.
package com.mvnforum.auth;

public abstract class AbstractAction implements Action {

    protected String url;
    protected String desc;
    protected int pageID;
    protected String pageParam;

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public int getPageID() {
        return pageID;
    }

    public String getPageParam() {
        return pageParam;
    }
}
