package com.galvibex.effectsoftware.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerSystemMessage implements Serializable{
    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("dataId")
    public String dataId;

    @SerializedName("type")
    public String type;

    public String time;

    @SerializedName("linkContent")
    public String linkContent;

    public CustomerSystemMessage(){

    }

    /**
     * Equal only when the other object has exactly this class and all six string fields match. A
     * subclass instance never equals a base instance.
     */
    @Override
   public boolean equals(Object othetObject){
        if(othetObject ==null){
            return false;
        }
        if(this ==othetObject){
            return true;
        }
        if(this.getClass() !=othetObject.getClass()){
            return false;
        }


        CustomerSystemMessage systemMessage = (CustomerSystemMessage)othetObject;
        if(this.title.equals(systemMessage.title)
                && this.content.equals(systemMessage.content)
                && this.dataId.equals(systemMessage.dataId)
                && this.type.equals(systemMessage.type)
                &&this.time.equals(systemMessage.time)
                &&this.linkContent.equals(systemMessage.linkContent)){
            return true;
        }else {
            return false;
        }

    }
}
