/*
 * Local-only IMMessage that can sit in a message list without coming from the SDK. It keeps just
 * two values: the creation time, taken from the clock in the constructor, and an app-defined local
 * type such as LOCAL_MSG_TYPE_TIME_LABEL. Every overridden setter discards its argument, and every
 * overridden getter except getTime and getMsgType returns null, false or 0, so code that reads SDK
 * fields from this object must accept those values.
 */
package com.galvibex.effectsoftware.data.im;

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

public final class LocalExMsg implements IMMessage {

    /**
     * App-level code, kept apart from the SDK type, which stays undef.
     */
    public static final int LOCAL_MSG_TYPE_TIME_LABEL = 1001;

    /**
     * Starts at 0, which is not LOCAL_MSG_TYPE_TIME_LABEL, until setLocalMsgType is called.
     */
    private int mLocalMsgType;

    /**
     * Fixed at construction and never reset, so getTime reports when the object was created, in
     * epoch milliseconds.
     */
    private long mTime;

    public LocalExMsg() {

        mTime = System.currentTimeMillis();
    }

    public int getLocalMsgType() {
        return mLocalMsgType;
    }

    public void setLocalMsgType(int localMsgType) {
        mLocalMsgType = localMsgType;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        // Always undef, so a check for any concrete SDK message type does not match this object.
        return MsgTypeEnum.undef;
    }

    @Override
    public void setFromAccount(String s) {

    }

    @Override
    public String getFromAccount() {
        return null;
    }

    @Override
    public String getSessionId() {
        // Null, because the object belongs to no session; lookups keyed by session must allow
        // null.
        return null;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return null;
    }

    @Override
    public void setAttachment(MsgAttachment msgAttachment) {

    }

    @Override
    public void setContent(String s) {

    }

    @Override
    public void setConfig(CustomMessageConfig customMessageConfig) {

    }

    @Override
    public void setStatus(MsgStatusEnum msgStatusEnum) {

    }

    @Override
    public boolean isTheSame(IMMessage imMessage) {
        // Returns false even for this same instance, so isTheSame never matches any message, this
        // one included.
        return false;
    }

    @Override
    public String getUuid() {
        // No uuid, so this cannot serve as a map key or identifier for the entry.
        return null;
    }

    @Override
    public void setDirect(MsgDirectionEnum msgDirectionEnum) {

    }

    @Override
    public MsgDirectionEnum getDirect() {
        return null;
    }

    @Override
    public MsgAttachment getAttachment() {
        // No attachment, so code that casts getAttachment must check for null first.
        return null;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return null;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatusEnum) {

    }

    @Override
    public String getAttachStr() {
        return null;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return null;
    }

    @Override
    public void setPushPayload(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> getPushPayload() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public long getTime() {
        // The only timestamp available; ordering by getTime places the entry at the moment it was
        // created.
        return mTime;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return null;
    }

    @Override
    public void setPushContent(String s) {

    }

    @Override
    public String getPushContent() {
        return null;
    }

    @Override
    public void setClientAntiSpam(boolean b) {

    }

    @Override
    public boolean isRemoteRead() {
        return false;
    }

    @Override
    public void setForceUploadFile(boolean b) {

    }

    @Override
    public String getFromNick() {
        return null;
    }

    @Override
    public void setMemberPushOption(MemberPushOption memberPushOption) {

    }

    @Override
    public MemberPushOption getMemberPushOption() {
        return null;
    }

    @Override
    public int getFromClientType() {
        return 0;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption nimAntiSpamOption) {

    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return null;
    }

    @Override
    public boolean isInBlackList() {
        return false;
    }

    @Override
    public void setMsgAck() {

    }

    @Override
    public boolean hasSendAck() {
        return false;
    }

    @Override
    public boolean needMsgAck() {
        return false;
    }

    @Override
    public int getTeamMsgAckCount() {
        return 0;
    }

    @Override
    public int getTeamMsgUnAckCount() {
        return 0;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        // No local extension map; setLocalExtension drops whatever is passed to it.
        return null;
    }

    @Override
    public void setLocalExtension(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return null;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> map) {

    }
}
