/*
 * Two contact entries, each supplying a title, a description and an icon through the IContactItem
 * methods. Titles and descriptions are looked up in string resources on every call through the
 * shared application instance. Icons are drawable resource IDs returned as constants.
 */
package cz.ralrara.app.enums;

import cz.ralrara.app.R;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.interfaces.IContactItem;

public enum ContactItem implements IContactItem {

    CHAT {

        @Override
        public String getTitle() {
            return getString(R.string.contacts_item_chat_title);
        }

        @Override
        public String getDescription() {
            return getString(R.string.contacts_item_chat_desc);
        }

        @Override
        public int getIconId() {
            return R.drawable.ic_menu_chat_icon;
        }
    },

    MESSENGER {

        @Override
        public String getTitle() {
            return getString(R.string.contacts_item_messenger_title);
        }

        @Override
        public String getDescription() {
            return getString(R.string.contacts_item_messenger_desc);
        }

        @Override
        public int getIconId() {
            return R.drawable.messenger_bubble_large_blue;
        }
    };

    /**
     * Shared by both constants; nothing is cached, so each getter call goes to the resources
     * again.
     */
    private static String getString(int stringResId) {
        return BaseApplication.getInstance().getString(stringResId);
    }
}
