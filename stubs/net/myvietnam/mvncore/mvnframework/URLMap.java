// Replacement for the mvncore utility library (not available): holds the response page a URL maps to.
package net.myvietnam.mvncore.mvnframework;

public class URLMap {

    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
