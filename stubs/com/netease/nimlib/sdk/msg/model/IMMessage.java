// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.model.IMMessage (an IM message; exactly the methods the app's LocalExMsg implements).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable, because the app puts lists of messages into notification intents.
 */
public interface IMMessage extends Serializable {
    void setFromAccount(String account);

    String getFromAccount();

    String getSessionId();

    SessionTypeEnum getSessionType();

    MsgTypeEnum getMsgType();

    void setAttachment(MsgAttachment attachment);

    MsgAttachment getAttachment();

    AttachStatusEnum getAttachStatus();

    void setAttachStatus(AttachStatusEnum attachStatus);

    String getAttachStr();

    void setContent(String content);

    String getContent();

    void setConfig(CustomMessageConfig config);

    CustomMessageConfig getConfig();

    void setStatus(MsgStatusEnum status);

    MsgStatusEnum getStatus();

    boolean isTheSame(IMMessage message);

    String getUuid();

    void setDirect(MsgDirectionEnum direct);

    MsgDirectionEnum getDirect();

    void setPushPayload(Map<String, Object> pushPayload);

    Map<String, Object> getPushPayload();

    void setPushContent(String pushContent);

    String getPushContent();

    void setClientAntiSpam(boolean clientAntiSpam);

    boolean isRemoteRead();

    void setForceUploadFile(boolean forceUpload);

    String getFromNick();

    void setMemberPushOption(MemberPushOption option);

    MemberPushOption getMemberPushOption();

    int getFromClientType();

    void setNIMAntiSpamOption(NIMAntiSpamOption option);

    NIMAntiSpamOption getNIMAntiSpamOption();

    boolean isInBlackList();

    void setMsgAck();

    boolean hasSendAck();

    boolean needMsgAck();

    int getTeamMsgAckCount();

    int getTeamMsgUnAckCount();

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);

    long getTime();
}
