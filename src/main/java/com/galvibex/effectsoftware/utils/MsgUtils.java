/*
 * Removes from an incoming message list every message whose time matches one in the existing list,
 * so newly fetched messages can be merged without duplicates.
 */
package com.galvibex.effectsoftware.utils;

import android.text.TextUtils;

import com.galvibex.effectsoftware.data.entity.CustomerSystemMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgUtils {

    // 返回新列表中时间与旧列表均不重复的消息
    public static List<CustomerSystemMessage> filter(List<CustomerSystemMessage> listOldParam, List<CustomerSystemMessage> listNewParam) {
        // With no old messages, the new list is returned as is, even if it is null. Otherwise
        // listNewParam must be non-null.
        if(listOldParam != null && listOldParam.size() > 0 ){
            List<CustomerSystemMessage> listNew = new ArrayList<>();
            int sizeOld = listOldParam.size();
            int sizeNew = listNewParam.size();
            for (int i = 0; i < sizeNew; i++) {
                CustomerSystemMessage newMessage = listNewParam.get(i);
                boolean equals = false;
                for (int j = 0; j < sizeOld; j++) {
                    CustomerSystemMessage oldMessage = listOldParam.get(j);
                    String newTime = newMessage.time;
                    // Empty or null times never match, so two new messages with a null time both
                    // survive. Duplicates within the new list itself are not removed.
                    if(!TextUtils.isEmpty(newTime) && newTime.equals(oldMessage.time)){
                        equals = true;
                    }
                }
                if(!equals) {
                    listNew.add(newMessage);
                }
            }
            return listNew;
        }
        return listNewParam;
    }
}
