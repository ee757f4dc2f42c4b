/*
 * Immutable holder for a poll's type, title, content and buttons; the button list is stored as
 * passed, and its elements sort by their order value.
 */
package com.alranor.zum.data.model.prompt;

import java.util.List;

public class PollPrompt {

    public final PollType pollType;
    public final String title;
    public final String content;
    public final List<ActionButton> actionButtons;

    public PollPrompt(PollType pollType, String title, String content, List<ActionButton> actionButtons) {
        this.pollType = pollType;
        this.title = title;
        this.content = content;
        this.actionButtons = actionButtons;
    }
}
