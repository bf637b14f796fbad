// Stand-in for the NetEase NIM SDK's services and IM server: sign-in, message store, unread counts and observers, all in this process.
package com.netease.nimlib.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.IMMessageImpl;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every answer and event is delivered on the main looper, as the SDK does. A message sent to the
 * signed-in account's own id is also received by it, so this process is both ends of that session.
 * What other accounts send comes in through deliverFrom, the server's side.
 */
public final class InProcessImServer implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve {
    /**
     * Failure codes of this stand-in: login with an empty token, and sending while signed out.
     */
    private static final int CODE_LOGIN_REFUSED = 302;
    private static final int CODE_NOT_LOGGED_IN = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentContactObservers = new ArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> msgStatusObservers = new ArrayList<>();
    /**
     * Messages per session, keyed by sessionKey, in arrival order.
     */
    private final Map<String, List<IMMessage>> history = new HashMap<>();
    /**
     * Unread counts, like the history, live only in memory and are not keyed by account. So they
     * start empty at each launch, and a different account signing in sees the same sessions. The
     * NIM SDK instead stores messages and counts in a local database for each account.
     */
    private final Map<String, Integer> unreadCounts = new HashMap<>();
    private String account;
    private String chattingAccount;
    private SessionTypeEnum chattingSessionType;
    private MsgAttachmentParser attachmentParser;
    private long lastServerTime;

