/*
 * Holds an openid that only the constructor sets.
 */
package com.galvibex.effectsoftware.data.request;

public class SessionRequest{

    private String openid;

    public SessionRequest(String openid){
        this.openid = openid;
    }
}
