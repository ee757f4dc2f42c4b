// Stand-in for the Salesforce chat SDK's ChatConfiguration (not on the public registry): the org,
// button, deployment and pod of a chat deployment, the visitor's name and the pre-chat data.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatEntity;
import com.salesforce.android.chat.core.model.ChatUserData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChatConfiguration {
    private final String organizationId;
    private final String buttonId;
    private final String deploymentId;
    private final String pod;
    private final String visitorName;
    private final List<ChatUserData> chatUserData;
    private final List<ChatEntity> chatEntities;

    ChatConfiguration(Builder builder) {
        this.organizationId = builder.organizationId;
        this.buttonId = builder.buttonId;
        this.deploymentId = builder.deploymentId;
        this.pod = builder.pod;
        this.visitorName = builder.visitorName;
        this.chatUserData = builder.chatUserData;
        this.chatEntities = builder.chatEntities;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getButtonId() {
        return buttonId;
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public String getPod() {
        return pod;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public List<ChatUserData> getChatUserData() {
        return chatUserData;
    }

    public List<ChatEntity> getChatEntities() {
        return chatEntities;
    }

    public static class Builder {
        private final String organizationId;
        private final String buttonId;
        private final String deploymentId;
        private final String pod;
        private String visitorName;
        private List<ChatUserData> chatUserData = Collections.emptyList();
        private List<ChatEntity> chatEntities = Collections.emptyList();

        public Builder(String organizationId, String buttonId, String deploymentId, String pod) {
            this.organizationId = organizationId;
            this.buttonId = buttonId;
            this.deploymentId = deploymentId;
            this.pod = pod;
        }

        /** The visitor's name, shown to the agent. */
        public Builder d(String name) {
            visitorName = name;
            return this;
        }

        public Builder chatUserData(ChatUserData... data) {
            chatUserData = Collections.unmodifiableList(Arrays.asList(data));
            return this;
        }

        public Builder chatEntities(ChatEntity... entities) {
            chatEntities = Collections.unmodifiableList(Arrays.asList(entities));
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(this);
        }
    }
}
