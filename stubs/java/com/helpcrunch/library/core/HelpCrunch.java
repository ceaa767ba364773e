// Stand-in for the HelpCrunch chat SDK (not served): no chat service exists here. It keeps the
// user it was given and an unread count, and records that the chat screen was asked for.
package com.helpcrunch.library.core;

import com.helpcrunch.library.core.models.user.HCUser;
import com.helpcrunch.library.core.options.HCOptions;

public final class HelpCrunch {
    public static HCUser user;
    public static int unreadMessagesCount;
    public static int chatScreenRequests;

    private HelpCrunch() {
    }

    public static void updateUser(HCUser user) {
        HelpCrunch.user = user;
    }

    public static void getUnreadMessagesCount(Callback<Integer> callback) {
        callback.onSuccess(unreadMessagesCount);
    }

    public static void showChatScreen(HCOptions options) {
        chatScreenRequests++;
    }
}
