// Stand-in for the Salesforce chat SDK's ChatEntity (not on the public registry): a Salesforce
// record (e.g. Case, Contact) to find or create for the chat, its fields and its link to another.
package com.salesforce.android.chat.core.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatEntity {
    private final String salesforceObjectType;
    private final String transcriptField;
    private final boolean k;
    private final List<ChatEntityField> fields;
    private final ChatEntity linkedEntity;
    private final String linkedField;

    ChatEntity(Builder builder, String salesforceObjectType) {
        this.salesforceObjectType = salesforceObjectType;
        this.transcriptField = builder.transcriptField;
        this.k = builder.k;
        this.fields = Collections.unmodifiableList(new ArrayList<>(builder.fields));
        this.linkedEntity = builder.linkedEntity;
        this.linkedField = builder.linkedField;
    }

    public String getSalesforceObjectType() {
        return salesforceObjectType;
    }

    public String getTranscriptField() {
        return transcriptField;
    }

    public boolean getK() {
        return k;
    }

    public List<ChatEntityField> getChatEntityFields() {
        return fields;
    }

    public ChatEntity getLinkedEntity() {
        return linkedEntity;
    }

    public String getLinkedField() {
        return linkedField;
    }

    public static class Builder {
        private boolean k;
        private String transcriptField;
        private final List<ChatEntityField> fields = new ArrayList<>();
        private ChatEntity linkedEntity;
        private String linkedField;

        public Builder k(boolean value) {
            k = value;
            return this;
        }

        /** The chat transcript field that links to this record. */
        public Builder j(String field) {
            transcriptField = field;
            return this;
        }

        public Builder addChatEntityField(ChatEntityField field) {
            fields.add(field);
            return this;
        }

        public Builder linkToAnotherSalesforceObject(ChatEntity entity, String field) {
            linkedEntity = entity;
            linkedField = field;
            return this;
        }

        /** Builds the entity for the given Salesforce object type. */
        public ChatEntity h(String salesforceObjectType) {
            return new ChatEntity(this, salesforceObjectType);
        }
    }
}
