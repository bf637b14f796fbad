/*
 * Holds one customer system message, read from JSON through Gson field names and passed around as
 * Serializable. equals and hashCode cover the same six fields, so two instances with matching
 * values compare equal and hash alike, which sets and maps rely on.
 */
package com.galvibex.effectsoftware.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class CustomerSystemMessage implements Serializable{
    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("dataId")
    public String dataId;

    @SerializedName("type")
    public String type;

    /**
     * With no SerializedName, Gson's default policy maps this from the key named time; equals and
     * hashCode still include it.
     */
    public String time;

    @SerializedName("linkContent")
    public String linkContent;

    public CustomerSystemMessage(){

    }

    @Override
   public boolean equals(Object othetObject){
        if(othetObject ==null){
            return false;
        }
        if(this ==othetObject){
            return true;
        }
        // Exact class match rather than instanceof, so a subclass instance never equals a plain
        // one and equals stays symmetric.
        if(this.getClass() !=othetObject.getClass()){
            return false;
        }


        CustomerSystemMessage systemMessage = (CustomerSystemMessage)othetObject;
        // Objects.equals treats two nulls as equal, so messages missing the same fields still
        // match.
        if(Objects.equals(this.title, systemMessage.title)
                && Objects.equals(this.content, systemMessage.content)
                && Objects.equals(this.dataId, systemMessage.dataId)
                && Objects.equals(this.type, systemMessage.type)
                &&Objects.equals(this.time, systemMessage.time)
                &&Objects.equals(this.linkContent, systemMessage.linkContent)){
            return true;
        }else {
            return false;
        }

    }

    @Override
    public int hashCode(){
        // Hashes exactly the fields equals compares; a field added to one must be added to the
        // other.
        return Objects.hash(title, content, dataId, type, time, linkContent);
    }
}
