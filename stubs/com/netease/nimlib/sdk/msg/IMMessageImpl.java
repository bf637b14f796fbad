// Stand-in for NetEase NIM SDK: the SDK's own IMMessage implementation, as built by MessageBuilder and kept by the in-process IM stand-in.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.Map;
import java.util.UUID;

public final class IMMessageImpl implements IMMessage {
    /**
     * The stand-in only has Android clients.
     */
    private static final int CLIENT_TYPE_ANDROID = 1;

    private final String uuid = UUID.randomUUID().toString();
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private final long time;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private String fromAccount;
    private String content;
    private MsgAttachment attachment;
    private CustomMessageConfig config;
    private Map<String, Object> pushPayload;
    private String pushContent;
    private MemberPushOption memberPushOption;
    private NIMAntiSpamOption antiSpamOption;
    private Map<String, Object> localExtension;
    private Map<String, Object> remoteExtension;
    private boolean remoteRead;
    private boolean msgAck;

    IMMessageImpl(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, long time) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.time = time;
    }

    /**
     * A message that another account sent to the signed-in one, in the session named after that
     * account, as the server has it before the receiver gets its copy.
     */
    public static IMMessageImpl sentBy(String fromAccount, MsgTypeEnum msgType, String content, Map<String, Object> remoteExtension) {
        IMMessageImpl sent = new IMMessageImpl(fromAccount, SessionTypeEnum.P2P, msgType, System.currentTimeMillis());
        sent.fromAccount = fromAccount;
        sent.content = content;
        sent.remoteExtension = remoteExtension;
        return sent;
    }

    /**
     * The copy of a sent message that its receiver gets: a new message, incoming and unread, with
     * the receiver's time and attachment.
     */
    public static IMMessageImpl receivedCopy(IMMessage sent, long time, MsgAttachment attachment) {
        IMMessageImpl received = new IMMessageImpl(sent.getSessionId(), sent.getSessionType(), sent.getMsgType(), time);
        received.direct = MsgDirectionEnum.In;
        received.status = MsgStatusEnum.unread;
        received.attachStatus = sent.getAttachStatus();
        received.fromAccount = sent.getFromAccount();
        received.content = sent.getContent();
        received.attachment = attachment;
        received.pushContent = sent.getPushContent();
        received.remoteExtension = sent.getRemoteExtension();
        return received;
    }

    /**
     * Set when the receiver has sent a read receipt covering this message.
     */
    public void setRemoteRead(boolean remoteRead) {
        this.remoteRead = remoteRead;
    }

    @Override public void setFromAccount(String account) { fromAccount = account; }
    @Override public String getFromAccount() { return fromAccount; }
    @Override public String getSessionId() { return sessionId; }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    @Override public MsgTypeEnum getMsgType() { return msgType; }
    @Override public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
    @Override public MsgAttachment getAttachment() { return attachment; }
    @Override public AttachStatusEnum getAttachStatus() { return attachStatus; }
    @Override public void setAttachStatus(AttachStatusEnum attachStatus) { this.attachStatus = attachStatus; }
    @Override public String getAttachStr() { return attachment == null ? null : attachment.toJson(false); }
    @Override public void setContent(String content) { this.content = content; }
    @Override public String getContent() { return content; }
    @Override public void setConfig(CustomMessageConfig config) { this.config = config; }
    @Override public CustomMessageConfig getConfig() { return config; }
    @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
    @Override public MsgStatusEnum getStatus() { return status; }
    @Override public boolean isTheSame(IMMessage message) { return message != null && uuid.equals(message.getUuid()); }
    @Override public String getUuid() { return uuid; }
    @Override public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }
    @Override public MsgDirectionEnum getDirect() { return direct; }
    @Override public void setPushPayload(Map<String, Object> pushPayload) { this.pushPayload = pushPayload; }
    @Override public Map<String, Object> getPushPayload() { return pushPayload; }
    @Override public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    @Override public String getPushContent() { return pushContent; }
    // The stand-in server runs no anti-spam check and uploads nothing, so these two flags change nothing.
    @Override public void setClientAntiSpam(boolean clientAntiSpam) { }
    @Override public void setForceUploadFile(boolean forceUpload) { }
    @Override public boolean isRemoteRead() { return remoteRead; }
    // The stand-in keeps no user profiles, so there is no nickname.
    @Override public String getFromNick() { return null; }
    @Override public void setMemberPushOption(MemberPushOption option) { memberPushOption = option; }
    @Override public MemberPushOption getMemberPushOption() { return memberPushOption; }
    @Override public int getFromClientType() { return CLIENT_TYPE_ANDROID; }
    @Override public void setNIMAntiSpamOption(NIMAntiSpamOption option) { antiSpamOption = option; }
    @Override public NIMAntiSpamOption getNIMAntiSpamOption() { return antiSpamOption; }
    /**
     * Always false in this stub; the SDK sets it for a message affected by a blacklist.
     */
    @Override public boolean isInBlackList() { return false; }
    @Override public void setMsgAck() { msgAck = true; }
    // Acks and their counts belong to team sessions, which the stand-in does not have.
    @Override public boolean hasSendAck() { return false; }
    @Override public boolean needMsgAck() { return msgAck; }
    @Override public int getTeamMsgAckCount() { return 0; }
    @Override public int getTeamMsgUnAckCount() { return 0; }
    @Override public Map<String, Object> getLocalExtension() { return localExtension; }
    @Override public void setLocalExtension(Map<String, Object> localExtension) { this.localExtension = localExtension; }
    @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
    @Override public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }
    @Override public long getTime() { return time; }
}
