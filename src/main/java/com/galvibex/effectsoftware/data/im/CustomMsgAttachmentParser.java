/*
 * Turns custom-message JSON into CustomMsgAttachment objects for the messaging SDK. parse reads
 * the JSON twice: first as a raw CustomMsgData only to learn its int type, then, for a known type,
 * again with a prebuilt parameterized type so that the data field becomes the matching payload
 * class. The static GSON instance is shared with CustomMsgAttachment.toJson, which writes the same
 * envelope format this class reads. Unknown types, empty input and null parse results all yield
 * null rather than an attachment.
 */
package com.galvibex.effectsoftware.data.im;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.lang.reflect.Type;

public final class CustomMsgAttachmentParser implements MsgAttachmentParser {

    /**
     * Each descriptor pairs CustomMsgData with one payload class and is built once, so parse
     * reuses it for every message of that type.
     */
    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_CONSULT_HOUSE =
            new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{ConsultHouse.class});

    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_CONSULTANT_CARD =
            new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{ConsultantCard.class});

    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_CONSULTANT_CALL_TIP =
            new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{ConsultantCallTip.class});

    /**
     * Built with ConsultantCallTip, the same payload class as the call-tip descriptor, so busy
     * tips and call tips differ only by their type code.
     */
    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_CONSULTANT_BUSY_TIP =
            new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{ConsultantCallTip.class});

    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_FOLLOW_UP_RECORD =
            new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{FollowUpRecord.class});

    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_SYSTEM_MESSAGE =
            new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{SystemMessage.class});

    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_REPORT_FEEDBACK =
            new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{ReportFeedBackMessage.class});

    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_BUILDING_BUILDINGHEADLINES =
            new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{BuildingHeadlinesMessage.class});

    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_HOUSE_DY =
            new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{HouseDYMessage.class});

    private static final ParameterizedTypeImpl PARAMETERIZED_TYPE_WX_TALK =
            new ParameterizedTypeImpl(CustomMsgData.class, new Type[]{WXTalk.class});

    /**
     * Package-private so that CustomMsgAttachment serializes with this same instance; a Gson
     * instance can be shared across threads.
     */
    static final Gson GSON = new Gson();

    @Override
    public MsgAttachment parse(String json) {

        // Null or zero-length input returns before any Gson call.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // This first pass is raw, so only mType is relied on, and the data field has no concrete
        // payload class yet. Malformed JSON makes Gson throw here, and this method does not catch
        // it.
        final CustomMsgData customMsgData = GSON.fromJson(json, CustomMsgData.class);

        // Gson yields null for the literal JSON null, so that case ends here.
        if (customMsgData == null) {
            return null;
        }

        // For example, type 2 with a data object matches TYPE_CONSULTANT_CARD and is parsed again
        // as CustomMsgData<ConsultantCard>. A JSON object with no type key leaves mType at 0,
        // which matches no case.
        switch (customMsgData.getType()) {
            case CustomMsgData.TYPE_CONSULT_HOUSE:

                // Second pass over the same string: the parameterized type makes Gson build a
                // ConsultHouse for the data field.
                final CustomMsgData<ConsultHouse> consultHouseCustomMsgData = GSON.fromJson(json,
                        PARAMETERIZED_TYPE_CONSULT_HOUSE);

                return consultHouseCustomMsgData == null ? null :
                        new CustomMsgAttachment(consultHouseCustomMsgData);

            case CustomMsgData.TYPE_CONSULTANT_CARD:

                final CustomMsgData<ConsultantCard> consultantCardCustomMsgData = GSON.fromJson(json,
                        PARAMETERIZED_TYPE_CONSULTANT_CARD);

                return consultantCardCustomMsgData == null ? null :
                        new CustomMsgAttachment(consultantCardCustomMsgData);

            case CustomMsgData.TYPE_CONSULTANT_CALL_TIP:

                final CustomMsgData<ConsultantCallTip> consultantCallTipCustomMsgData = GSON.fromJson(json,
                        PARAMETERIZED_TYPE_CONSULTANT_CALL_TIP);

                return consultantCallTipCustomMsgData == null ? null :
                        new CustomMsgAttachment(consultantCallTipCustomMsgData);
            // Parses again with ConsultantCallTip, the same as the call-tip case; only the code in
            // the envelope tells the two apart.
            case CustomMsgData.TYPE_CONSULTANT_BUSY_TIP:

                final CustomMsgData<ConsultantCallTip> consultantBusyCallTipCustomMsgData = GSON.fromJson(json,
                        PARAMETERIZED_TYPE_CONSULTANT_BUSY_TIP);

                return consultantBusyCallTipCustomMsgData == null ? null :
                        new CustomMsgAttachment(consultantBusyCallTipCustomMsgData);
            case CustomMsgData.TYPE_FOLLOW_UP_RECORD:

                final CustomMsgData<FollowUpRecord> followUpRecordCustomMsgData = GSON.fromJson(json,
                        PARAMETERIZED_TYPE_FOLLOW_UP_RECORD);

                return followUpRecordCustomMsgData == null ? null :
                        new CustomMsgAttachment(followUpRecordCustomMsgData);

            case CustomMsgData.TYPE_SYSTEM_MESSAGE:
                //系统消息

                final CustomMsgData<SystemMessage> systemMessageCustomMsgData = GSON.fromJson(json,
                        PARAMETERIZED_TYPE_SYSTEM_MESSAGE);

                return systemMessageCustomMsgData == null ? null :
                        new CustomMsgAttachment(systemMessageCustomMsgData);

            case CustomMsgData.TYPE_REPORT_FEEDBACK:
                //报备反馈 消息

                final CustomMsgData<ReportFeedBackMessage> reportFeedBackCustomMsgData = GSON.fromJson(json,
                        PARAMETERIZED_TYPE_REPORT_FEEDBACK);

                return reportFeedBackCustomMsgData == null ? null :
                        new CustomMsgAttachment(reportFeedBackCustomMsgData);

            case CustomMsgData.TYPE_BUILDING_BUILDINGHEADLINES:
                //楼盘头条信息 消息

                final CustomMsgData<BuildingHeadlinesMessage> buildingHeadlinesCustomMsgData = GSON.fromJson(json,
                        PARAMETERIZED_TYPE_BUILDING_BUILDINGHEADLINES);

                return buildingHeadlinesCustomMsgData == null ? null :
                        new CustomMsgAttachment(buildingHeadlinesCustomMsgData);
            case CustomMsgData.TYPE_HOUSE_DY_MSG:
                //大眼消息  消息

                final CustomMsgData<HouseDYMessage> houseDYMessageCustomMsgData = GSON.fromJson(json,
                        PARAMETERIZED_TYPE_HOUSE_DY);

                return houseDYMessageCustomMsgData == null ? null :
                        new CustomMsgAttachment(houseDYMessageCustomMsgData);
            case CustomMsgData.TYPE_WX_TALK:

                final CustomMsgData<WXTalk> wxTalkCustomMsgData = GSON.fromJson(json,
                        PARAMETERIZED_TYPE_WX_TALK);

                return wxTalkCustomMsgData == null ? null :
                        new CustomMsgAttachment(wxTalkCustomMsgData);

            // Any type code without a case, including the default 0, gives no attachment. Adding a
            // payload kind therefore needs a new constant, a new descriptor and a new case here.
            default:
                return null;
        }

    }
}
