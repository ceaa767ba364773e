/*
 * Maps each toolbar icon choice to a drawable resource ID through an abstract method that every
 * constant overrides.
 */
package cz.ralrara.app.enums;

import cz.ralrara.app.R;

public enum ToolbarIcon {

    BACK {
        @Override
        public int getResourceId() {
            return R.drawable.ic_action_arrow_back;
        }
    },
    MENU {
        @Override
        public int getResourceId() {
            return R.drawable.ic_menu_black;
        }
    },
    CLOSE {
        @Override
        public int getResourceId() {
            return R.drawable.ic_action_close;
        }

    },
    CLOSE_WHITE {
        @Override
        public int getResourceId() {
            return R.drawable.ic_close_white;
        }
    },
    NONE {
        @Override
        public int getResourceId() {
            // Zero is never a valid Android resource ID, so NONE supplies no drawable at all.
            return 0;
        }
    };

    public abstract int getResourceId();
}