    InProcessImServer(final LoginInfo autoLogin) {
        if (autoLogin != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    signIn(autoLogin);
                }
            });
        }
    }

    @Override
    public InvocationFuture<LoginInfo> login(final LoginInfo info) {
        final Future<LoginInfo> future = new Future<>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (signIn(info)) {
                    future.success(info);
                } else {
                    future.failed(CODE_LOGIN_REFUSED);
                }
            }
        });
        return future;
    }

    @Override
    public void logout() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                account = null;
                notifyObservers(statusObservers, StatusCode.UNLOGIN);
            }
        });
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    @Override
    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        final Future<Void> future = new Future<>();
        message.setStatus(MsgStatusEnum.sending);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(message, future);
            }
        });
        return future;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListByTypes(final List<MsgTypeEnum> types, final IMMessage anchor,
                                                                     final long toTime, QueryDirectionEnum direction,
                                                                     final int limit, final boolean asc) {
        final Future<List<IMMessage>> future = new Future<>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<IMMessage> found = new ArrayList<>();
                for (IMMessage message : sessionHistory(anchor.getSessionType(), anchor.getSessionId())) {
                    // The direction argument is ignored here: only messages older than the anchor
                    // and no older than toTime are found. The SDK, by contrast, looks forward from
                    // the anchor when given QUERY_NEW.
                    if (message.getTime() < anchor.getTime() && message.getTime() >= toTime
                            && (types == null || types.contains(message.getMsgType()))) {
                        found.add(message);
                    }
                }
                // Newest first, so the page holds the messages nearest to the anchor.
                Collections.sort(found, new Comparator<IMMessage>() {
                    @Override
                    public int compare(IMMessage o1, IMMessage o2) {
                        return Long.compare(o2.getTime(), o1.getTime());
                    }
                });
                List<IMMessage> page = new ArrayList<>(found.subList(0, Math.min(limit, found.size())));
                if (asc) {
                    Collections.reverse(page);
                }
                future.success(page);
            }
        });
        return future;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        final Future<List<RecentContact>> future = new Future<>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<RecentContact> contacts = new ArrayList<>();
                for (List<IMMessage> session : history.values()) {
                    if (!session.isEmpty()) {
                        contacts.add(contactOf(session.get(session.size() - 1)));
                    }
                }
                Collections.sort(contacts, new Comparator<RecentContact>() {
                    @Override
                    public int compare(RecentContact o1, RecentContact o2) {
                        return Long.compare(o2.getTime(), o1.getTime());
                    }
                });
                future.success(contacts);
            }
        });
        return future;
    }

    /**
     * Marks the session's received messages up to the given one as read. When the session is the
     * account's own, the sender is this process too: its sent messages become remote-read and the
     * receipt observers hear of it.
     */
    @Override
    public void sendMessageReceipt(final String sessionId, final IMMessage message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean ownSession = TextUtils.equals(sessionId, account);
                for (IMMessage stored : sessionHistory(SessionTypeEnum.P2P, sessionId)) {
                    if (stored.getTime() > message.getTime()) {
                        continue;
                    }
                    if (stored.getDirect() == MsgDirectionEnum.In) {
                        stored.setStatus(MsgStatusEnum.read);
                    } else if (ownSession && stored instanceof IMMessageImpl) {
                        ((IMMessageImpl) stored).setRemoteRead(true);
                    }
                }
                if (ownSession) {
                    List<MessageReceipt> receipts = new ArrayList<>();
                    receipts.add(new MessageReceipt(sessionId));
                    notifyObservers(receiptObservers, receipts);
                }
            }
        });
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        markRead(account, sessionType);
    }

    @Override
    public int getTotalUnreadCount() {
        int total = 0;
        for (int count : unreadCounts.values()) {
            total += count;
        }
        return total;
    }

    /**
     * The chatting session is read: its unread count is cleared, and messages received for it are
     * not counted as unread.
     */
    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        chattingSessionType = sessionType;
        markRead(account, sessionType);
    }

    /**
     * Clears the session's unread count; when it had one, the recent-contact observers hear of the
     * session with its new count.
     */
    private void markRead(String account, SessionTypeEnum sessionType) {
        if (unreadCounts.remove(sessionKey(sessionType, account)) == null) {
            return;
        }
        List<IMMessage> session = sessionHistory(sessionType, account);
        final List<RecentContact> contacts = new ArrayList<>();
        contacts.add(contactOf(session.get(session.size() - 1)));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyObservers(recentContactObservers, contacts);
            }
        });
    }

    /**
     * The receiving side rebuilds custom attachments from their JSON with this parser.
     */
    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentContactObservers, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        observe(receiptObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(msgStatusObservers, observer, register);
    }

    /**
     * Accepted when the token is non-empty; the account stays signed in until logout.
     */
    private boolean signIn(LoginInfo info) {
        // Any non-empty token is accepted for any account, unlike the SDK, where the NetEase
        // server checks the account and token before reporting LOGINED.
        boolean accepted = !TextUtils.isEmpty(info.getToken());
        account = accepted ? info.getAccount() : null;
        notifyObservers(statusObservers, accepted ? StatusCode.LOGINED : StatusCode.PWD_ERROR);
        return accepted;
    }

    private void deliver(IMMessage message, Future<Void> future) {
        if (account == null) {
            message.setStatus(MsgStatusEnum.fail);
            notifyObservers(msgStatusObservers, message);
            future.failed(CODE_NOT_LOGGED_IN);
            return;
        }
        message.setFromAccount(account);
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof ImageAttachment) {
            // The file stays on this device, so its URI is where the image is kept.
            ImageAttachment image = (ImageAttachment) attachment;
            image.setUrl(Uri.fromFile(new File(image.getPath())).toString());
            message.setAttachStatus(AttachStatusEnum.transferred);
        }
        lastServerTime = Math.max(lastServerTime, message.getTime());
        List<IMMessage> session = sessionHistory(message.getSessionType(), message.getSessionId());
        if (!session.contains(message)) {
            session.add(message);
            history.put(sessionKey(message.getSessionType(), message.getSessionId()), session);
        }
        message.setStatus(MsgStatusEnum.success);
        notifyObservers(msgStatusObservers, message);
        future.success(null);

        IMMessage latest = message;
        // Only a message to the signed-in account's own id comes back as received. One sent to
        // another account is stored as sent and reaches nobody, unlike the SDK, whose server
        // passes it on to that account.
        if (TextUtils.equals(message.getSessionId(), account)) {
            if (attachment != null && !(attachment instanceof ImageAttachment) && attachmentParser != null) {
                attachment = attachmentParser.parse(attachment.toJson(true));
            }
            latest = receive(IMMessageImpl.receivedCopy(message, nextServerTime(), attachment));
        }
        List<RecentContact> contacts = new ArrayList<>();
        contacts.add(contactOf(latest));
        notifyObservers(recentContactObservers, contacts);
    }

    /**
     * The server's side of what other accounts send: delivers to the signed-in account a P2P message
     * from the account fromAccount (whose session it joins), carrying the sender's remote extension.
     * It is a text message, or a custom one when attachJson is given, its attachment rebuilt from
     * the JSON by the registered parser as the receiving SDK does.
     */
    public static void deliverFrom(final String fromAccount, final String text, final String attachJson,
                                   final Map<String, Object> remoteExtension) {
        final InProcessImServer server = (InProcessImServer) NIMClient.getService(MsgService.class);
        server.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (server.account == null) {
                    throw new IllegalStateException("no account is signed in to receive the message");
                }
                IMMessageImpl sent = IMMessageImpl.sentBy(fromAccount, attachJson == null ? MsgTypeEnum.text : MsgTypeEnum.custom,
                        text, remoteExtension);
                MsgAttachment attachment = attachJson == null ? null : server.attachmentParser.parse(attachJson);
                IMMessage received = server.receive(IMMessageImpl.receivedCopy(sent, server.nextServerTime(), attachment));
                List<RecentContact> contacts = new ArrayList<>();
                contacts.add(server.contactOf(received));
                notifyObservers(server.recentContactObservers, contacts);
            }
        });
    }

    /**
     * The server stamps a received message later than anything it has seen.
     */
    private long nextServerTime() {
        lastServerTime = Math.max(System.currentTimeMillis(), lastServerTime + 1);
        return lastServerTime;
    }

    /**
     * Stores a message received by the signed-in account, counts it unread unless its session is
     * the chatting one, and tells the receive observers.
     */
    private IMMessage receive(IMMessageImpl received) {
        String key = sessionKey(received.getSessionType(), received.getSessionId());
        List<IMMessage> session = sessionHistory(received.getSessionType(), received.getSessionId());
        session.add(received);
        history.put(key, session);
        if (!TextUtils.equals(chattingAccount, received.getSessionId()) || chattingSessionType != received.getSessionType()) {
            Integer count = unreadCounts.get(key);
            unreadCounts.put(key, count == null ? 1 : count + 1);
        }
        // An ArrayList, as the app casts the received list to one.
        ArrayList<IMMessage> receivedList = new ArrayList<>();
        receivedList.add(received);
        notifyObservers(receiveObservers, receivedList);
        return received;
    }

    private RecentContact contactOf(IMMessage latest) {
        Integer unread = unreadCounts.get(sessionKey(latest.getSessionType(), latest.getSessionId()));
        return new Contact(latest.getSessionId(), latest.getSessionType(), latest.getAttachment(), latest.getContent(),
                latest.getTime(), unread == null ? 0 : unread);
    }

    private List<IMMessage> sessionHistory(SessionTypeEnum sessionType, String sessionId) {
        List<IMMessage> session = history.get(sessionKey(sessionType, sessionId));
        return session == null ? new ArrayList<IMMessage>() : session;
    }

    private static String sessionKey(SessionTypeEnum sessionType, String sessionId) {
        return sessionType + "/" + sessionId;
    }

    private static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Works on a copy, so observers may unregister while being notified.
     */
    private static <T> void notifyObservers(List<Observer<T>> observers, T event) {
        for (Observer<T> observer : new ArrayList<>(observers)) {
            observer.onEvent(event);
        }
    }

    private static final class Future<T> implements InvocationFuture<T> {
        private RequestCallback<T> callback;

        @Override
        public void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
        }

        void success(T result) {
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        void failed(int code) {
            if (callback != null) {
                callback.onFailed(code);
            }
        }
    }

    private static final class Contact implements RecentContact {
        private final String contactId;
        private final SessionTypeEnum sessionType;
        private final MsgAttachment attachment;
        private final String content;
        private final long time;
        private final int unreadCount;

        Contact(String contactId, SessionTypeEnum sessionType, MsgAttachment attachment, String content, long time, int unreadCount) {
            this.contactId = contactId;
            this.sessionType = sessionType;
            this.attachment = attachment;
            this.content = content;
            this.time = time;
            this.unreadCount = unreadCount;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }
    }
}
