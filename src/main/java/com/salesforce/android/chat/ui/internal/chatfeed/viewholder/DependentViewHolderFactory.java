/*
 * Factory variant that also receives the avatar cache before create and returns itself for
 * chaining.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import chat.ui.ChatAvatarCache;

public interface DependentViewHolderFactory extends ViewHolderFactory {
    DependentViewHolderFactory setViewProvider(ChatAvatarCache viewProvider);
}
