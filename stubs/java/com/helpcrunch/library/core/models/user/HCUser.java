// Stand-in for the HelpCrunch chat SDK (not served): the chat user and its builder.
package com.helpcrunch.library.core.models.user;

public class HCUser {
    public final String email;
    public final String name;
    public final String phone;
    public final String userId;

    private HCUser(Builder builder) {
        email = builder.email;
        name = builder.name;
        phone = builder.phone;
        userId = builder.userId;
    }

    public static class Builder {
        private String email;
        private String name;
        private String phone;
        private String userId;

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public HCUser build() {
            return new HCUser(this);
        }
    }
}
